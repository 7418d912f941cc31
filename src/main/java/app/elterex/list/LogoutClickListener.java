/*
 * Click handler that asks the user to confirm logout on the list screen. It builds a dialog from
 * string resources and uses ActivityLogoutListener as the positive action.
 */
package app.elterex.list;

import android.app.Activity;
import android.view.View;

import app.auth.ActivityLogoutListener;
import app.auth.UiUtils;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.hazardlogs.list.ElteRexActivity;

public final class LogoutClickListener implements View.OnClickListener {
    public final ElteRexActivity activity;

    public LogoutClickListener(ElteRexActivity elteRexActivity) {
        this.activity = elteRexActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity act = this.activity;
        UiUtils uiUtils = UiUtils.INSTANCE;
        String title = act.getString(R.string.log_out);
        String message = act.getString(R.string.are_you_sure_log_out);
        String positive = act.getString(R.string.ok);
        String negative = act.getString(R.string.cancel);
        // The negative action has a null listener, so choosing cancel only closes the dialog.
        uiUtils.showAlertDialog(act, title, message, positive, negative, new ActivityLogoutListener(act), null, true);
    }
}
