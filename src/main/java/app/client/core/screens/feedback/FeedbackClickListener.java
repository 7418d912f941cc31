/*
 * Click handler of the feedback screen's send button. It reads the message field and stops if
 * validateRequired rejects it. Otherwise it hides the keyboard and passes the screen's feedback
 * type, the program id from the intent and the message to the view model.
 */
package app.client.core.screens.feedback;

import android.view.View;

import app.auth.UiUtils;
import app.resources.ViewIds;

import au.com.dortelio.ui.feedback.FeedbackActivity;
import au.com.dortelio.ui.view.CustomEditText;

/** The send button: checks the message is filled in and sends it as feedback of the screen's type. */
public final class FeedbackClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    public FeedbackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CustomEditText editText = activity.findViewById(ViewIds.feedback_edt_msg);
        if (!UiUtils.INSTANCE.validateRequired(editText)) {
            return;
        }
        UiUtils.INSTANCE.hideKeyboard(activity);
        // Without this intent extra the id is sent as an empty string.
        String id = activity.getIntent().getStringExtra("intent_curriculum_program_id");
        activity.getViewModel().sendFeedback(activity.getFeedbackType(), id == null ? "" : id, editText.getText().toString());
    }
}
