/*
 * Builds the staff menu once a user request returns. The first user in the response body goes to
 * the presenter's view. When a menu was asked for, a list of SettingEntity rows is built in
 * display order from the user's status, the stored staff type, a tablet layout check and feature
 * flags in AppPrefs and ConfigPrefs. The finished list goes to the view and the progress dialog is
 * dismissed. Every preference read falls back to false or an empty string when
 * AppPrefs.preferences is null.
 */
package app.teldadex;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;

import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;

import app.network.BaseCallback;
import app.auth.AppPrefs;
import app.auth.ConfigPrefs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Retrofit callback that holds the presenter, flag and context it needs, because onResponse runs
 * later and receives only the call and the response.
 */
public final class StaffMenuLoader extends BaseCallback {

    public final StaffMenuPresenter presenter;
    /**
     * When false, onResponse only passes the user to the view and builds no menu.
     */
    public final boolean showMenu;
    /**
     * Used for the menu labels and for inflating the tablet check layout, so it must be able to
     * inflate views.
     */
    public final Context context;

    public StaffMenuLoader(StaffMenuPresenter staffMenuPresenter, boolean z, Context context2) {
        this.presenter = staffMenuPresenter;
        this.showMenu = z;
        this.context = context2;
    }

    /**
     * A null or empty body gives a null user, which the view still receives; the menu code then
     * treats the status as an empty string.
     */
    @Override
    public void onResponse(Call call, Response response) {
        UserEntity user;
        boolean z = false;
        List list = (List) response.body();
        if (list == null || ((Collection) list).isEmpty()) {
            user = null;
        } else {
            user = (UserEntity) ((List) response.body()).get(0);
        }
        SettingsView settingsView = this.presenter.view;
        if (settingsView != null) {
            settingsView.showUser(user);
        }
        // Everything below runs only for menu requests, and the order in which entries are added
        // here is the order the view shows them in.
        if (this.showMenu) {
            StaffMenuPresenter staffMenuPresenter = this.presenter;
            Context context2 = this.context;
            String status;
            // With no user the status is empty, so the staff check-in entry never appears; a user
            // whose status is null makes requireNonNull throw here.
            if (user == null) {
                status = "";
            } else {
                status = user.getStatus();
                Objects.requireNonNull(status);
            }
            ArrayList arrayList = new ArrayList();
            // The staff type comes from the preference "pref_staff_type". A missing store or value
            // leaves it empty, so only an exact "admin" adds the time sheets entry at the top of
            // the list.
            String str = "pref_staff_type";
            String str2 = "";
            SharedPreferences sharedPreferences = AppPrefs.preferences;
            if (sharedPreferences != null) {
                String string = sharedPreferences.getString(str, "");
                if (string != null) {
                    str2 = string;
                }
            }
            if (Objects.equals(str2, "admin")) {
                arrayList.add(new SettingEntity((int) R.drawable.ic_listing_staft_time_sheet, context2.getString(R.string.staff_time_sheets)));
            }
            arrayList.add(new SettingEntity((int) R.drawable.ic_listing_msg, context2.getString(R.string.staff_message_board)));
            arrayList.add(new SettingEntity((int) R.drawable.ic_listing_diary, context2.getString(R.string.staff_communication_diary)));
            arrayList.add(new SettingEntity((int) R.drawable.ic_trello_board, context2.getString(R.string.trello_board)));
            // tablet layout check
            boolean isTablet = LayoutInflater.from(context2).inflate(R.layout.layout_tablet, null).findViewById(R.id.layout_tablet) != null;
            // The device counts as a tablet when the inflated layout_tablet resource contains a
            // view with id layout_tablet. On tablets the phone-only no-check-in flag is never
            // read.
            if (isTablet) {
                boolean z2 = false;
                SharedPreferences sharedPreferences2 = AppPrefs.preferences;
                if (sharedPreferences2 != null) {
                    z2 = sharedPreferences2.getBoolean("PREF_CONFIG_STRICT_CENTRE_CHECKIN", false);
                }
                // Strict centre check-in hides only the centre check-in entry; the staff check-in
                // entry below it is still added.
                if (!z2) {
                    arrayList.add(new SettingEntity((int) R.drawable.ic_listing_check_in, context2.getString(R.string.centre_check_in)));
                }
                // Staff check-in appears only for status "centre checkin" or "signin". For
                // example, a non-admin tablet user with status "signin" and strict mode off gets
                // centre check-in and then staff check-in, right after the board entry.
                if (Objects.equals(status, "centre checkin") || Objects.equals(status, "signin")) {
                    arrayList.add(new SettingEntity((int) R.drawable.ic_listing_room, context2.getString(R.string.staff_check_in)));
                }
            } else {
                boolean z3 = false;
                SharedPreferences sharedPreferences3 = AppPrefs.preferences;
                if (sharedPreferences3 != null) {
                    z3 = sharedPreferences3.getBoolean("PREF_CONFIG_FEATURE_PHONE_NO_CENTRE_CHECK_IN", false);
                }
                // On phones this flag removes both check-in entries, whatever the status or the
                // strict setting.
                if (!z3) {
                    boolean z4 = false;
                    SharedPreferences sharedPreferences4 = AppPrefs.preferences;
                    if (sharedPreferences4 != null) {
                        z4 = sharedPreferences4.getBoolean("PREF_CONFIG_STRICT_CENTRE_CHECKIN", false);
                    }
                    if (!z4) {
                        arrayList.add(new SettingEntity((int) R.drawable.ic_listing_check_in, context2.getString(R.string.centre_check_in)));
                    }
                    if (Objects.equals(status, "centre checkin") || Objects.equals(status, "signin")) {
                        arrayList.add(new SettingEntity((int) R.drawable.ic_listing_room, context2.getString(R.string.staff_check_in)));
                    }
                }
            }
            // From here entries follow in a fixed order, and flagged entries are left out when
            // their flag is off or unset. Some entries pass ic_listing_report as a second
            // drawable.
            arrayList.add(new SettingEntity((int) R.drawable.ic_listing_check_list, context2.getString(R.string.check_list)));
            boolean z5 = false;
            SharedPreferences sharedPreferences5 = AppPrefs.preferences;
            if (sharedPreferences5 != null) {
                z5 = sharedPreferences5.getBoolean("PREF_CONFIG_ATTENDANCE_ON_TASKS", false);
            }
            if (z5) {
                arrayList.add(new SettingEntity((int) R.drawable.ic_listing_attend, (int) R.drawable.ic_listing_report, context2.getString(R.string.title_attendance)));
            }
            arrayList.add(new SettingEntity((int) R.drawable.ic_listing_info, (int) R.drawable.ic_listing_report, context2.getString(R.string.daily_info)));
            boolean z6 = false;
            SharedPreferences sharedPreferences6 = AppPrefs.preferences;
            if (sharedPreferences6 != null) {
                z6 = sharedPreferences6.getBoolean("PREF_CONFIG_DONT_SHOW_SLEEP", false);
            }
            // The sleep entry is shown by default and is hidden only when
            // PREF_CONFIG_DONT_SHOW_SLEEP is true, the reverse of the other flags.
            if (!z6) {
                arrayList.add(new SettingEntity((int) R.drawable.ic_listing_sleep, (int) R.drawable.ic_listing_report, context2.getString(R.string.sleep_check)));
            }
            // The bottle entry passes a third drawable, ic_listing_bottle_receipt, besides its
            // list and report icons.
            if (ConfigPrefs.isBottleFeatureEnabled()) {
                arrayList.add(new SettingEntity((int) R.drawable.ic_listing_bottle, (int) R.drawable.ic_listing_report, (int) R.drawable.ic_listing_bottle_receipt, context2.getString(R.string.title_bottle)));
            }
            boolean z7 = false;
            SharedPreferences sharedPreferences7 = AppPrefs.preferences;
            if (sharedPreferences7 != null) {
                z7 = sharedPreferences7.getBoolean("PREF_CONFIG_SYTALIO_CHANGE_FEATURE", false);
            }
            if (z7) {
                arrayList.add(new SettingEntity((int) R.drawable.ic_listing_sytalio, (int) R.drawable.ic_listing_report, context2.getString(R.string.sytalio_changes)));
            }
            boolean z8 = false;
            SharedPreferences sharedPreferences8 = AppPrefs.preferences;
            if (sharedPreferences8 != null) {
                z8 = sharedPreferences8.getBoolean("PREF_CONFIG_SUNSCREEN_REPORT", false);
            }
            if (z8) {
                arrayList.add(new SettingEntity((int) R.drawable.ic_listing_sunscreen, (int) R.drawable.ic_listing_report, context2.getString(R.string.sunscreen_application)));
            }
            arrayList.add(new SettingEntity((int) R.drawable.ic_listing_thermometer, (int) R.drawable.ic_listing_report, context2.getString(R.string.temperature_checks)));
            arrayList.add(new SettingEntity((int) R.drawable.ic_listing_dietary, context2.getString(R.string.title_allergies)));
            if (ConfigPrefs.isCurriculumProgramEnabled()) {
                arrayList.add(new SettingEntity((int) R.drawable.ic_listing_curriculum, context2.getString(R.string.curriculum_program)));
            }
            arrayList.add(new SettingEntity((int) R.drawable.ic_listing_roster, context2.getString(R.string.view_centre_roster)));
            arrayList.add(new SettingEntity((int) R.drawable.ic_listing_qip, context2.getString(R.string.view_centre_qip)));
            arrayList.add(new SettingEntity((int) R.drawable.ic_listing_feedback, context2.getString(R.string.staff_reflections)));
            arrayList.add(new SettingEntity((int) R.drawable.ic_staff_document, context2.getString(R.string.staff_document)));
            arrayList.add(new SettingEntity((int) R.drawable.ic_listing_meeting, context2.getString(R.string.staff_meeting_minutes)));
            arrayList.add(new SettingEntity((int) R.drawable.ic_listing_check_list, context2.getString(R.string.evacuation_checklist)));
            arrayList.add(new SettingEntity((int) R.drawable.ic_listing_incident, context2.getString(R.string.injury_reports)));
            arrayList.add(new SettingEntity((int) R.drawable.ic_listing_hazard, context2.getString(R.string.hazard_maintain)));
            if (ConfigPrefs.isFormBuilderEnabled()) {
                arrayList.add(new SettingEntity((int) R.drawable.ic_listing_form, context2.getString(R.string.forms)));
            }
            // Reuses z, which was set to false at the top, for the swap shop flag.
            SharedPreferences sharedPreferences9 = AppPrefs.preferences;
            if (sharedPreferences9 != null) {
                z = sharedPreferences9.getBoolean("PREF_CONFIG_SWAPSHOP", false);
            }
            if (z) {
                arrayList.add(new SettingEntity((int) R.drawable.ic_listing_market, context2.getString(R.string.swap_shop)));
            }
            arrayList.add(new SettingEntity((int) R.drawable.ic_listing_schooling, context2.getString(R.string.schooling_online)));
            arrayList.add(new SettingEntity((int) R.drawable.ic_listing_library, context2.getString(R.string.book_library)));
            arrayList.add(new SettingEntity((int) R.drawable.ic_staff_directory, context2.getString(R.string.staff_directory)));
            // The presenter's view is read again and null-checked before each call. showSettings
            // runs before dismissProgressDialog, so the list is in place when the dialog closes.
            // When showMenu is false, neither call is made here.
            SettingsView settingsView2 = (SettingsView) staffMenuPresenter.view;
            if (settingsView2 != null) {
                settingsView2.showSettings(arrayList);
            }
            SettingsView settingsView3 = (SettingsView) staffMenuPresenter.view;
            if (settingsView3 != null) {
                settingsView3.dismissProgressDialog();
            }
        }
    }
}
