/*
 * Shows the recurring input field while the recurring switch is checked and removes it from view
 * otherwise.
 */
package app.sybeto;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import app.resources.ViewIds;

import au.com.dortelio.ui.sybeto.SybeToActivity;
import au.com.dortelio.ui.view.CustomEditText;

public final class RecurringToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SybeToActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean flag)
    {
        AppCompatActivity activity = this.activity;
        int defaultIndex = SybeToActivity.DEFAULT_INDEX;
        ((CustomEditText)activity.findViewById(ViewIds.medication_edt_recurring)).setVisibility(flag ? 0 : 8);
    }

    public RecurringToggleListener(SybeToActivity activity) {
        this.activity = activity;
    }
}
