/*
 * Opens the learning outcome picker in mode 5, preloaded with the screen's current pillars, and
 * awaits its result under request code 109.
 */
package app.upload.click;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.ui.learningoutcome.LearningOutcomeActivity;
import au.com.dortelio.ui.upload.UploadActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LearningOutcomeClickListener implements View.OnClickListener {
    public final UploadActivity activity;

    public LearningOutcomeClickListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UploadActivity activity = this.activity;
        int i = UploadActivity.DEFAULT_FLAG8;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent(activity, LearningOutcomeActivity.class);
        intent.putExtra("intent_upload_type", 5);
        // Android looks up extras by their exact key string, so the receiving screen finds these
        // pillars only under this key.
        intent.putExtra("intent_tag_people", activity.pillars);
        activity.startActivityForResult(intent, 109);
    }
}
