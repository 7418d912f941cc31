/*
 * Opens the injury report screen in edit mode for the injury shown by the detail activity, passing
 * that injury's id and waiting for a result.
 */
package app.injury.detail;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.ui.injurydetails.InjuryDetailActivity;
import au.com.dortelio.ui.injuryreport.InjuryReportActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EditInjuryListener implements View.OnClickListener {
    public final InjuryDetailActivity activity;
    public EditInjuryListener(InjuryDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        int defaultValue = InjuryDetailActivity.DEFAULT_VALUE;
        InjuryDetailActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent(activity, InjuryReportActivity.class);
        BaseEntity injury = activity.injuryEntity;
        // While injuryEntity is still null, the extra is stored as null instead of an id.
        intent.putExtra("intent_injury_edit", injury == null ? null : injury.getId());
        // The activity's result handler sees request code 1 when the report screen finishes.
        activity.startActivityForResult(intent, 1);
    }
}
