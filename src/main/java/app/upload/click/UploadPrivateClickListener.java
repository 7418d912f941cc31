/*
 * Click handler for the private option: when the activity's staffs collection holds at least one
 * entry, it ticks the upload_cb_private box, and in every case it then calls
 * updateFilterVisibility.
 */
package app.upload.click;

import android.view.View;
import android.widget.CheckBox;

import au.com.dortelio.ui.upload.UploadActivity;

import app.resources.ViewIds;

import java.util.Collection;

/**
 * Checks the private box when staff are tagged, then updates the view
 */

public final class UploadPrivateClickListener implements View.OnClickListener {
    public final UploadActivity activity;

    public UploadPrivateClickListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(
        View v
    ) {
        Collection staffs = this.activity.staffs;
        boolean isEmpty = staffs == null || staffs.isEmpty();
        // A null or empty collection leaves the box as it is; this code only ever checks it, never
        // unchecks it.
        if (!isEmpty) {
            ((CheckBox) this.activity.findViewById(ViewIds.upload_cb_private)).setChecked(true);
        }
        this.activity.updateFilterVisibility();
    }
}
