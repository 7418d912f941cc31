/*
 * Removes one administration row from the medication form's row container. It then makes the add
 * button visible again in whichever row is now last, so new rows can be added from the new end.
 */
package app.sybeto;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.resources.ViewIds;

import au.com.dortelio.ui.sybeto.SybeToActivity;
import au.com.dortelio.ui.view.CustomTextView;

public final class RemoveAdminRowListener implements View.OnClickListener {
    public final SybeToActivity activity;
    public final View row;

    @Override
    public final void onClick(View v)
    {
        AppCompatActivity activity = this.activity;
        View row = this.row;
        int defaultIndex = SybeToActivity.DEFAULT_INDEX;
        ((LinearLayout)activity.findViewById(ViewIds.medication_ll_admin)).removeView(row);
        // Removal must happen first so that getChildCount() - 1 indexes the new last row; with
        // three rows, removing the third leaves index 1 as last. At least one row must remain, or
        // getChildAt returns null.
        CustomTextView text = (CustomTextView)((LinearLayout)activity.findViewById(ViewIds.medication_ll_admin)).getChildAt(((LinearLayout)activity.findViewById(ViewIds.medication_ll_admin)).getChildCount() - 1).findViewById(ViewIds.medication_btn_add);
        text.setVisibility(View.VISIBLE);
    }

    public RemoveAdminRowListener(SybeToActivity activity, View row) {
        this.activity = activity;
        this.row = row;
    }
}
