/*
 * Routes parent users, or users with no stored type, to the main screen; other users get the
 * listing screen. For those users, on first creation, the config is loaded first, and only then is
 * the listing fragment shown, plus a menu fragment on non-tablet layouts. The login flag from the
 * intent is stored in a field that both the config callback and back handling read.
 */
package au.com.dortelio.ui.report.listing;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.drawerlayout.widget.DrawerLayout;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.menu.MenuFragment;

import app.resources.ViewIds;
import app.teldadex.TeldaDexFragment;
import app.auth.AppPrefs;
import app.auth.ConfigPrefs;
import app.auth.Navigator;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.text.StringsKt;

public final class TeldaDexActivity extends BaseActivity {

    /**
     * Set from the intent extra, defaulting to false when the extra is absent. It is passed to the
     * listing fragment and changes what back does.
     */
    public boolean selectTaskFromLogin;

    @Override
    public int getLayoutResId() {
        return (R.layout.activity_report_listing);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String userType = "";
        SharedPreferences preferences = AppPrefs.preferences;
        if (preferences != null) {
            String type = preferences.getString("pref_user_type", "");
            if (type != null) {
                userType = type;
            }
        }

        // An empty type counts as parent, and the match ignores case, so "Parent" or "PARENT" also
        // open the main screen.
        boolean parent = userType.length() == 0 || StringsKt.equals(userType, "parent", true);

        if (parent) {
            Navigator.Launcher.openMainScreen(this, false, 0, "", true);
            // Returns early so neither the config load nor any fragment setup runs for parent
            // users.
            return;
        }

        this.selectTaskFromLogin = this.getIntent().getBooleanExtra("intent_select_task_from_login", false);
        // Setup runs only when there is no saved state, so fragments are not added again on
        // recreation.
        if (savedInstanceState == null) {
            ConfigPrefs.loadConfig(this, true, true, new ConfigPrefs.DoneCallback() {
                @Override
                public void run() {
                    TeldaDexActivity activity = TeldaDexActivity.this;
                    activity.replaceFragment(TeldaDexFragment.Companion.newInstance(activity.selectTaskFromLogin), false);

                    // Only layouts without the tablet marker view get the menu fragment added here.
                    boolean tablet = LayoutInflater.from(activity).inflate(R.layout.layout_tablet, null).findViewById(R.id.layout_tablet) != null;

                    if (!tablet) {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.add(R.id.menu_container, new MenuFragment(), "");
                        transaction.commit();
                    }
                }
            });
        }
    }

    @Override
    public void onAfterSetup() {
        // Gravity.START
        int gravity = 8388611;
        // The drawer's current state picks the action: an open start drawer is closed, a closed
        // one is opened.
        boolean isOpen = ((DrawerLayout) this.findViewById(ViewIds.drawer_layout)).isDrawerOpen(gravity);
        DrawerLayout drawerLayout = (DrawerLayout) this.findViewById(ViewIds.drawer_layout);
        if (isOpen) {
            drawerLayout.closeDrawer(gravity);
        } else {
            drawerLayout.openDrawer(gravity);
        }

    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from login, back goes to the main screen instead of the
        // default back handling.
        if (this.selectTaskFromLogin) {
            Navigator.Launcher.openMainScreen(this, false, 0, "", true);
        } else {
            super.onBackPressed();
        }

    }
}
