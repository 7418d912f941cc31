/*
 * Launches the camera from the parent details screen with request code 108, the activity's current
 * media list and fixed option flags.
 */
package app.parentdetails;

import android.view.View;

import app.auth.Navigator;

import au.com.dortelio.ui.parentdetails.ParentDetailsActivity;

public final class ParentDetailsClickListener implements View.OnClickListener {

    public final ParentDetailsActivity activity;

    public ParentDetailsClickListener(final ParentDetailsActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onClick(final View view) {
        Navigator.Launcher.openCamera(this.activity, 108, this.activity.mMedias, false, true, true, false, false);
    }
}
