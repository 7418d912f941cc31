/*
 * Sums the length of every shift across the given day groups and formats the total as hours and
 * minutes. Entries whose room name is programming/study, in any letter case, are skipped. Times
 * are parsed as HH:mm, so each duration is end minus start within one day. Entries that fail to
 * parse are skipped after their stack trace is printed.
 */
package app.roster.ui;

import au.com.dortelio.entity.HomePopupEntity;
import au.com.dortelio.entity.RosterEntity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public final class TotalDurationCallable implements Callable {
    public final List rosters;

    @Override
    public final Object call() {
        List rosters = this.rosters;
        Intrinsics.checkNotNullParameter(rosters, "$rosters");
        long diff = 0;
        // A new formatter for each call, because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        Iterator it = rosters.iterator();
        while (it.hasNext()) {
            Iterator it2 = ((RosterEntity) it.next()).getChildList().iterator();
            while (it2.hasNext()) {

                Object homePopup = (HomePopupEntity) it2.next();
                // The room check ignores case. A null room name does not match, so that shift is
                // counted.
                if (!StringsKt.equals(((HomePopupEntity) homePopup).getRoomName(), "programming/study", true)) {
                    try {
                        String start = ((HomePopupEntity) homePopup).getStart();
                        Intrinsics.checkNotNull(start);
                        Date startDate = format.parse(start);
                        String e = ((HomePopupEntity) homePopup).getEnd();
                        Intrinsics.checkNotNull(e);
                        Date endDate = format.parse(e);
                        Intrinsics.checkNotNull(endDate);
                        long timeDiff = endDate.getTime();
                        Intrinsics.checkNotNull(startDate);
                        // An end before the start adds a negative amount; 22:00 to 06:00 subtracts
                        // 16 hours.
                        diff += (timeDiff - startDate.getTime());
                    } catch (ParseException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        // Whole hours first, then whole minutes of the remainder; seconds are dropped. For
        // 9,000,000 ms this gives hour 2, remainder 1,800,000 and min 30, so the text is "2 hr 30
        // min".
        int hour = (int) (diff / ((long) 3600000));
        long difference = diff - ((long) hour * 3600000);
        int min = difference == 0L ? 0 : (int) (difference / 60000);
        Object[] objArr = {Integer.valueOf(hour), Integer.valueOf(min)};
        String format2 = String.format("%s hr %s min", Arrays.copyOf(objArr, 2));
        Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
        return format2;
    }

    public TotalDurationCallable(List rosters) {
        this.rosters = rosters;
    }
}
