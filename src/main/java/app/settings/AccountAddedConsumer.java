package app.settings;

import au.com.dortelio.entity.DbAccountEntity;

public final class AccountAddedConsumer implements l.a.a.e.d {

    public final DbAccountEntity account;
    public final boolean enabled;
    public final SettingFragment fragment;

    public AccountAddedConsumer(boolean enabled, SettingFragment settingFragment, DbAccountEntity account) {
        this.enabled = enabled;
        this.fragment = settingFragment;
        this.account = account;
    }

    @Override
    public final void a(Object obj) {
        boolean enabled = this.enabled;
        SettingFragment settingFragment = this.fragment;
        DbAccountEntity account = this.account;
        if (enabled) {
            settingFragment.addAccountView(account);
        }
    }
}
