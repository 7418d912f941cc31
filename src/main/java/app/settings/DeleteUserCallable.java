/*
 * Callable that calls the account DAO's deleteAccount with the captured user id, through the
 * fragment's database, and then returns 1 so that a caller has a value to emit.
 */
package app.settings;

import au.com.dortelio.dao.AppDatabase;

import java.util.concurrent.Callable;

public final class DeleteUserCallable implements Callable {

    public final SettingFragment fragment;
    public final String userId;

    public DeleteUserCallable(SettingFragment settingFragment, String userId) {
        this.fragment = settingFragment;
        this.userId = userId;
    }

    @Override
    public final Object call() {
        SettingFragment settingFragment = this.fragment;
        String userId = this.userId;
        AppDatabase appDatabase = settingFragment.mDatabase;
        appDatabase.accountDao().deleteAccount(userId);
        return 1;
    }
}
