package app.widget.datepicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import n.o.c.h_2;

public final class DateUtils {
    public static final DateUtils INSTANCE = null;
    public static final TimeZone timeZone;

    static {
        TimeZone zone = TimeZone.getDefault();
        h_2.d(zone, "getDefault()");
        timeZone = zone;
    }

    // Calendar in the default time zone with seconds and milliseconds cleared.
    public static final Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeZone(timeZone);
        h_2.c(date);
        calendar.setTime(date);
        calendar.set(14, 0);
        calendar.set(13, 0);
        h_2.d(calendar, "calendar");
        return calendar;
    }

    public static final Date getCurrentDate() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeZone(timeZone);
        Date time = calendar.getTime();
        h_2.d(time, "now.time");
        return time;
    }

    public static final int getHour(Date date, boolean isAmPm) {
        h_2.e(date, "date");
        return isAmPm ? toCalendar(date).get(10) : toCalendar(date).get(10);
    }

    public static final long parseToMillis(String date, String strFormat) {
        h_2.e(strFormat, "strFormat");
        SimpleDateFormat sdf = new SimpleDateFormat(strFormat, Locale.getDefault());
        Date convertedDate;
        try {
            h_2.c(date);
            convertedDate = sdf.parse(date);
            h_2.c(convertedDate);
            return convertedDate.getTime();
        } catch (Exception e) {
            return -1;
        }
    }
}
