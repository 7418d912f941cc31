/*
 * Click handler that flips the PIN-mode switch and saves its new state. When PIN mode becomes
 * enabled, it records the current user id, clears the session and restarts at the auth screen.
 * When PIN mode is disabled, it clears the stored PIN-mode user id.
 */
package app.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import au.com.dortelio.ui.AuthActivity;

import app.auth.AppPrefs;
import app.auth.UiUtils;
import app.resources.ViewIds;

public final class PinModeClickListener implements View.OnClickListener {

    public final SettingFragment fragment;

    public PinModeClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingFragment settingFragment = this.fragment;
        View view2 = settingFragment.getView();
        SwitchCompat switchCompat = (SwitchCompat) (view2 == null ? null : view2.findViewById(ViewIds.setting_sw_pin_mode));
        View view3 = settingFragment.getView();
        // The switch is inverted in code from its current state. Every later lookup finds the same
        // switch and reads the flipped value.
        switchCompat.setChecked(!((SwitchCompat) (view3 == null ? null : view3.findViewById(ViewIds.setting_sw_pin_mode))).isChecked());
        String userId;
        String pinUserId = "";
        AppPrefs appPrefs = AppPrefs.INSTANCE;
        String key = "pref_is_pin_mode_enabled";
        View view4 = settingFragment.getView();
        // The saved flag matches the switch after the flip. For example, a switch that was checked
        // before the click stores false.
        appPrefs.putBoolean(key, ((SwitchCompat) (view4 == null ? null : view4.findViewById(ViewIds.setting_sw_pin_mode))).isChecked());
        View view5 = settingFragment.getView();
        if (((SwitchCompat) (view5 == null ? null : view5.findViewById(ViewIds.setting_sw_pin_mode))).isChecked()) {
            SharedPreferences prefs = AppPrefs.preferences;
            // pinUserId stays empty if preferences are unavailable, and the getString default
            // gives empty when no id is stored.
            if (!(prefs == null || (userId = prefs.getString("pref_user_id", "")) == null)) {
                pinUserId = userId;
            }
            appPrefs.putString("pref_pin_mode_user_id", pinUserId);
            // The session is cleared only after the PIN-mode user id has been saved.
            UiUtils.INSTANCE.saveUserSession(null);
            // Restart into AuthActivity as a new task, clearing the current one
            Intent intent = new Intent(settingFragment.getBaseActivity(), AuthActivity.class);
            intent.setFlags(268468224);
            settingFragment.getBaseActivity().startActivity(intent);
            // Finishing the hosting activity leaves the auth screen in front.
            settingFragment.getBaseActivity().finish();
            return;
        }
        // This is reached only when PIN mode was turned off, so the stored user id becomes empty.
        appPrefs.putString("pref_pin_mode_user_id", pinUserId);
    }
}
