/*
 * Dialog button handler that reads each date selected in the calendar found under rootView. It
 * formats each date as year-month-day with two-digit zero padding. It writes the dates into the
 * activity's date text view twice, as display text and as the tag. The dialog is dismissed
 * afterwards.
 */
package app.quasadex;

import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

import au.com.dortelio.ui.quasadex.QuasaDexActivity;
import au.com.dortelio.ui.view.CustomTextView;

import app.resources.ViewIds;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Locale;

public final class SelectedDatesClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(@NonNull DialogInterface dialog, int which) {
        View view = rootView;
        QuasaDexActivity activity = this.activity;
        // The text shows the dates separated by ", ", the tag keeps them separated by ","
        final StringBuilder text = new StringBuilder();
        final StringBuilder date = new StringBuilder();

        String delimiter1 = "";
        String delimiter2 = "";

        // Dates are written in the order getSelectedDates returns them; an empty selection leaves
        // both text and tag empty.
        for (CalendarDay day : ((MaterialCalendarView) view.findViewById(ViewIds.calendarView)).getSelectedDates()) {
            // %02d pads to at least two digits, so day 7 becomes 07 while a four-digit year keeps
            // all four digits; the month is whatever getMonth returns.
            final String formatted = String.format(Locale.US, "%02d-%02d-%02d",
                    day.getYear(),
                    day.getMonth(),
                    day.getDay());

            // The delimiters start empty, so the first date has no leading separator. They are set
            // after each append, so two dates A and B give "A, B" and "A,B".
            text.append(delimiter1).append(formatted);
            date.append(delimiter2).append(formatted);

            delimiter1 = ", ";
            delimiter2 = ",";
        }

        ((CustomTextView) activity.findViewById(ViewIds.not_attendance_tv_date)).setText(text);
        ((CustomTextView) activity.findViewById(ViewIds.not_attendance_tv_date)).setTag(date.toString());

        // Dismissed only after both the text and the tag are updated.
        dialog.dismiss();
    }

    public final View rootView;
    public final QuasaDexActivity activity;

    public SelectedDatesClickListener(final View rootView, final QuasaDexActivity activity) {
        this.rootView = rootView;
        this.activity = activity;
    }
}
