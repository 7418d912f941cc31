/*
 * On click, opens a confirmation alert built from the owning fragment's activity, with the log-out
 * title and question and OK and Cancel labels. Confirming runs ActivityLogoutListener for that
 * activity. The cancel action gets no listener (null).
 */
package app.teldadex;

import android.view.View;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;

import app.auth.ActivityLogoutListener;
import app.auth.UiUtils;
import app.mvvm.ui.BaseFragment;

public final class LogoutClickListener implements View.OnClickListener {
    public LogoutClickListener(TeldaDexFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        final BaseFragment owner = this.owner;
        final BaseActivity baseActivity = owner.getBaseActivity();
        final UiUtils instance = UiUtils.INSTANCE;
        // Every label is resolved from the same activity that is passed to the dialog and the
        // logout listener.
        final String string = baseActivity.getString(R.string.log_out);
        instance.showAlertDialog(baseActivity, string,
                baseActivity.getString(R.string.are_you_sure_log_out),
                baseActivity.getString(R.string.ok),
                baseActivity.getString(R.string.cancel),
                new ActivityLogoutListener(baseActivity), null, true);
    }

    public final TeldaDexFragment owner;
}
