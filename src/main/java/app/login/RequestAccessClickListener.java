/*
 * Click handler that shows the request-access screen. On each click it creates a new
 * RequestAccessFragment and passes it to the host activity's replaceFragment with true, the same
 * call the forgot-password handler makes.
 */
package app.login;

import android.view.View;

import au.com.dortelio.mvvm.base.BaseActivity;

import app.requestaccess.RequestAccessFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RequestAccessClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public RequestAccessClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(View view) {
        int i = LoginFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        RequestAccessFragment requestAccessFragment = new RequestAccessFragment();
        BaseActivity baseActivity = fragment.getBaseActivity();
        // Throws only if the new fragment were null, which a constructor result never is.
        Intrinsics.checkNotNull(requestAccessFragment);
        baseActivity.replaceFragment(requestAccessFragment, true);
    }
}
