/*
 * Receives the time chosen in MeetingTimeClickListener's picker and writes it into the
 * meeting-time field in 24-hour HH:mm form. This is the same pattern that listener parses to
 * preset the picker on the next click.
 */
package app.welrevan.add;

import android.text.format.DateFormat;

import app.resources.ViewIds;
import app.widget.datepicker.DateTimePickerDialog;

import au.com.dortelio.ui.staffmeetings.add.AddWelreVanActivity;
import au.com.dortelio.ui.view.CustomEditText;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class TimePickedListener
        implements DateTimePickerDialog.DateSelectedListener {

    public final AddWelreVanActivity activity;

    public TimePickedListener(AddWelreVanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        CharSequence format = DateFormat.format("HH:mm", date);
        ((CustomEditText) activity.findViewById(ViewIds.staff_meeting_add_tv_time)).setText(format);
    }
}
