/*
 * Save-button handler that saves the media at once when write-storage permission is held, and
 * otherwise asks the fragment to request that permission.
 */
package app.preview.media;

import android.view.View;

import androidx.core.content.ContextCompat;

import au.com.dortelio.mvvm.base.BaseActivity;

import java.util.Arrays;

public final class StoragePermissionClickListener implements View.OnClickListener {
    public final PreviewMediaFragment activity;

    @Override
    public final void onClick(View view) {
        PreviewMediaFragment previewMediaFragment = this.activity;
        String[] strArr = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        BaseActivity baseActivity = previewMediaFragment.getBaseActivity();
        boolean granted = true;
        // Any result other than 0, which is PackageManager.PERMISSION_GRANTED, clears the flag,
        // and the loop walks a one-element copy of the array.
        for (String str : Arrays.copyOf(strArr, 1)) {
            if (ContextCompat.checkSelfPermission(baseActivity, str) != 0) {
                granted = false;
            }
        }
        if (!granted) {
            // Request code 0 identifies this request in the fragment's permission result.
            previewMediaFragment.requestPermissions(strArr, 0);
        } else {
            previewMediaFragment.saveMedia();
        }
    }

    public StoragePermissionClickListener(PreviewMediaFragment previewMediaFragment) {
        this.activity = previewMediaFragment;
    }
}
