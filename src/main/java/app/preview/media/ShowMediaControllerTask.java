/*
 * Deferred task that shows the media controller for the preview activity, unless that activity is
 * finishing.
 */
package app.preview.media;

import android.widget.MediaController;

import au.com.dortelio.ui.preview.PreviewActivity;

public final class ShowMediaControllerTask implements Runnable {
    public final PreviewActivity activity;
    public final MediaController mediaController;

    @Override
    public final void run() {
        final PreviewActivity previewActivity = this.activity;
        final MediaController mediaController = this.mediaController;
        // This check skips showing controls on a screen that is already closing.
        if (!previewActivity.isFinishing()) {
            mediaController.show();
        }
    }

    public ShowMediaControllerTask(PreviewActivity previewActivity, MediaController mediaController) {
        this.activity = previewActivity;
        this.mediaController = mediaController;
    }
}
