/*
 * Editor-action handler for the password input that starts a login attempt when the action id is
 * 6.
 */
package app.login;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final LoginFragment fragment;

    public EditorActionListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int i2 = LoginFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (i == 6) {
            fragment.attemptLogin();
        }
        // Returning false leaves the action unconsumed, so default editor handling still runs,
        // even after a login has started.
        return false;
    }
}
