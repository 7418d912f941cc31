/*
 * Switches between camera ids 0 and 1 on each click: it releases the current camera, flips
 * cameraId, then schedules the camera to start again.
 */
package app.camera;

import android.view.View;

public final class CameraFacingClickListener implements View.OnClickListener {
    public final CameraFragment fragment;

    public CameraFacingClickListener(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public final void onClick(View view) {
        CameraFragment cameraFragment = this.fragment;
        cameraFragment.releaseCamera();
        // Any id other than 0 becomes 0, so 1 becomes 0 and 0 becomes 1.
        cameraFragment.cameraId = cameraFragment.cameraId == 0 ? 1 : 0;
        cameraFragment.scheduleCameraStart();
    }
}
