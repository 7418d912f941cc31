/*
 * Click handler that asks for logout confirmation. It shows an alert dialog with a localized
 * title, question and OK and cancel labels, with an ActivityLogoutListener for confirm and no
 * listener for cancel.
 */
package app.settings;

import android.view.View;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import app.auth.ActivityLogoutListener;
import app.auth.UiUtils;

public final class LogoutClickListener implements View.OnClickListener {

    public final SettingFragment fragment;

    public LogoutClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View v) {
        SettingFragment fragment = this.fragment;
        BaseActivity activityByView = fragment.getBaseActivity();
        // No logout happens in this handler. It is left to the listener handed to the dialog.
        UiUtils.INSTANCE.showAlertDialog(activityByView, activityByView.getString(R.string.log_out), activityByView.getString(R.string.are_you_sure_log_out), activityByView.getString(R.string.ok), activityByView.getString(R.string.cancel), new ActivityLogoutListener(activityByView), null, true);
    }
}
