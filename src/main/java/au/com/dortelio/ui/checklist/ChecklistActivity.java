/*
 * Opens a checklist flow only for non-parent users. An empty or "parent" user type
 * (case-insensitive) is sent to the main screen. Other users get a ChecklistTypeFragment, with the
 * certain-staff intent flag passed on as its argument. Back and finish behaviour depend on the
 * certain-staff and opened-from-push flags. Activity results are passed on to the fragment in the
 * container.
 */
package au.com.dortelio.ui.checklist;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;

import app.mvvm.ui.BaseFragment2;
import app.checklist.ChecklistTypeFragment;
import app.auth.AppPrefs;
import app.auth.Navigator;

import kotlin.text.StringsKt;

public final class ChecklistActivity extends BaseActivity {
    @Override
    public void initData(Bundle bundle) {
        String userType = "";
        SharedPreferences preferences = AppPrefs.preferences;
        if (preferences != null) {
            String value = preferences.getString("pref_user_type", "");
            if (value != null) {
                userType = value;
            }
        }
        // An empty type covers both a missing preferences object and a missing stored value. In
        // that case no fragment is added.
        if (userType.length() == 0 || StringsKt.equals(userType, "parent", true)) {
            Navigator.Launcher.openMainScreen(this);
            return;
        }
        boolean booleanExtra = getIntent().getBooleanExtra("intent_check_list_certain_staff", false);
        ChecklistTypeFragment checklistTypeFragment = new ChecklistTypeFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("BUNDLE_CERTAIN_STAFF", booleanExtra);
        checklistTypeFragment.setArguments(bundle2);
        replaceFragment(checklistTypeFragment, false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_checklist;
    }

    @Override
    public void hideKeyboardAndFinish() {
        // When opened from a push, this leaves the activity open rather than finishing it.
        if (!getIntent().getBooleanExtra("intent_open_from_push", false)) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // With the certain-staff flag set, back does nothing. From a push it opens the main
        // screen, and otherwise it uses default back handling.
        boolean booleanExtra = getIntent().getBooleanExtra("intent_check_list_certain_staff", false);
        if (!booleanExtra) {
            if (getIntent().getBooleanExtra("intent_open_from_push", false)) {
                Navigator.Launcher.openMainScreen(this);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Results are forwarded by hand to whatever fragment sits in activity_container. The cast
        // assumes that fragment is a BaseFragment2.
        BaseFragment2 baseFragment2 = (BaseFragment2) getSupportFragmentManager().findFragmentById(R.id.activity_container);
        if (baseFragment2 != null) {
            baseFragment2.onActivityResult(i, i2, intent);
        }
    }
}
