/*
 * Opens the app URL stored under the PREF_CONFIG_APP_URL preference in a custom tab over the
 * fragment's activity.
 */
package app.settings;

import android.content.SharedPreferences;
import android.view.View;

import app.auth.AppPrefs;
import app.auth.Navigator;
import au.com.dortelio.mvvm.base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AppUrlClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public AppUrlClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        String appUrl;
        int unsetCode = SettingFragment.UNSET_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Navigator.Launcher launcher = Navigator.Launcher;
        BaseActivity baseActivity = fragment.getBaseActivity();
        Intrinsics.checkNotNullParameter("PREF_CONFIG_APP_URL", "preName");
        Intrinsics.checkNotNullParameter("", "defaultValue");
        SharedPreferences sharedPreferences = AppPrefs.preferences;
        // If the preferences store was never set up, or the key is absent or null, the URL becomes
        // an empty string and is still passed to the launcher.
        if (sharedPreferences == null) {
            appUrl = "";
        } else {
            appUrl = sharedPreferences.getString("PREF_CONFIG_APP_URL", "");
            if (appUrl == null) {
                appUrl = "";
            }
        }
        // The fragment's base activity is the host the custom tab opens over.
        launcher.openUrlInCustomTab(baseActivity, appUrl);
    }
}
