/*
 * Click handler that makes the account panel visible and asks the fragment to change its add
 * button's visibility.
 */
package app.settings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;

public final class ShowAccountListener implements View.OnClickListener {

    public final SettingFragment fragment;

    public ShowAccountListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingFragment settingFragment = this.fragment;
        View view2 = settingFragment.getView();
        // The panel is looked up again from the fragment's root view on every click rather than
        // being kept in a field.
        ConstraintLayout constraintLayout = (ConstraintLayout) (view2 == null ? null : view2.findViewById(ViewIds.setting_rl_account));
        constraintLayout.setVisibility(View.VISIBLE);
        settingFragment.setAddButtonVisibility(8);
    }
}
