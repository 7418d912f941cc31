/*
 * Editor action listener that submits the new password when the keyboard's Done action fires and
 * ignores every other action id.
 */
package app.resetpassword;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import au.com.dortelio.ui.resetpassword.ResetPasswordActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordEditorListener implements TextView.OnEditorActionListener {

    public final ResetPasswordActivity activity;

    public ResetPasswordEditorListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        ResetPasswordActivity activity = this.activity;
        int DEFAULT_VALUE = ResetPasswordActivity.DEFAULT_VALUE;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.submitNewPassword();
        }

        // Returning false marks the action as not handled, so the text field's default behaviour
        // for that action still runs, even after a Done submit.
        return false;
    }
}
