package au.com.dortelio.ui.waitlist;

import android.os.Bundle;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;

import app.waitlist.step.Step1Fragment;
import app.waitlist.step.Step1View;
import app.waitlist.step.WaitListPresenter;

/**
 * Puts a child on the centre's wait list in three steps (parent, children, comments); reached from the login
 * screen and the kiosk.
 */
public final class WaitListActivity extends BaseViewModelActivity<Step1View, WaitListPresenter> implements Step1View {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_wait_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        attachView(this);
        if (savedInstanceState == null) {
            replaceFragment(new Step1Fragment(), false);
        }
    }

    @Override
    public Class<WaitListPresenter> getViewModelClass() {
        return WaitListPresenter.class;
    }

    // Result of the submission of step 3
    @Override
    public void showProgress(boolean added) {
        if (added) {
            showToast(R.string.msg_added_to_waitlist);
            finish();
        } else {
            showToast(R.string.err_add_to_waitlist_fails);
        }
    }
}
