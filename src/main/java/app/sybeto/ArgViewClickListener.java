/*
 * Click handler that opens the activity's date picker for the clicked view, passing that view
 * itself to the activity.
 */
package app.sybeto;

import android.view.View;

import au.com.dortelio.ui.sybeto.SybeToActivity;

public final class ArgViewClickListener implements View.OnClickListener {
    public final SybeToActivity activity;

    @Override
    public final void onClick(View v)
    {
        SybeToActivity activity = this.activity;
        int defaultIndex = SybeToActivity.DEFAULT_INDEX;
        activity.showDatePicker(v);
    }

    public ArgViewClickListener(SybeToActivity activity) {
        this.activity = activity;
    }
}
