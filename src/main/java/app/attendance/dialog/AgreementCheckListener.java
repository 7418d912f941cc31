/*
 * Ties the agreement checkbox to the dialog's OK button: ticking the box enables OK and unticking
 * disables it, so OK stays disabled until the box is ticked.
 */
package app.attendance.dialog;

import android.view.View;
import android.widget.CompoundButton;

import app.resources.ViewIds;
import au.com.dortelio.ui.view.CustomClickTextView;

public final class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Inflated dialog layout; the OK button is looked up in it on every change.
     */
    public final View view;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((CustomClickTextView)view.findViewById(ViewIds.dialog_attendance_btn_ok)).setEnabled(isChecked);
    }

    public AgreementCheckListener(View view) {
        this.view = view;
    }
}
