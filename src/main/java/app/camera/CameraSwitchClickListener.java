/*
 * Hands the clicked view to CameraActivity.selectButton; any switching behavior comes from that
 * method.
 */
package app.camera;

import android.view.View;

import au.com.dortelio.ui.camera.CameraActivity;

public final class CameraSwitchClickListener implements View.OnClickListener {
    public final CameraActivity activity;

    public CameraSwitchClickListener(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public final void onClick(View view) {
        CameraActivity cameraActivity = this.activity;
        cameraActivity.selectButton(view);
    }
}
