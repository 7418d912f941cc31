/*
 * When run, dismisses the CameraActivity's progress dialog and then applies its selected mode, in
 * that order.
 */
package app.camera;

import au.com.dortelio.ui.camera.CameraActivity;

public final class CameraCloseRunnable implements Runnable {
    public final CameraActivity activity;

    public CameraCloseRunnable(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public final void run() {
        CameraActivity cameraActivity = this.activity;
        cameraActivity.dismissProgressDialog();
        cameraActivity.applySelectedMode();
    }
}
