/*
 * Static date helpers for the picker. They build calendars in a default time zone captured once at
 * class load, give hours in 12- or 24-hour form, and parse text into epoch milliseconds.
 */
package app.widget.datepicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

public final class DateUtils {
    public static final DateUtils INSTANCE = null;
    /**
     * Set once in the static block when the class loads; every calendar built here then uses this
     * same zone.
     */
    public static final TimeZone timeZone;

    static {
        TimeZone zone = TimeZone.getDefault();
        Intrinsics.checkNotNullExpressionValue(zone, "getDefault()");
        timeZone = zone;
    }

    // Calendar in the default time zone with seconds and milliseconds cleared.
    public static final Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeZone(timeZone);
        // A null date throws here rather than falling back to the current time.
        Intrinsics.checkNotNull(date);
        calendar.setTime(date);
        calendar.set(14, 0);
        calendar.set(13, 0);
        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
        return calendar;
    }

    public static final Date getCurrentDate() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeZone(timeZone);
        Date time = calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "now.time");
        return time;
    }

    public static final int getHour(Date date, boolean isAmPm) {
        Intrinsics.checkNotNullParameter(date, "date");
        // For 15:30 the 12-hour branch returns 3 and the 24-hour branch returns 15; noon and
        // midnight both give 0 in 12-hour form.
        return isAmPm ? toCalendar(date).get(Calendar.HOUR) : toCalendar(date).get(Calendar.HOUR_OF_DAY);
    }

    public static final long parseDate(String date, String strFormat) {
        Intrinsics.checkNotNullParameter(strFormat, "strFormat");
        SimpleDateFormat sdf = new SimpleDateFormat(strFormat, Locale.getDefault());
        Date convertedDate;
        try {
            Intrinsics.checkNotNull(date);
            convertedDate = sdf.parse(date);
            Intrinsics.checkNotNull(convertedDate);
            return convertedDate.getTime();
        } catch (Exception e) {
            // Both a null date and text the pattern cannot parse end up here, so callers get -1
            // instead of an exception.
            return -1;
        }
    }
}
