/*
 * Opens the picker for the end-time field. It first fills an empty end time with the start time,
 * then uses the start time as the earliest selectable value. Both fields are re-read from the
 * activity on every click, so edits made since the last click are used.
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
 * Picks the end time, passing the entered start time to the picker.
 */
public class EndTimePickerListener implements View.OnClickListener {

    private final AddDalveLixActivity activity;

    public EndTimePickerListener(AddDalveLixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int endTimeId = ViewIds.staff_diary_add_tv_end_time;
        CharSequence endText = ((CustomEditText) activity.findViewById(endTimeId)).getText();
        // an empty end time starts from the start time
        if (endText == null || endText.length() == 0) {
            ((CustomEditText) activity.findViewById(endTimeId))
                    .setText(((CustomEditText) activity.findViewById(ViewIds.staff_diary_add_tv_start_time)).getText());
        }
        int startTimeId = ViewIds.staff_diary_add_tv_start_time;
        CharSequence startText = ((CustomEditText) activity.findViewById(startTimeId)).getText();
        // Stays null unless the start text parses with the pattern yyyy-MM-dd HH:mm; a blank or
        // unparsable start time leaves the picker without a lower bound.
        Date minDate = null;
        if (startText != null && startText.length() != 0) {
            Editable startValue = ((CustomEditText) activity.findViewById(startTimeId)).getText();
            long millis = DateUtils.parseDate(startValue == null ? null : startValue.toString(), "yyyy-MM-dd HH:mm");
            // A parseDate result of -1 or below is treated as a parse failure.
            if (millis > -1L) {
                minDate = new Date(millis);
            }
        }
        // minDate is the lower bound, and the upper bound is null.
        UiUtils.INSTANCE.showDatePicker(activity, (CustomEditText) activity.findViewById(endTimeId), minDate,
                null, true, true, true, null);
    }
}
