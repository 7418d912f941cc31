/*
 * Cancels the add-account form: it shows the add button again, hides the account form and empties
 * both credential fields.
 */
package app.settings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import au.com.dortelio.ui.view.DrawableEditText;
import kotlin.jvm.internal.Intrinsics;

public final class ClearAccountFormClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public ClearAccountFormClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        int unsetCode = SettingFragment.UNSET_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // 0 equals View.VISIBLE, so the add button comes back while the form below is set to GONE.
        fragment.setAddButtonVisibility(0);
        View view2 = fragment.getView();
        ((ConstraintLayout) (view2 == null ? null : view2.findViewById(ViewIds.setting_rl_account))).setVisibility(View.GONE);
        // The fields are cleared through their inner input views, so the form opens empty next
        // time and the required checks fail until it is filled in.
        View view3 = fragment.getView();
        ((DrawableEditText) (view3 == null ? null : view3.findViewById(ViewIds.setting_account_edt_username))).getInputView().setText("");
        View view4 = fragment.getView();
        ((DrawableEditText) (view4 != null ? view4.findViewById(ViewIds.setting_account_edt_password) : null)).getInputView().setText("");
    }
}
