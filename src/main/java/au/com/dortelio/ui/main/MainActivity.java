/*
 * Hosts the tab fragments, the bottom tab bar, the centre "+" popup and the drawer menu. initData
 * sets up the click listeners and uses the user type and config flags to decide which popup
 * entries appear. On a fresh start it adds the menu and the first tab; after recreation it only
 * re-highlights the tab. A new post goes from the centre entry to a media-limit check, then
 * setOverLimit, then the camera, then onActivityResult, which passes the picked media to the
 * upload screen. At the end of initData a version check may show an update prompt.
 */
package au.com.dortelio.ui.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import java.util.Date;

import app.adapter.home.HomeFragment;
import app.auth.AppPrefs;
import app.auth.Navigator;
import app.calendar.CalendarFragment;
import app.mvvm.ui.BaseFragment;
import app.network.DataApiClient;
import app.notification.ui.NotificationsFragment;
import app.settings.SettingFragment;
import app.ui.main.nav.ActivityRefreshTask;
import app.ui.main.nav.BottomNavClickListener;
import app.ui.main.nav.NavBackClickListener;
import app.ui.main.nav.NavHomeClickListener;
import app.ui.main.nav.OverLimitCallback;
import app.ui.main.nav.OverLimitPresenter;
import app.ui.main.nav.OverLimitView;
import app.ui.main.nav.ResetAppUrlListener;
import app.ui.main.nav.UpdatePromptDismissListener;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.casualbooking.NorroTiaActivity;
import au.com.dortelio.ui.handover.HandOverActivity;
import au.com.dortelio.ui.nottagged.NotTaggedActivity;
import au.com.dortelio.ui.parentsignchildrenin.ParentSignChildrenInActivity;
import au.com.dortelio.ui.quasadex.QuasaDexActivity;
import au.com.dortelio.ui.upload.UploadActivity;
import au.com.dortelio.ui.menu.MenuFragment;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;

/**
 * The main screen: the tab fragments in activity_container, the bottom tabs (home, calendar, centre "+",
 * notifications, settings) and the left menu (MenuFragment in the drawer).
 */
public class MainActivity extends BaseViewModelActivity<OverLimitView, OverLimitPresenter> implements OverLimitView {

    public static final int DEFAULT_FLAG7 = 0;

    /**
     * Tabs in the order of the intent extra intent_main_screen: 0 home (the default), 1 settings (the language
     * switch in settings reopens it), 2 calendar (an event notification without an event), 3 notifications.
     */
    private static final int[] TABS = {R.id.main_bottom_btn_home, R.id.main_bottom_btn_setting,
            R.id.main_bottom_btn_calendar, R.id.main_bottom_btn_clock};

    /** The update prompt comes back a day after "later". */
    private static final long UPDATE_PROMPT_SNOOZE = 24L * 60 * 60 * 1000;

    /**
     * Request code for the camera launch in setOverLimit; onActivityResult matches it to find the
     * picked media.
     */
    private static final int REQUEST_NEW_POST = 1001;

    /** Set by each tab fragment once it has shown its data; tab clicks wait for it. */
    public boolean initialized;

    /**
     * Passed to HomeFragment by newTabFragment; empty when the launch intent has no filter or
     * title extra.
     */
    public String timelineFilter = "";
    public String timelineTitle = "";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public Class<OverLimitPresenter> getViewModelClass() {
        return OverLimitPresenter.class;
    }

    @Override
    protected void setupToolbar() {
        // Each tab fragment has its own toolbar
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        attachView(this);
        String filter = getIntent().getStringExtra("intent_timeline_filter");
        timelineFilter = filter == null ? "" : filter;
        String title = getIntent().getStringExtra("intent_timeline_title");
        timelineTitle = title == null ? "" : title;

        // One listener instance serves all four tab buttons.
        BottomNavClickListener tabListener = new BottomNavClickListener(this);
        for (int tab : TABS) {
            findViewById(tab).setOnClickListener(tabListener);
        }
        findViewById(R.id.main_bottom_btn_center).setOnClickListener(new NavHomeClickListener(this));
        // Tapping the popup background and the popup's own centre button are handled the same way.
        findViewById(R.id.main_rl_popup).setOnClickListener(new NavBackClickListener(this));
        findViewById(R.id.main_btn_center).setOnClickListener(new NavBackClickListener(this));
        // This entry is handled in onClick below, which starts the media-limit check.
        findViewById(R.id.main_ll_center).setOnClickListener(this);
        // The popup offers parents casual booking, hand over, non-attendance and sign in/out, staff the children not tagged
        boolean parent = AppPrefs.getString("pref_user_type", "").isEmpty() || AppPrefs.getString("pref_user_type", "").equalsIgnoreCase("parent");
        if (parent && AppPrefs.getBoolean("PREF_CONFIG_FEATURE_CASUAL_BOOKING", false)) {
            findViewById(R.id.main_popup_casual_booking).setVisibility(View.VISIBLE);
            findViewById(R.id.main_popup_casual_booking).setOnClickListener(this);
        }
        if (parent && AppPrefs.getBoolean("PREF_CONFIG_OWNA_MAIN_HANDOVER", false)) {
            findViewById(R.id.main_popup_hand_over).setVisibility(View.VISIBLE);
            findViewById(R.id.main_popup_hand_over).setOnClickListener(this);
        }
        if (parent && AppPrefs.getBoolean("PREF_CONFIG_FEATURE_PARENT_SIGN_CHILDREN_IN", false)) {
            findViewById(R.id.main_popup_sign_in_out).setVisibility(View.VISIBLE);
            findViewById(R.id.main_popup_sign_in_out).setOnClickListener(this);
        }
        // Parents get the non-attending entry and staff the not-tagged one. Staff always see
        // theirs; parents see it only when PREF_CONFIG_MISS_ATTENDANCE is set.
        int entry = parent ? R.id.main_popup_non_attending : R.id.main_popup_not_tagged;
        if (!parent || AppPrefs.getBoolean("PREF_CONFIG_MISS_ATTENDANCE", false)) findViewById(entry).setVisibility(View.VISIBLE);
        // The click listener is set even when the entry stays hidden.
        findViewById(entry).setOnClickListener(this);
        getSupportFragmentManager().addOnBackStackChangedListener(new ActivityRefreshTask(this));

        // After recreation the fragment manager has already restored the menu and the current tab,
        // so adding them again would stack duplicates; only the tab highlight is updated.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_fm_menu, new MenuFragment(), MenuFragment.class.getName())
                    .commit();
            int screen = getIntent().getIntExtra("intent_main_screen", 0);
            // Out-of-range values fall back to home. Example: screen 2 selects the calendar tab,
            // while 7 or −1 selects home.
            int tab = TABS[screen >= 0 && screen < TABS.length ? screen : 0];
            selectBottomTab(tab);
            replaceFragment(newTabFragment(tab), false);
        } else {
            syncBottomTabWithFragment();
        }
        showUpdatePrompt();
    }

    /**
     * Any id other than calendar, notifications or settings, including the home id, gives a
     * HomeFragment built with the timeline filter and title.
     */
    private BaseFragment newTabFragment(int tab) {
        if (tab == R.id.main_bottom_btn_calendar) return new CalendarFragment();
        if (tab == R.id.main_bottom_btn_clock) return new NotificationsFragment();
        if (tab == R.id.main_bottom_btn_setting) return new SettingFragment();
        return HomeFragment.Companion.newInstance(timelineFilter, timelineTitle);
    }

    /** Marks the tab button of the given id selected and the others not. */
    public void selectBottomTab(int id) {
        for (int tab : TABS) {
            findViewById(tab).setSelected(tab == id);
        }
    }

    /** After the back stack changes: select the tab of the fragment now shown. */
    public void syncBottomTabWithFragment() {
        // If the container holds none of the four tab fragment types, the current highlight stays
        // as it is; initialized is still set to true.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_container);
        if (fragment instanceof CalendarFragment) {
            selectBottomTab(R.id.main_bottom_btn_calendar);
        } else if (fragment instanceof NotificationsFragment) {
            selectBottomTab(R.id.main_bottom_btn_clock);
        } else if (fragment instanceof SettingFragment) {
            selectBottomTab(R.id.main_bottom_btn_setting);
        } else if (fragment instanceof HomeFragment) {
            selectBottomTab(R.id.main_bottom_btn_home);
        }
        initialized = true;
    }

    /** The centre "+" button shows the new-post popup; a second tap (or a tap beside it) hides it. */
    public void refreshCenterPopup() {
        View popup = findViewById(R.id.main_rl_popup);
        // Toggles the popup: it opens when it is not visible, and otherwise it is removed from the
        // layout (GONE).
        boolean show = popup.getVisibility() != View.VISIBLE;
        popup.setVisibility(show ? View.VISIBLE : View.GONE);
        // The centre button's selected state matches whether the popup is open.
        findViewById(R.id.main_bottom_btn_center).setSelected(show);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.main_ll_center) {
            // New post: the centre's media limit is checked first
            refreshCenterPopup();
            showProgressDialog();
            String centreId = AppPrefs.getString("pref_centre_id", "");
            // The check is queued asynchronously; its answer comes later through
            // OverLimitCallback, built with the view model and type 0.
            new DataApiClient().dataApi.checkMediaLimit(centreId).enqueue(new OverLimitCallback(getViewModel(), 0));
        } else if (id == R.id.main_popup_casual_booking) {
            // Each popup entry toggles the popup before it starts its screen.
            refreshCenterPopup();
            startActivity(new Intent(this, NorroTiaActivity.class));
        } else if (id == R.id.main_popup_hand_over) {
            refreshCenterPopup();
            startActivity(new Intent(this, HandOverActivity.class));
        } else if (id == R.id.main_popup_sign_in_out) {
            refreshCenterPopup();
            startActivity(new Intent(this, ParentSignChildrenInActivity.class));
        } else if (id == R.id.main_popup_non_attending) {
            refreshCenterPopup();
            startActivity(new Intent(this, QuasaDexActivity.class));
        } else if (id == R.id.main_popup_not_tagged) {
            refreshCenterPopup();
            startActivity(new Intent(this, NotTaggedActivity.class));
        } else if (id == R.id.main_bottom_btn_home) {
            // A home tab click that reaches this method gets the same handling as the shared tab
            // listener.
            new BottomNavClickListener(this).onClick(view);
        }
    }

    @Override
    public void setOverLimit(boolean overLimit, int type) {
        // Over the limit, the user only sees a toast. Otherwise the camera opens with
        // REQUEST_NEW_POST, so its result comes back to onActivityResult.
        if (overLimit) {
            showToast(R.string.main_over_limit);
        } else {
            Navigator.Launcher.openCamera(this, REQUEST_NEW_POST, null, true, false, false, false, false);
        }
    }

    /** The media picked for a new post go on to the upload screen. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result that carries data is used; the media list is passed to the
        // upload screen under the same extra key.
        if (requestCode == REQUEST_NEW_POST && resultCode == RESULT_OK && data != null) {
            Intent upload = new Intent(this, UploadActivity.class);
            upload.putExtra("intent_injury_media", data.getSerializableExtra("intent_injury_media"));
            startActivity(upload);
        } else if (requestCode == com.yalantis.ucrop.UCrop.REQUEST_CROP) {
            // the crop screen was started for the Settings tab's profile photo: its result goes to the tab
            getSupportFragmentManager().findFragmentById(R.id.activity_container).onActivityResult(requestCode, resultCode, data);
        }
    }

    /** The left menu: the toolbar's left button of each tab opens and closes the drawer. */
    @Override
    public void onAfterSetup() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Toggles the drawer at the START edge: an open drawer is closed, and a closed one is
        // opened.
        if (drawer.isDrawerOpen(android.view.Gravity.START)) {
            drawer.closeDrawer(android.view.Gravity.START);
        } else {
            drawer.openDrawer(android.view.Gravity.START);
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back presses are handled in this order: close the drawer, then close the popup, and only
        // then the default back action.
        if (drawer.isDrawerOpen(android.view.Gravity.START)) {
            drawer.closeDrawer(android.view.Gravity.START);
        } else if (findViewById(R.id.main_rl_popup).getVisibility() == View.VISIBLE) {
            refreshCenterPopup();
        } else {
            super.onBackPressed();
        }
    }

    /** The centre config names a newer build: offer the update, at most once a day after "later". */
    private void showUpdatePrompt() {
        SharedPreferences prefs = AppPrefs.preferences;
        // Without loaded preferences no prompt is shown.
        if (prefs == null) return;
        int latest;
        try {
            // A missing or non-numeric config version throws, and the method then returns without
            // a prompt.
            latest = Integer.parseInt(prefs.getString("PREF_CONFIG_APP_VER", ""));
        } catch (NumberFormatException e) {
            return;
        }
        int current;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The installed build's versionCode is compared with the configured number.
            current = info.versionCode;
        } catch (Exception e) {
            return;
        }
        // 0 means "later" was never chosen, so the snooze check passes.
        long promptTime = prefs.getLong("pref_update_prompt_time", 0L);
        // Example: configured 120, installed 118, "later" chosen 10 hours ago: 10 h is less than
        // 24 h, so there is no dialog. At 25 hours the dialog shows. If the configured number is
        // 118 or lower, there is never a dialog.
        if (latest <= current || new Date().getTime() - promptTime < UPDATE_PROMPT_SNOOZE) return;
        new AlertDialog.Builder(this)
                .setTitle(R.string.setting_update_app)
                .setMessage(R.string.main_update_message)
                .setPositiveButton(R.string.main_update_now, new ResetAppUrlListener(this))
                .setNegativeButton(R.string.main_update_later, UpdatePromptDismissListener.INSTANCE)
                .setCancelable(false)
                .show();
    }
}
