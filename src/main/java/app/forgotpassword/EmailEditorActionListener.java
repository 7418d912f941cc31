/*
 * Lets the keyboard's done action on the e-mail field submit the forgot-password form, in the same
 * way as the submit button.
 */
package app.forgotpassword;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EmailEditorActionListener
        implements TextView.OnEditorActionListener {

    public final ForgotPasswordFragment fragment;

    public EmailEditorActionListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(
            TextView textView, int actionId, KeyEvent keyEvent) {
        // 6 is the IME "done" action
        if (actionId == 6) {
            fragment.submit();
        }
        // Returning false leaves the action unconsumed, so the system's default handling of it
        // still runs.
        return false;
    }
}
