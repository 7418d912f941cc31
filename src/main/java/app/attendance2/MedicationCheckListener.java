package app.attendance2;

import android.view.View;
import android.widget.CompoundButton;

import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;

import app.resources.ViewIds;

// "Medication given" on the kiosk's sign-in form: asks for the medication name, and with two or more children picked
// also for the children it was given to.
public final class MedicationCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AttendanceModeActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.findViewById(ViewIds.signature_edt_medication_name).setVisibility(isChecked ? View.VISIBLE : View.GONE);
        AttendanceModeAdapter childAdapter = activity.getChildAdapter();
        activity.setMedicationVisible(isChecked && childAdapter != null && childAdapter.entities.size() >= 2);
    }

    public MedicationCheckListener(AttendanceModeActivity activity) {
        this.activity = activity;
    }
}
