/*
 * Opens the picker for the start-time field, using the end time as the latest selectable value
 * when it holds a parsable time. Unlike the end-time picker, it never fills either field before
 * opening.
 */
package app.dalvelix.add.listeners;

import android.text.Editable;
import android.view.View;

import au.com.dortelio.ui.staffcommunications.diaryadd.AddDalveLixActivity;
import au.com.dortelio.ui.view.CustomEditText;

import app.auth.UiUtils;
import app.resources.ViewIds;
import app.widget.datepicker.DateUtils;

import java.util.Date;

/**
 * Picks the start time, passing the entered end time to the picker.
 */
public class StartTimePickerListener implements View.OnClickListener {

    private final AddDalveLixActivity activity;

    public StartTimePickerListener(AddDalveLixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int endTimeId = ViewIds.staff_diary_add_tv_end_time;
        CharSequence endText = ((CustomEditText) activity.findViewById(endTimeId)).getText();
        // Stays null when the end text is blank or fails to parse as yyyy-MM-dd HH:mm, which
        // leaves no upper bound.
        Date maxDate = null;
        if (endText != null && endText.length() != 0) {
            Editable endValue = ((CustomEditText) activity.findViewById(endTimeId)).getText();
            long millis = DateUtils.parseDate(endValue == null ? null : endValue.toString(), "yyyy-MM-dd HH:mm");
            if (millis > -1L) {
                maxDate = new Date(millis);
            }
        }
        // No lower bound is passed, and maxDate is the upper bound.
        UiUtils.INSTANCE.showDatePicker(activity,
                (CustomEditText) activity.findViewById(ViewIds.staff_diary_add_tv_start_time), null, maxDate, true,
                true, true, null);
    }
}
