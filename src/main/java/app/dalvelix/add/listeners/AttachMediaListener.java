/*
 * Launches the media picker from the add screen, handing it the activity's current media list so
 * earlier picks are shown.
 */
package app.dalvelix.add.listeners;

import android.view.View;

import au.com.dortelio.ui.staffcommunications.diaryadd.AddDalveLixActivity;

import app.auth.Navigator;

/**
 * Opens the media picker with the media picked so far.
 */
public class AttachMediaListener implements View.OnClickListener {

    private final AddDalveLixActivity activity;

    public AttachMediaListener(AddDalveLixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes activity.mMedias itself with a fixed request code on every click.
        Navigator.Launcher.openCamera(activity, 108, activity.mMedias, false,
                true, true, false);
    }
}
