/*
 * Click handler that flips the attendance-mode switch and saves its new state. Turning it on
 * records the current user id as the attendance-mode user and starts the attendance-mode screen.
 * Turning it off stores an empty id instead. The switch is read back from the view after it is
 * flipped, so the saved flag matches what the switch shows.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.auth.AppPrefs;
import app.resources.ViewIds;
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AttendanceModeToggle implements View.OnClickListener {
    public final SettingFragment fragment;

    public AttendanceModeToggle(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        String userId;
        int unsetCode = SettingFragment.UNSET_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View view2 = fragment.getView();
        ((SwitchCompat) (view2 == null ? null : view2.findViewById(ViewIds.setting_sw_public_mode))).setChecked(!((SwitchCompat) (fragment.getView() == null ? null : fragment.getView().findViewById(ViewIds.setting_sw_public_mode))).isChecked());
        AppPrefs appPrefs = AppPrefs.INSTANCE;
        View view3 = fragment.getView();
        // The flag is written before the branch, so it is saved whether the mode was turned on or
        // off.
        appPrefs.putBoolean("pref_is_attendance_mode_enabled", ((SwitchCompat) (view3 == null ? null : view3.findViewById(ViewIds.setting_sw_public_mode))).isChecked());
        View view4 = fragment.getView();
        if (((SwitchCompat) (view4 != null ? view4.findViewById(ViewIds.setting_sw_public_mode) : null)).isChecked()) {
            Intrinsics.checkNotNullParameter("pref_user_id", "preName");
            Intrinsics.checkNotNullParameter("", "defaultValue");
            SharedPreferences sharedPreferences = AppPrefs.preferences;
            if (sharedPreferences == null) {
                userId = "";
            } else {
                // A missing preferences store or key stores an empty user id even when the mode is
                // being enabled.
                userId = sharedPreferences.getString("pref_user_id", "");
                if (userId == null) {
                    userId = "";
                }
            }
            appPrefs.putString("pref_attendance_mode_user_id", userId);
            Context context = fragment.getBaseActivity();
            Intrinsics.checkNotNullParameter(context, "ctx");
            // The attendance-mode screen is launched only when enabling; disabling leaves the user
            // on settings.
            context.startActivity(new Intent(context, AttendanceModeActivity.class));
            return;
        }
        // When disabled, the user id is set to an empty string rather than removed from
        // preferences.
        appPrefs.putString("pref_attendance_mode_user_id", "");
    }
}
