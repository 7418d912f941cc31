/*
 * Click handler bound to one BaseActivity. Each click asks that activity to hide the keyboard and
 * finish, whatever view was clicked.
 */
package app.mvvm.ui;

import android.view.View;

import au.com.dortelio.mvvm.base.BaseActivity;

public final class ActivityFinishClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public ActivityFinishClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        int i = BaseActivity.DEFAULT_FLAG;
        baseActivity.hideKeyboardAndFinish();
    }
}
