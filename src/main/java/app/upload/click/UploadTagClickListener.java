/*
 * Opens LearningOutcomeActivity for a result with upload type 7, passing the string form of the
 * upload_tv_tag view's tag as the link target and the activity's childGoals under
 * "intent_tag_people". The result returns to the upload activity under request code 113.
 */
package app.upload.click;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.ui.learningoutcome.LearningOutcomeActivity;
import au.com.dortelio.ui.upload.UploadActivity;
import au.com.dortelio.ui.view.CustomClickTextView;

import app.resources.ViewIds;

/** Opens [LearningOutcomeActivity] with the tag of the upload_tv_tag view */
public final class UploadTagClickListener implements View.OnClickListener {
    public final UploadActivity activity;

    public UploadTagClickListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(
        View view
    ) {
        // The tag is read at click time, so it reflects whatever was last set on the view;
        // toString turns it into the value sent as "intent_upload_link_to".
        Object obj = ((CustomClickTextView) this.activity.findViewById(ViewIds.upload_tv_tag)).getTag();
        String tag = obj.toString();
        Intent intent = new Intent(
            this.activity,
            LearningOutcomeActivity.class
        );
        intent.putExtra(
            "intent_upload_type",
            7
        );
        intent.putExtra(
            "intent_upload_link_to",
            tag
        );
        // This key carries learningOutcomeTags in UploadLearningOutcomeClickListener; here it
        // carries childGoals instead.
        intent.putExtra(
            "intent_tag_people",
            this.activity.childGoals
        );
        this.activity.startActivityForResult(
            intent,
            113
        );
    }
}
