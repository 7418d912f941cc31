/*
 * Click handler that opens the camera launcher with request code 108 and the activity's current
 * media list, so the picker starts from the existing selection and returns its result to the
 * activity.
 */
package childdocument.upload;

import android.view.View;

import au.com.dortelio.ui.childdocument.add.UploadChildDocumentActivity;

import app.auth.Navigator;

public final class MediaPickClickListener implements View.OnClickListener {
    public final UploadChildDocumentActivity activity;

    public MediaPickClickListener(UploadChildDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UploadChildDocumentActivity activity = this.activity;
        int defaultIndex = UploadChildDocumentActivity.DEFAULT_INDEX;
        Navigator.Launcher.openCamera(activity,
                108, activity.medias,
                false, true, true,
                true);
    }
}
