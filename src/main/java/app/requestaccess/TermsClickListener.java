/*
 * Opens the terms and conditions page in a custom tab on the fragment's base activity when the
 * terms area is clicked.
 */
package app.requestaccess;

import android.view.View;

import app.auth.Navigator;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;

/**
 * Opens the terms and conditions page when the terms layout is clicked.
 * 
 *
 */
public final class TermsClickListener implements View.OnClickListener {

    public final RequestAccessFragment fragment;

    public TermsClickListener(RequestAccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        Navigator.Launcher launcher = Navigator.Launcher;
        BaseActivity activity = fragment.getBaseActivity();
        fragment.getString(R.string.term_and_conditions);
        // The page address is the literal in this call, so pointing to another page means editing
        // it here.
        launcher.openUrlInCustomTab(activity, "https://www.app-vendor.example/eula.html");
    }
}
