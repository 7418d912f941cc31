/*
 * Opens the learning outcome screen from the reflection screen, passing the activity's current tag
 * list for each category and a flag marking the caller as a reflection.
 */
package app.reflection.addreflection;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.ui.learningoutcome.LearningOutcomeActivity;
import au.com.dortelio.ui.reflections.addreflection.ReflectionActivity;

public final class LearningOutcomeClickListener implements View.OnClickListener {

    public final ReflectionActivity activity;

    public LearningOutcomeClickListener(ReflectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The tag fields are read from the activity at click time, not when the listener is built,
        // so the current selection is sent.
        Intent intent = new Intent(activity, LearningOutcomeActivity.class);
        intent.putExtra("intent_upload_type", 1);
        intent.putExtra("intent_upload_tagging_learning", activity.learningTags);
        intent.putExtra("intent_upload_tagging_nqs", activity.nqsTags);
        intent.putExtra("intent_upload_tagging_theorists", activity.theoristTags);
        intent.putExtra("intent_upload_tagging_mtop", activity.mtopTags);
        intent.putExtra("intent_upload_tagging_qld", activity.qldTags);
        intent.putExtra("intent_upload_tagging_aboriginal", activity.aboriginalTags);
        intent.putExtra("intent_upload_tagging_aboriginal", activity.aboriginalTags);
        intent.putExtra("intent_upload_is_reflection", true);
        // The activity's result handler must check request code 102 to recognise this screen's
        // result.
        activity.startActivityForResult(intent, 102);
    }
}
