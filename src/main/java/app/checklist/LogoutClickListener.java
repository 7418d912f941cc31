/*
 * Log-out button on the checklist-type screen: it reads the title, message, ok and cancel texts
 * from string resources and shows an alert dialog with an ActivityLogoutListener bound to the
 * activity as its action.
 */
package app.checklist;

import android.view.View;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;

import app.auth.ActivityLogoutListener;
import app.auth.UiUtils;

import app.text.util.TextHelper;

public final class LogoutClickListener implements View.OnClickListener {
    public final ChecklistTypeFragment host;

    public LogoutClickListener(ChecklistTypeFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity activity = host.getBaseActivity();
        UiUtils uiUtils = UiUtils.INSTANCE;
        String title = activity.getString(R.string.log_out);
        // The message here, and the cancel label below, are read through
        // TextHelper.getStringChecked with their resource ids and their expression texts.
        String message = TextHelper.getStringChecked(title, "act.getString(R.string.log_out)", activity, R.string.are_you_sure_log_out,
                "act.getString(R.string.are_you_sure_log_out)");
        String ok = activity.getString(R.string.ok);
        uiUtils.showAlertDialog(activity, title, message, ok,
                TextHelper.getStringChecked(ok, "act.getString(R.string.ok)", activity, R.string.cancel,
                "act.getString(R.string.cancel)"), new ActivityLogoutListener(activity), null, true);
    }
}
