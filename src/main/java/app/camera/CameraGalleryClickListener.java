/*
 * Forwards the clicked view to CameraActivity.selectButton; all handling happens in that method.
 */
package app.camera;

import android.view.View;

import au.com.dortelio.ui.camera.CameraActivity;

public final class CameraGalleryClickListener implements View.OnClickListener {
    public final CameraActivity activity;

    public CameraGalleryClickListener(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.selectButton(view);
    }
}
