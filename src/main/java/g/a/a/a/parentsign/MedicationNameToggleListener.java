/*
 * Reacts to the medication checkbox. Checking it shows the medication name field, and medication
 * is marked visible only when the adapter holds at least two reports. Unchecking it hides the
 * field and marks medication as not visible.
 */
package g.a.a.a.parentsign;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.CompoundButton;

import app.resources.ViewIds;
import app.attendance2.AttendanceModeAdapter;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.ui.parentsignchildrenin.ParentSignChildrenInActivity;
import au.com.dortelio.ui.view.CustomEditText;

import java.util.ArrayList;

public final class MedicationNameToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ParentSignChildrenInActivity activity;

    public MedicationNameToggleListener(ParentSignChildrenInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // Example: checked with a null adapter, a null or empty report list, or a single report,
        // the field is shown but the code falls through to setMedicationVisible(false).
        if (z) {
            ((CustomEditText) this.activity.findViewById(ViewIds.parent_signature_edt_medication_name)).setVisibility(View.VISIBLE);
            AttendanceModeAdapter adapter = this.activity.adapter;
            if (adapter != null) {
                ArrayList<ReportEntity> p3 = adapter.entities;
                if (p3 != null && !p3.isEmpty()) {
                    AttendanceModeAdapter adapter2 = this.activity.adapter;
                    Integer num = null;
                    ArrayList<ReportEntity> entities = adapter2 != null ? adapter2.entities : null;
                    if (entities != null) {
                        num = entities.size();
                    }
                    Intrinsics.checkNotNull(num);
                    // Only enabled when at least two reports are present.
                    if (num.intValue() >= 2) {
                        this.activity.setMedicationVisible(true);
                        return;
                    }
                }
            }
        } else {
            ((CustomEditText) this.activity.findViewById(ViewIds.parent_signature_edt_medication_name)).setVisibility(View.GONE);
        }
        // Reached when the box is unchecked, or when it is checked but the report condition fails.
        this.activity.setMedicationVisible(false);
    }
}
