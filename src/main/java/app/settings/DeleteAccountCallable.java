/*
 * Callable for a database write. It passes the captured account to the account DAO's insertAccount
 * through the fragment's database and returns 1 as a completion value.
 */
package app.settings;

import au.com.dortelio.dao.AppDatabase;
import au.com.dortelio.entity.DbAccountEntity;

import java.util.concurrent.Callable;

public final class DeleteAccountCallable implements Callable {

    public final DbAccountEntity account;
    public final SettingFragment fragment;

    public DeleteAccountCallable(SettingFragment settingFragment, DbAccountEntity account) {
        this.fragment = settingFragment;
        this.account = account;
    }

    @Override
    public final Object call() {
        SettingFragment settingFragment = this.fragment;
        DbAccountEntity account = this.account;
        AppDatabase appDatabase = settingFragment.mDatabase;
        appDatabase.accountDao().insertAccount(account);
        // The result carries no data. The constant 1 only gives a subscriber something to receive
        // once the DAO call has returned.
        return 1;
    }
}
