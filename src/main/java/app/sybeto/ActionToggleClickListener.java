/*
 * Click handler that adds another administration row to the medication form by calling the
 * activity's addAdminRow with true.
 */
package app.sybeto;

import android.view.View;

import au.com.dortelio.ui.sybeto.SybeToActivity;

public final class ActionToggleClickListener implements View.OnClickListener {
    public final SybeToActivity activity;

    @Override
    public final void onClick(View v)
    {
        SybeToActivity activity = this.activity;
        int defaultIndex = SybeToActivity.DEFAULT_INDEX;
        activity.addAdminRow(true);
    }

    public ActionToggleClickListener(SybeToActivity activity) {
        this.activity = activity;
    }
}
