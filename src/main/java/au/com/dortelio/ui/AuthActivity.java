/*
 * Authentication entry screen. On first creation it reads the pin-mode flag from AppPrefs and
 * shows either the pin screen or the login screen as its fragment.
 */
package au.com.dortelio.ui;

import android.content.SharedPreferences;
import android.os.Bundle;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;

import app.login.LoginFragment;
import app.shared.core.ui.pin.PinFragment;
import app.auth.AppPrefs;

public final class AuthActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_auth;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //only on first creation, not when restoring state
        if (savedInstanceState == null) {
            SharedPreferences preferences = AppPrefs.preferences;
            boolean pinModeEnabled;
            // Preferences may be null here; that is treated like pin mode off, so the login screen
            // is shown.
            if (preferences != null) {
                pinModeEnabled = preferences.getBoolean("pref_is_pin_mode_enabled", false);
            } else {
                pinModeEnabled = false;
            }

            //show the pin screen when pin mode is enabled
            if (pinModeEnabled) {
                // On a restore the fragment manager keeps the fragment that was shown, which is
                // why this choice is made only once.
                replaceFragment(new PinFragment(), false);
            } else {
                //else ask for login
                replaceFragment(new LoginFragment(), false);
            }
        }
    }
}
