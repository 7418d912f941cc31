package app.settings;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import app.auth.UiUtils;

public final class AccountErrorConsumer implements l.a.a.e.d {

    public final SettingFragment fragment;

    public AccountErrorConsumer(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void a(Object obj) {
        SettingFragment settingFragment = this.fragment;
        UiUtils uiUtils = UiUtils.INSTANCE;
        BaseActivity activity = settingFragment.getBaseActivity();
        String message = settingFragment.t3(R.string.account_already_added);
        uiUtils.showOkDialog(activity, message);
    }
}
