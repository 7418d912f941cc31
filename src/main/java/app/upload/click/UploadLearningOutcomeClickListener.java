/*
 * Opens LearningOutcomeActivity for a result with upload type 4, passing the activity's
 * learningOutcomeTags under the "intent_tag_people" key. The result returns to the upload activity
 * under request code 105.
 */
package app.upload.click;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import au.com.dortelio.ui.learningoutcome.LearningOutcomeActivity;
import au.com.dortelio.ui.upload.UploadActivity;

/**
 * Open [LearningOutcomeActivity] with upload type 4 and the selected outcomes
 */

public final class UploadLearningOutcomeClickListener
    implements View.OnClickListener {
    public final UploadActivity activity;

    public UploadLearningOutcomeClickListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(
        View v
    ) {
        Activity act = this.activity;
        Intent intent = new Intent(
            act,
            LearningOutcomeActivity.class
        );
        // UploadTagClickListener opens the same screen with type 7 and request code 113, so these
        // two values are what tell the two launches apart.
        intent.putExtra(
            "intent_upload_type",
            4
        );
        intent.putExtra(
            "intent_tag_people",
            this.activity.learningOutcomeTags
        );
        act.startActivityForResult(
            intent,
            105
        );
    }
}
