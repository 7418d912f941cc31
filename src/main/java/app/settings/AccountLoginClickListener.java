/*
 * Click handler for one saved account row: it logs in again with that account's stored email and
 * password through the fragment's presenter.
 */
package app.settings;

import android.view.View;

import au.com.dortelio.entity.DbAccountEntity;
import kotlin.jvm.internal.Intrinsics;

public final class AccountLoginClickListener implements View.OnClickListener {
    public final DbAccountEntity account;
    public final SettingFragment fragment;

    public AccountLoginClickListener(SettingFragment settingFragment, DbAccountEntity dbAccountEntity) {
        this.fragment = settingFragment;
        this.account = dbAccountEntity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int unsetCode = SettingFragment.UNSET_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The fragment's view model is cast to AccountPresenter. The false argument reaches
        // onLoginResult unchanged as saveAccount, whereas the add-account form passes true.
        AccountPresenter presenter = (AccountPresenter) fragment.getViewModel();
        String email = account.getEmail();
        String password = account.getPassword();
        presenter.login(email, password, false);
    }
}
