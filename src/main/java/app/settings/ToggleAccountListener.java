/*
 * Click handler that expands or collapses the account section. It checks whether the account list
 * is visible now, then switches the list, the account view and the expand icon together to the
 * opposite state.
 */
package app.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import au.com.dortelio.kindalin.R;
import app.resources.ViewIds;

public final class ToggleAccountListener implements View.OnClickListener {

    public final SettingFragment fragment;

    public ToggleAccountListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingFragment settingFragment = this.fragment;
        View view2 = settingFragment.getView();
        ImageView imageView = null;
        // A getVisibility() of 0 is View.VISIBLE, so this branch collapses the section. Any other
        // value, INVISIBLE included, leads to the expanding branch.
        if (((LinearLayout) (view2 == null ? null : view2.findViewById(ViewIds.setting_ll_account))).getVisibility() == 0) {
            View view3 = settingFragment.getView();
            View accountView = view3 == null ? null : view3.findViewById(ViewIds.setting_view_account);
            // Both the account view and the list become GONE, so the collapsed section takes no
            // layout space.
            accountView.setVisibility(View.GONE);
            View view4 = settingFragment.getView();
            LinearLayout linearLayout = (LinearLayout) (view4 == null ? null : view4.findViewById(ViewIds.setting_ll_account));
            linearLayout.setVisibility(View.GONE);
            View view5 = settingFragment.getView();
            if (view5 != null) {
                imageView = (ImageView) view5.findViewById(ViewIds.setting_imv_expand);
            }
            // The icon becomes ic_action_more when collapsed and ic_action_less when expanded,
            // which keeps it in step with the list.
            imageView.setImageResource(R.drawable.ic_action_more);
        } else {
            View view6 = settingFragment.getView();
            View accountView2 = view6 == null ? null : view6.findViewById(ViewIds.setting_view_account);
            // Expanding makes the account view and the list visible again, in the same order as
            // the collapse.
            accountView2.setVisibility(View.VISIBLE);
            View view7 = settingFragment.getView();
            LinearLayout linearLayout2 = (LinearLayout) (view7 == null ? null : view7.findViewById(ViewIds.setting_ll_account));
            linearLayout2.setVisibility(View.VISIBLE);
            View view8 = settingFragment.getView();
            if (view8 != null) {
                imageView = (ImageView) view8.findViewById(ViewIds.setting_imv_expand);
            }
            imageView.setImageResource(R.drawable.ic_action_less);
        }
    }
}
