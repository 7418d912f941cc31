/*
 * Rx consumer that ignores the item it receives and shows an OK dialog on the fragment's activity
 * with the account-already-added message.
 */
package app.settings;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import app.auth.UiUtils;
import io.reactivex.rxjava3.functions.Consumer;

public final class AccountErrorConsumer implements Consumer {

    public final SettingFragment fragment;

    public AccountErrorConsumer(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void accept(Object obj) {
        SettingFragment settingFragment = this.fragment;
        UiUtils uiUtils = UiUtils.INSTANCE;
        BaseActivity activity = settingFragment.getBaseActivity();
        // Any received item leads to this same message, whatever it holds.
        String message = settingFragment.getString(R.string.account_already_added);
        uiUtils.showOkDialog(activity, message);
    }
}
