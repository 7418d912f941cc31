/*
 * Each run calls CameraActivity.setupFragments with the flag set to true.
 */
package app.camera;

import au.com.dortelio.ui.camera.CameraActivity;

public final class CameraRetryRunnable implements Runnable {
    public final CameraActivity activity;

    public CameraRetryRunnable(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public final void run() {
        this.activity.setupFragments(true);
    }
}
