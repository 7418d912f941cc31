/*
 * Click handler for the login button; it runs the same attemptLogin path as the password field's
 * editor action.
 */
package app.login;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public LoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(View view) {
        int i = LoginFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.attemptLogin();
    }
}
