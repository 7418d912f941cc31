/*
 * Click handler that closes the preview screen by finishing its activity, without setting any
 * result of its own.
 */
package app.preview.media;

import android.view.View;

import au.com.dortelio.ui.preview.PreviewActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final PreviewActivity activity;

    @Override
    public final void onClick(View view) {
        final PreviewActivity activity = this.activity;
        activity.finish();
    }

    public CloseClickListener(PreviewActivity activity) {
        this.activity = activity;
    }
}
