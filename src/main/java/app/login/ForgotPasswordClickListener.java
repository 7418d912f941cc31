/*
 * Click handler that shows the forgot-password screen. On each click it creates a new
 * ForgotPasswordFragment and hands it to the host activity's replaceFragment with the flag set to
 * true.
 */
package app.login;

import android.view.View;

import au.com.dortelio.mvvm.base.BaseActivity;

import app.forgotpassword.ForgotPasswordFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public ForgotPasswordClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(View view) {
        int i = LoginFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ForgotPasswordFragment forgotPasswordFragment = new ForgotPasswordFragment();
        // Throws if the fragment is null; the host activity comes from the fragment at click time.
        BaseActivity baseActivity = fragment.getBaseActivity();
        Intrinsics.checkNotNull(forgotPasswordFragment);
        baseActivity.replaceFragment(forgotPasswordFragment, true);
    }
}
