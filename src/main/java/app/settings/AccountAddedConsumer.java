/*
 * Rx consumer that, when its enabled flag was set at construction, asks the settings fragment to
 * add a view for the captured account. The emitted item itself is ignored.
 */
package app.settings;

import au.com.dortelio.entity.DbAccountEntity;
import io.reactivex.rxjava3.functions.Consumer;

public final class AccountAddedConsumer implements Consumer {

    public final DbAccountEntity account;
    public final boolean enabled;
    public final SettingFragment fragment;

    public AccountAddedConsumer(boolean enabled, SettingFragment settingFragment, DbAccountEntity account) {
        this.enabled = enabled;
        this.fragment = settingFragment;
        this.account = account;
    }

    @Override
    public final void accept(Object obj) {
        boolean enabled = this.enabled;
        SettingFragment settingFragment = this.fragment;
        DbAccountEntity account = this.account;
        // When enabled is false, the emission is dropped and no view is added.
        if (enabled) {
            settingFragment.addAccountView(account);
        }
    }
}
