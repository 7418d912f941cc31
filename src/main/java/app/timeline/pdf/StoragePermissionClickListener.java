/*
 * Button in the PDF viewer that checks write-external-storage permission, then either requests it
 * or calls loadPdf.
 */
package app.timeline.pdf;

import android.view.View;

import androidx.core.content.ContextCompat;

import au.com.dortelio.ui.timelinepdf.TimelinePdfViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StoragePermissionClickListener implements View.OnClickListener {
    public final TimelinePdfViewActivity activity;

    public StoragePermissionClickListener(TimelinePdfViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        // Ask for storage access first, otherwise save the PDF right away
        boolean granted = true;
        for (String permission : permissions) {
            Intrinsics.checkNotNull(permission);
            // 0 is PackageManager.PERMISSION_GRANTED, so the first permission that is not granted
            // stops the scan.
            if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
                granted = false;
                break;
            }
        }
        if (!granted) {
            // Request code 0; the outcome arrives in the activity's permission-result callback, so
            // loadPdf is not called from here after a grant.
            activity.requestPermissions(permissions, 0);
        } else {
            activity.loadPdf();
        }
    }
}
