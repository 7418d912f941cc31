/*
 * Opens the learning outcome picker that the pillar listener also uses, here in mode 6 with the
 * screen's hashtags, and awaits the result under request code 110.
 */
package app.upload.click;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.ui.learningoutcome.LearningOutcomeActivity;
import au.com.dortelio.ui.upload.UploadActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LearningOutcomeVClickListener implements View.OnClickListener {
    public final UploadActivity activity;

    public LearningOutcomeVClickListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UploadActivity activity = this.activity;
        int i = UploadActivity.DEFAULT_FLAG8;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent(activity, LearningOutcomeActivity.class);
        // Type 6 and code 110 separate this launch from the pillar launch (5 and 109), which
        // reuses the same activity and the same extra key.
        intent.putExtra("intent_upload_type", 6);
        intent.putExtra("intent_tag_people", activity.hashTags);
        activity.startActivityForResult(intent, 110);
    }
}
