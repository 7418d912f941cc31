/*
 * Empties the activity's picked-media list and redraws its preview.
 */
package app.dalvelix.add.listeners;

import android.view.View;

import au.com.dortelio.ui.staffcommunications.diaryadd.AddDalveLixActivity;

/**
 * Removes all picked media.
 */
public class ClearMediaListener implements View.OnClickListener {

    private final AddDalveLixActivity activity;

    public ClearMediaListener(AddDalveLixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mMedias.clear();
        // The preview is redrawn only after the list is emptied, so it reflects the empty list.
        activity.updateMediaPreview();
    }
}
