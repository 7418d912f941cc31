/*
 * Opens the learning outcome picker in tagging mode 1 and awaits its result under request code
 * 102. The launch carries the upload screen's current selection for every tag category: learning
 * outcomes, quality standards, theorists, principles, milestones, outcome frameworks, Aboriginal
 * ways and cups.
 */
package app.upload.click;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.ui.learningoutcome.LearningOutcomeActivity;
import au.com.dortelio.ui.upload.UploadActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TaggingClickListener implements View.OnClickListener {
    public final UploadActivity activity;

    public TaggingClickListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UploadActivity activity = this.activity;
        int i = UploadActivity.DEFAULT_FLAG8;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent(activity, LearningOutcomeActivity.class);
        // Mode 1 separates this launch from the pillar (5) and hashtag (6) launches of the same
        // activity.
        intent.putExtra("intent_upload_type", 1);
        // Each of the nine categories goes under its own extra key. Extras are independent of each
        // other, so adding or dropping one changes only that key.
        intent.putExtra("intent_upload_tagging_learning", activity.learningIds);
        intent.putExtra("intent_upload_tagging_nqs", activity.nqsIds);
        intent.putExtra("intent_upload_tagging_theorists", activity.theoristIds);
        intent.putExtra("intent_upload_tagging_principles", activity.principles);
        intent.putExtra("intent_upload_tagging_milestones", activity.devMilestoneIds);
        intent.putExtra("intent_upload_tagging_mtop", activity.mtopOutcomeIds);
        intent.putExtra("intent_upload_tagging_qld", activity.kindyOutcomes);
        intent.putExtra("intent_upload_tagging_aboriginal", activity.aboriginalWays);
        intent.putExtra("intent_upload_phoenix_cups", activity.phoenixCups);
        activity.startActivityForResult(intent, 102);
    }
}
