/*
 * Click handler for the terms area. It shows the terms-and-conditions string as a toast, then
 * opens a fixed web page in a custom tab from the host activity.
 */
package app.login;

import android.view.View;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;

import app.auth.Navigator;

import kotlin.jvm.internal.Intrinsics;

public final class TermsClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public TermsClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(View view) {
        int i = LoginFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Navigator.Launcher launcher = Navigator.Launcher;
        BaseActivity baseActivity = fragment.getBaseActivity();
        // The toast is shown before the custom tab opens, using the same fragment that supplied
        // the activity.
        fragment.showToast(R.string.term_and_conditions);
        launcher.openUrlInCustomTab(baseActivity, "https://www.vendor.example/eula.html");
    }
}
