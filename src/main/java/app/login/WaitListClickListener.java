/*
 * Click handler that starts WaitListActivity with an explicit intent, using the login fragment's
 * host activity both to build the intent and to launch it.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import au.com.dortelio.ui.waitlist.WaitListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WaitListClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public WaitListClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(View view) {
        int i = LoginFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context baseActivity = fragment.getBaseActivity();
        // A null host activity fails this check and throws before startActivity is reached.
        Intrinsics.checkNotNullParameter(baseActivity, "ctx");
        baseActivity.startActivity(new Intent(baseActivity, WaitListActivity.class));
    }
}
