/*
 * Opens the hardware camera for the fragment's cameraId, stores it in mCamera, then runs
 * setupCamera. If either step throws, the error is shown in an OK dialog instead, using the
 * exception message or, when that is null, its toString.
 */
package app.camera;

import android.hardware.Camera;

import app.auth.UiUtils;
import au.com.dortelio.mvvm.base.BaseActivity;

import java.util.Objects;

public final class CameraOpenRunnable implements Runnable {
    public final CameraFragment fragment;

    public CameraOpenRunnable(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public final void run() {
        CameraFragment cameraFragment = this.fragment;
        try {
            Camera open = Camera.open(cameraFragment.cameraId);
            // mCamera is assigned before setupCamera runs, so setupCamera works on the newly
            // opened instance.
            cameraFragment.mCamera = open;
            cameraFragment.setupCamera();
        } catch (Exception e) {
            UiUtils instance = UiUtils.INSTANCE;
            BaseActivity baseActivity = cameraFragment.getBaseActivity();
            String message = e.getMessage() != null ? e.getMessage() : e.toString();
            Objects.requireNonNull(message);
            instance.showOkDialog(baseActivity, message);
        }
    }
}
