/*
 * Click handler that ignores the clicked view and always opens Navigator's time picker for the
 * activity's handover_edt_time_sytalio field. The field is looked up again on each click and must
 * be a CustomEditText, or the cast throws.
 */
package app.handover;

import android.view.View;

import app.auth.Navigator;
import app.resources.ViewIds;
import au.com.dortelio.ui.handover.HandOverActivity;
import au.com.dortelio.ui.view.CustomEditText;

/** Opens the time picker for the handover's nappy change time. */
public final class SytalioTimeClickListener implements View.OnClickListener {
    public final HandOverActivity activity;

    public SytalioTimeClickListener(HandOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Navigator.Launcher.showTimePicker(activity, (CustomEditText) activity.findViewById(ViewIds.handover_edt_time_sytalio));
    }
}
