/*
 * Dialog button handler that reads the configured app URL and opens it in a custom tab. It then
 * zeroes the stored update-prompt time and finishes the main activity.
 */
package app.ui.main.nav;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import au.com.dortelio.ui.main.MainActivity;

import app.auth.AppPrefs;
import app.auth.Navigator;

import kotlin.jvm.internal.Intrinsics;

public final class ResetAppUrlListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i2) {
        int flag7 = MainActivity.DEFAULT_FLAG7;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Navigator.Launcher navigator = Navigator.Launcher;
        Intrinsics.checkNotNullParameter("PREF_CONFIG_APP_URL", "preName");
        Intrinsics.checkNotNullParameter("", "defaultValue");
        SharedPreferences sharedPreferences = AppPrefs.preferences;
        String str = "";
        // If the preferences store or the stored value is missing, the URL stays the empty string.
        if (sharedPreferences != null) {
            String string = sharedPreferences.getString("PREF_CONFIG_APP_URL", "");
            if (string != null) {
                str = string;
            }
        }
        navigator.openUrlInCustomTab(activity, str);
        // Zero overwrites the timestamp that UpdatePromptDismissListener saves under the same key.
        AppPrefs.INSTANCE.putLong("pref_update_prompt_time", 0L);
        // The activity finishes only after it has been used as the context to launch the tab.
        activity.finish();
    }

    public ResetAppUrlListener(MainActivity activity) {
        this.activity = activity;
    }
}
