/*
 * Click handler that returns the previewed media to the caller as the chosen item, then closes the
 * preview.
 */
package app.preview.media;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.preview.PreviewActivity;

import java.util.ArrayList;

public final class SelectMediaClickListener implements View.OnClickListener {
    public final PreviewActivity activity;
    public final MediaEntity media;

    @Override
    public final void onClick(View view) {
        final MediaEntity mediaEntity = this.media;
        final PreviewActivity previewActivity = this.activity;
        // The media is wrapped in a one-element list under intent_injury_media, so the caller
        // reads a list even for a single pick.
        ArrayList arrayList = new ArrayList();
        arrayList.add(mediaEntity);
        Intent intent = new Intent();
        intent.putExtra("intent_injury_media", arrayList);
        // -1 is RESULT_OK.
        previewActivity.setResult(-1, intent);
        previewActivity.finish();
    }

    public SelectMediaClickListener(MediaEntity mediaEntity, PreviewActivity previewActivity) {
        this.media = mediaEntity;
        this.activity = previewActivity;
    }
}
