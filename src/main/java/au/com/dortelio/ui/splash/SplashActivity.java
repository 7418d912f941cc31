/*
 * Runs the launch screen: it runs a DeleteMediaFolderTask, treats a non-empty stored user id as
 * logged in, shows an animation or a static logo, and then routes to the next screen. When a raw
 * splash_gif resource loads, a SplashNavigationCallback attached to the one-shot animation carries
 * the login flag. Otherwise showLogoThenNavigate posts a SplashNavigationRunnable one second
 * later. navigateNext chooses the destination from the push extra and from the stored PIN mode,
 * staff type, user type and attendance mode values. It finishes the splash on every path except
 * PIN mode.
 */
package au.com.dortelio.ui.splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;
import au.com.dortelio.ui.hazardlogs.list.ElteRexActivity;

import app.resources.ViewIds;
import app.mvvm.BaseView;
import app.splash.DeleteMediaFolderErrorHandler;
import app.splash.DeleteMediaFolderTask;
import app.splash.IgnoreBooleanConsumer;
import app.splash.SplashNavigationCallback;
import app.splash.SplashNavigationRunnable;
import app.splash.SplashPresenter;
import app.auth.ApiHelper;
import app.auth.AppPrefs;
import app.auth.ConfigPrefs;
import app.auth.Navigator;

import java.io.IOException;

import kotlin.text.StringsKt;

import io.reactivex.rxjava3.core.Single;

import pl.droidsonroids.gif.GifDrawable;

public final class SplashActivity
extends BaseViewModelActivity
implements BaseView
{
    public static final int DEFAULT_POSITION = 0;

    public SplashActivity() {
        super();
    }

    @Override
    public int getLayoutResId() {
        // Each time the layout id is requested, this sets system UI visibility flags on the decor
        // view as a side effect before returning the id.
        final View decorView = this.getWindow().getDecorView();
        decorView.setSystemUiVisibility(0x2 | 0x4);
        return R.layout.activity_splash;
    }

    @Override
    public Class<SplashPresenter> getViewModelClass() {
        return SplashPresenter.class;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        this.attachView(this);
        this.getViewModel();
        DeleteMediaFolderTask deleteMediaFolderTask = new DeleteMediaFolderTask(this);
        // Because Single.fromCallable has no subscribeOn here, the task runs on the current thread
        // during subscribe. Its boolean result is ignored, and its errors go to
        // DeleteMediaFolderErrorHandler.
        Single.fromCallable(deleteMediaFolderTask).subscribe(IgnoreBooleanConsumer.INSTANCE, DeleteMediaFolderErrorHandler.INSTANCE);
        SharedPreferences firstPrefs = AppPrefs.preferences;
        if (firstPrefs != null) {
            firstPrefs.getString("pref_user_id", "");
        }
        String userId = "";
        SharedPreferences userPrefs = AppPrefs.preferences;
        if (userPrefs != null) {
            String storedUserId = userPrefs.getString("pref_user_id", "");
            if (storedUserId != null) {
                userId = storedUserId;
            }
        }
        // A null preferences object or a null stored id leaves userId empty, which counts as
        // logged out.
        final boolean isLoggedIn = userId.length() > 0;
        // getIdentifier returns 0 when there is no raw resource named splash_gif, which sends
        // control to the static logo path.
        int identifier = this.getResources().getIdentifier("splash_gif", "raw", this.getPackageName());
        if (identifier != 0) {
            // An IOException while decoding the GIF falls through to the static logo, the same as
            // a missing resource.
            try {
                final Resources resources = this.getResources();
                GifDrawable gifDrawable = new GifDrawable(resources, identifier);
                // A loop count of 1 plays the animation a single time.
                gifDrawable.setLoopCount(1);
                SplashNavigationCallback navigationCallback = new SplashNavigationCallback(this, isLoggedIn);
                gifDrawable.addAnimationListener(navigationCallback);
                ((ImageView)this.findViewById(ViewIds.login_imv_logo)).setImageDrawable(gifDrawable);
                // Returning here leaves navigation to the animation listener and skips the static
                // logo fallback.
                return;
            }
            catch (IOException ex) {}
        }
        // No animated splash available: show the static logo instead
        this.showLogoThenNavigate(isLoggedIn);
    }

    public final void showLogoThenNavigate(final boolean isLoggedIn) {
        ((ImageView)this.findViewById(ViewIds.login_imv_logo)).setImageResource(R.drawable.imv_splash);
        // The runnable gets the same login flag after 1000 ms on the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashNavigationRunnable(this, isLoggedIn), 1000L);
    }

    /**
     * Checks in order: logged out goes to AuthActivity; a push launch opens the main screen; PIN
     * mode opens AuthActivity; maintenance staff open ElteRexActivity; otherwise attendance mode
     * or the main screen.
     */
    public final void navigateNext(final boolean isLoggedIn) {
        if (isLoggedIn) {
            Intent intent = this.getIntent();
            // A push launch skips the PIN, staff and attendance checks and finishes at once.
            if (intent.getBooleanExtra("intent_open_from_push", false)) {
                Navigator.Launcher.openMainScreen(this, true, 0, "", true);
                this.finish();
                return;
            }
            SharedPreferences pinPrefs = AppPrefs.preferences;
            boolean pinModeEnabled;
            if (pinPrefs != null) {
                pinModeEnabled = pinPrefs.getBoolean("pref_is_pin_mode_enabled", false);
            }
            else {
                pinModeEnabled = false;
            }
            // This branch returns before finish, so the splash stays in the back stack under
            // AuthActivity.
            if (pinModeEnabled) {
                this.startActivity(new Intent(this, AuthActivity.class));
                return;
            }
            SharedPreferences attendancePrefs = AppPrefs.preferences;
            boolean attendanceModeEnabled;
            if (attendancePrefs != null) {
                attendanceModeEnabled = attendancePrefs.getBoolean("pref_is_attendance_mode_enabled", false);
            }
            else {
                attendanceModeEnabled = false;
            }
            String userType = "";
            SharedPreferences staffPrefs = AppPrefs.preferences;
            String staffType;
            if (staffPrefs == null || (staffType = staffPrefs.getString("pref_staff_type", "")) == null) {
                staffType = "";
            }
            // The comparison ignores case, so Maintenance and MAINTENANCE match as well.
            if (StringsKt.equals(staffType, "maintenance", true)) {
                Intent hazardIntent = new Intent(this, ElteRexActivity.class);
                hazardIntent.putExtra("intent_check_list_certain_staff", true);
                this.startActivity(hazardIntent);
            }
            else {
                SharedPreferences userTypePrefs = AppPrefs.preferences;
                if (userTypePrefs != null) {
                    String storedUserType = userTypePrefs.getString("pref_user_type", "");
                    if (storedUserType != null) {
                        userType = storedUserType;
                    }
                }
                // Example: user type staff with attendance mode on opens AttendanceModeActivity,
                // while an empty type or PARENT opens the main screen even with attendance mode
                // on.
                boolean isParentOrUnknown = userType.length() == 0 || StringsKt.equals(userType, "parent", true);
                if (!isParentOrUnknown && attendanceModeEnabled) {
                    this.startActivity(new Intent(this, AttendanceModeActivity.class));
                }
                else {
                    // User data is posted only on this branch, before the main screen opens.
                    ApiHelper.INSTANCE.postUserData();
                    Navigator.Launcher.openMainScreen(this, false, 0, "", true);
                }
            }
        }
        else {
            this.startActivity(new Intent(this, AuthActivity.class));
        }
        // The logged-out path and every logged-in path that does not return early finish the
        // splash here.
        this.finish();
    }

    /**
     * Clears the stored child ids and name first. For a logged-in user, navigation waits until
     * ConfigPrefs.loadConfig runs the DoneCallback, while a logged-out user navigates at once.
     */
    public final void clearChildPrefsAndNavigate(final boolean isLoggedIn) {
        final AppPrefs preferences = AppPrefs.INSTANCE;
        preferences.putString("pref_child_ids", "");
        preferences.putString("pref_child_name", "");
        if (isLoggedIn) {
            ConfigPrefs.loadConfig(this, false, true, new ConfigPrefs.DoneCallback() {
                @Override
                public void run() {
                    SplashActivity.this.navigateNext(true);
                }
            });
            return;
        }
        this.navigateNext(false);
    }

}
