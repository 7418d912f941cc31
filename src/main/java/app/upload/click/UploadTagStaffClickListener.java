/*
 * Opens TagStaffActivity for a result with request code 112, passing the activity's current staffs
 * under "intent_tag_people".
 */
package app.upload.click;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import au.com.dortelio.ui.tagstaff.TagStaffActivity;
import au.com.dortelio.ui.upload.UploadActivity;

import java.io.Serializable;

/* Open [TagStaffActivity] */
public final class UploadTagStaffClickListener implements View.OnClickListener {
    public final UploadActivity activity;

    public UploadTagStaffClickListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(
        View v
    ) {
        Activity act = this.activity;
        Intent intent = new Intent(
            act,
            TagStaffActivity.class
        );
        // The cast selects the Serializable overload of putExtra; it throws a ClassCastException
        // if staffs holds a collection type that is not Serializable.
        intent.putExtra(
            "intent_tag_people",
            (Serializable) this.activity.staffs
        );
        act.startActivityForResult(
            intent,
            112
        );
    }
}
