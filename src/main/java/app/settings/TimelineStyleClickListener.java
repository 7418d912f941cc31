/*
 * Click handler that flips the timeline style switch and saves its new checked state as a boolean
 * preference. It then calls the activity's click handler with a view that carries the home tab
 * button id.
 */
package app.settings;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import au.com.dortelio.kindalin.R;
import app.auth.AppPrefs;
import app.resources.ViewIds;

public final class TimelineStyleClickListener implements View.OnClickListener {

    public final SettingFragment fragment;

    public TimelineStyleClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingFragment settingFragment = this.fragment;
        View view2 = settingFragment.getView();
        SwitchCompat switchCompat = (SwitchCompat) (view2 == null ? null : view2.findViewById(ViewIds.setting_sb_timeline_style));
        View view3 = settingFragment.getView();
        // The switch is inverted in code. The next lookup reads the flipped value, so the
        // preference stores the state after the click.
        switchCompat.setChecked(!((SwitchCompat) (view3 == null ? null : view3.findViewById(ViewIds.setting_sb_timeline_style))).isChecked());
        AppPrefs appPrefs = AppPrefs.INSTANCE;
        String key = "pref_setting_timeline_type";
        View view4 = settingFragment.getView();
        appPrefs.putBoolean(key, ((SwitchCompat) (view4 == null ? null : view4.findViewById(ViewIds.setting_sb_timeline_style))).isChecked());
        // Hand the activity a synthetic click on the home tab button
        View view5 = new View(settingFragment.getBaseActivity());
        view5.setId(R.id.main_bottom_btn_home);
        // This view is created only to carry the home button id into onClick. It is never added to
        // any layout.
        settingFragment.getBaseActivity().onClick(view5);
    }
}
