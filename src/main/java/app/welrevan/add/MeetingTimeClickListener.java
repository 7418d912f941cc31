/*
 * Shows a picker limited to hours and minutes for the meeting time, preset to the time already in
 * the field. The picked value goes to TimePickedListener, which writes it back into the same field
 * as HH:mm, so that next time this parse finds a time to preset.
 */
package app.welrevan.add;

import android.view.View;

import app.resources.ViewIds;
import app.widget.datepicker.DateTimePickerDialog;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.staffmeetings.add.AddWelreVanActivity;
import au.com.dortelio.ui.view.CustomEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class MeetingTimeClickListener implements View.OnClickListener {

    public final AddWelreVanActivity activity;

    public MeetingTimeClickListener(AddWelreVanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        DateTimePickerDialog dialog = new DateTimePickerDialog(activity);
        dialog.setCurved(false);
        dialog.setDisplayDays(false);
        dialog.setDisplayMonths(false);
        dialog.setDisplayYears(false);
        dialog.setDisplayHours(true);
        dialog.setDisplayMinutes(true);
        dialog.setStepMinutes(1);
        dialog.minDate = new Date();
        dialog.setTitleColor(activity.getColor(R.color.white));
        dialog.setBackgroundColor(activity.getColor(R.color.colorPrimary));
        dialog.setTitle(activity.getString(R.string.meeting_time));
        dialog.listener = new TimePickedListener(activity);
        try {
            // For example, "09:30" in the field presets the picker to 09:30, while blank or other
            // text fails to parse and keeps the dialog's own default. Locale.US keeps the parsing
            // independent of the device language.
            dialog.setDefaultDate(new SimpleDateFormat("HH:mm", Locale.US)
                    .parse(String.valueOf(((CustomEditText) activity.findViewById(ViewIds.staff_meeting_add_tv_time))
                    .getText())));
        } catch (ParseException e) {
            // no preset time when the field does not hold one
        }
        dialog.show();
    }
}
