/*
 * Writes a time chosen in a TimePickerDialog into a shared Calendar and shows it in an EditText
 * through the supplied formatter.
 */
package app.auth;

import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

public final class DatePickerListener
    implements TimePickerDialog.OnTimeSetListener {

    public final Calendar calendar;

    public final EditText view;

    public final SimpleDateFormat formatter;

    public DatePickerListener(
        final Calendar calendar,
        final EditText view,
        final SimpleDateFormat formatter
    ) {
        this.calendar = calendar;
        this.view = view;
        this.formatter = formatter;
    }

    @Override
    public final void onTimeSet(
        final TimePickerDialog picker,
        final int hour,
        final int min,
        final int sec
    ) {
        final Calendar calendar = this.calendar;
        final EditText view = this.view;
        final SimpleDateFormat formatter = this.formatter;
        // Only hour and minute are set, so the date and seconds already in the calendar are kept
        // and the caller's calendar changes in place; with a pattern like HH:mm, picking 9 and 5
        // shows 09:05.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        view.setText(formatter.format(calendar.getTime()));
    }
}
