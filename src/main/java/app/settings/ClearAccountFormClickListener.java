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
        SettingFragment this$0 = this.fragment;
        int unsetCode = SettingFragment.UNSET_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setAddButtonVisibility(0);
        View view2 = this$0.getView();
        ((ConstraintLayout) (view2 == null ? null : view2.findViewById(ViewIds.setting_rl_account))).setVisibility(View.GONE);
        View view3 = this$0.getView();
        ((DrawableEditText) (view3 == null ? null : view3.findViewById(ViewIds.setting_account_edt_username))).getInputView().setText("");
        View view4 = this$0.getView();
        ((DrawableEditText) (view4 != null ? view4.findViewById(ViewIds.setting_account_edt_password) : null)).getInputView().setText("");
    }
}
