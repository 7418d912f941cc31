/*
 * On click, checks the external-storage write permission for the activity. If the permission is
 * missing, it requests it with request code 0; if it is already granted, it saves the selected
 * media at once. After a request, saving depends on the activity's permission-result handling, not
 * on this listener.
 */
package app.collage.media;

import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import au.com.dortelio.ui.childrencollage.ChildCollageActivity;

import java.util.Arrays;

public final class StoragePermissionClickListener implements View.OnClickListener {
    public final ChildCollageActivity activity;

    public StoragePermissionClickListener(ChildCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        String[] requested = Arrays.copyOf(permissions, 1);
        boolean granted = true;
        for (String permission : requested) {
            // 0 is PackageManager.PERMISSION_GRANTED, so any other result, such as denied (-1),
            // ends the loop with granted false.
            if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
                granted = false;
                break;
            }
        }
        if (!granted) {
            ActivityCompat.requestPermissions(activity, permissions, 0);
        } else {
            activity.saveSelectedMedia();
        }
    }
}
