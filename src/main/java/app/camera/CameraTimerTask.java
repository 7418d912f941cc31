/*
 * Refreshes the camera's elapsed-time label from the fragment's start time, formatted as minutes
 * and zero-padded seconds, on the fragment's handler.
 */
package app.camera;

import android.view.View;

import app.resources.ViewIds;

import au.com.dortelio.ui.view.CustomTextView;

import java.util.Locale;

public final class CameraTimerTask implements Runnable {
    public final CameraFragment camera;

    @Override
    public void run() {
        long currentTime = System.currentTimeMillis();
        // Whole seconds elapsed: for example 125000 ms gives 125, split into 2 minutes and 5
        // seconds and shown as 2:05.
        int seconds = (int) ((currentTime - camera.startTimeMillis) / 1000);
        int minutes = seconds / 60;
        seconds %= 60;
        View view = camera.getView();
        CustomTextView vTimer = (CustomTextView) (view == null ? null : view.findViewById(ViewIds.camera_tv_timer));
        if (vTimer != null) {
            // Locale.US keeps the digits ASCII whatever the device locale.
            vTimer.setText(String.format(Locale.US, "%d:%02d", minutes, seconds));
        }
        // Reschedules itself every second.
        camera.handler.postDelayed(this, 1000L);
    }

    public CameraTimerTask(CameraFragment camera) {
        this.camera = camera;
    }
}
