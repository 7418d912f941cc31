/*
 * Same date picker as for the meeting date, but bound to the next-meeting field. It starts from
 * today and passes the other arguments to UiUtils.showDatePicker unchanged.
 */
package app.welrevan.add;

import android.view.View;

import app.auth.UiUtils;
import app.resources.ViewIds;

import au.com.dortelio.ui.staffmeetings.add.AddWelreVanActivity;
import au.com.dortelio.ui.view.CustomEditText;

import java.util.Date;

public final class NextMeetingDateClickListener
        implements View.OnClickListener {

    public final AddWelreVanActivity activity;

    public NextMeetingDateClickListener(AddWelreVanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        UiUtils.INSTANCE.showDatePicker(activity,
                (CustomEditText) activity.findViewById(ViewIds.staff_meeting_add_tv_next_meeting), new Date(), null,
                false, false, true, null);
    }
}
