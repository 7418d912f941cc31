/*
 * Removes one account row from the on-screen accounts list, then passes that account's id to the
 * fragment's loadUserAccount.
 */
package app.settings;

import android.view.View;
import android.widget.LinearLayout;

import app.resources.ViewIds;
import au.com.dortelio.entity.DbAccountEntity;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveAccountClickListener implements View.OnClickListener {
    public final DbAccountEntity account;
    public final SettingFragment fragment;
    public final View row;

    public RemoveAccountClickListener(SettingFragment settingFragment, View view, DbAccountEntity dbAccountEntity) {
        this.fragment = settingFragment;
        this.row = view;
        this.account = dbAccountEntity;
    }

    @Override
    public final void onClick(View view) {
        int unsetCode = SettingFragment.UNSET_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View view2 = fragment.getView();
        ((LinearLayout) (view2 == null ? null : view2.findViewById(ViewIds.setting_ll_accounts))).removeView(row);
        // The row is removed first, so it is already gone when loadUserAccount runs. The row must
        // be a direct child of the accounts layout for removeView to remove it.
        fragment.loadUserAccount(account.getId());
    }
}
