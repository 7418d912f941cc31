/*
 * Report screen for non-parent users. initData redirects parents to the main screen, wires the
 * filter button and builds the list of report-type title ids from configuration flags. It passes
 * that list to showReportTypes through the presenter's view, which shows progress and requests the
 * centre's rooms. The rooms arrive in showRooms, which stores them. If the intent names a report
 * page, showRooms matches that title against string resources, places the matching fragment and
 * sets the right toolbar icon. openTeldaDex acts on whichever fragment is current: report
 * fragments open their detail activity and pop themselves, and any other fragment is asked to
 * submit its report.
 */
package au.com.dortelio.ui.report.reports;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.nappydetails.SytalioDetailActivity;
import au.com.dortelio.ui.report.attendances.AttendancesFragment;
import au.com.dortelio.ui.sleepcheckdetails.SleepCheckDetailsActivity;
import au.com.dortelio.ui.sunscreendetail.SunscreenDetailActivity;
import au.com.dortelio.ui.temperaturedetails.TemperatureDetailActivity;
import au.com.dortelio.ui.view.CustomTextView;

import app.resources.ViewIds;
import app.mvvm.ui.BaseFragment;
import app.mvvm.ui.BaseFragment;
import app.network.DataApiClient;
import app.api.ApiService;
import app.report.bottle.BottleReportFragment;
import app.report.daily.DailyReportFragment;
import g.a.a.a.w1.nappyreport.SytalioChangesFragment;
import app.common.core.ui.report.reports.ReportApiCallback;
import app.common.core.ui.report.reports.ReportFilterClickListener;
import app.common.core.ui.report.reports.ReportPresenter;
import app.common.core.ui.report.reports.ReportView;
import app.report.sleep.SleepCheckFragment;
import app.report.fragment.ReportFragment;
import app.ui.report.temperature.TemperatureReportFragment;
import app.auth.AppPrefs;
import app.auth.Navigator;
import app.auth.RoomsCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ReportActivity extends BaseViewModelActivity<ReportView, ReportPresenter> implements ReportView {
    /**
     * Holds the last list passed to showRooms.
     */
    public List<RoomEntity> rooms;
    public static final int INITIAL_VALUE = 0;

    @Override
    public Class<ReportPresenter> getViewModelClass() {
        return ReportPresenter.class;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        ((ImageButton) this.findViewById(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((ImageButton) this.findViewById(ViewIds.toolbar_btn_right)).setVisibility(View.INVISIBLE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_report;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Must come before p.view is read further down; without an attached view, no report types
        // are passed on and no rooms are requested.
        this.attachView(this);
        String userType = "";
        SharedPreferences userPreferences = AppPrefs.preferences;
        if (userPreferences != null) {
            String type = userPreferences.getString("pref_user_type", "");
            if (type != null) {
                userType = type;
            }
        }
        // Same test as on the listing screen: an empty type or "parent" in any letter case counts
        // as a parent.
        boolean parent = userType.length() == 0 || StringsKt.equals(userType, "parent", true);
        if (parent) {
            Navigator.Launcher.openMainScreen(this, false, 0, "", true);
            return;
        }

        ((ImageButton) this.findViewById(ViewIds.toolbar_btn_filter)).setOnClickListener(new ReportFilterClickListener(this));

        ReportPresenter p = this.getViewModel();
        // Holds string resource ids in display order. With attendance and sunscreen enabled and
        // bottle disabled, the list is title_attendance, daily_info, sytalio_changes, sleep_check,
        // sunscreen_application.
        ArrayList<Integer> items = new ArrayList<>();
        SharedPreferences attendancePreferences = AppPrefs.preferences;
        // Missing preferences count as a disabled flag, and the same applies to the bottle and
        // sunscreen checks.
        if (attendancePreferences != null && attendancePreferences.getBoolean("PREF_CONFIG_ATTENDANCE_ON_TASKS", false)) {
            items.add(R.string.title_attendance);
        }

        items.add(R.string.daily_info);

        SharedPreferences bottlePreferences = AppPrefs.preferences;
        if (bottlePreferences != null && bottlePreferences.getBoolean("PREF_CONFIG_BOTTLE_FEATURE", false)) {
            items.add(R.string.title_bottle);
        }

        items.add(R.string.sytalio_changes);
        items.add(R.string.sleep_check);
        SharedPreferences sunscreenPreferences = AppPrefs.preferences;
        if (sunscreenPreferences != null && sunscreenPreferences.getBoolean("PREF_CONFIG_SUNSCREEN_REPORT", false)) {
            items.add(R.string.sunscreen_application);
        }


        // This hands the list to showReportTypes on this activity, which starts the rooms request.
        ReportView v = (ReportView) p.view;
        if (v != null) {
            v.showReportTypes(items);
        }
    }

    @Override
    public void showRooms(List<RoomEntity> rooms) {
        this.rooms = rooms;
        // The page is a display title, compared below with localized string resources rather than
        // an id.
        String reportPage = this.getIntent().getStringExtra("intent_report_page");
        // Without a page the rooms are stored but no fragment is placed, and the toolbar keeps its
        // current state.
        if (reportPage == null) {
            return;
        }

        CustomTextView title = (CustomTextView) this.findViewById(ViewIds.toolbar_txt_title);
        title.setText(reportPage);


        ((ImageButton) this.findViewById(ViewIds.toolbar_btn_filter)).setVisibility(View.GONE);
        ((ImageButton) this.findViewById(ViewIds.toolbar_btn_library)).setVisibility(View.GONE);
        ((ImageButton) this.findViewById(ViewIds.toolbar_btn_video)).setVisibility(View.GONE);

        // Daily info is tested first. The other titles are then checked in turn, and anything
        // unmatched falls through to the attendance fragment.
        if (!Intrinsics.areEqual(reportPage, getString(R.string.daily_info))) {
            if (Intrinsics.areEqual(reportPage, getString(R.string.sytalio_changes))) {
                SytalioChangesFragment f = new SytalioChangesFragment();
                this.replaceFragment(f, false);
                ((ImageButton) this.findViewById(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_listing_report);
            } else if (Intrinsics.areEqual(reportPage, getString(R.string.sleep_check))) {
                SleepCheckFragment f = new SleepCheckFragment();
                replaceFragment(f, false);
                ((ImageButton) this.findViewById(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_listing_report);
            } else if (Intrinsics.areEqual(reportPage, getString(R.string.sunscreen_application))) {
                ReportFragment f  = new ReportFragment();
                replaceFragment(f, false);
                ((ImageButton) findViewById(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_listing_report);
            } else if (Intrinsics.areEqual(reportPage, getString(R.string.title_bottle))) {
                BottleReportFragment f = new BottleReportFragment();
                replaceFragment(f, false);
                ((ImageButton) findViewById(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_check);
            } else if (Intrinsics.areEqual(reportPage, getString(R.string.temperature_checks))) {
                TemperatureReportFragment f = new TemperatureReportFragment();
                replaceFragment(f, false);
                ((ImageButton) findViewById(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_listing_report);
            } else {
                String eventDetails = this.getIntent().getStringExtra("intent_event_details");
                AttendancesFragment f = new AttendancesFragment();
                Bundle args = new Bundle();
                args.putString("attendance_date", eventDetails);
                f.setArguments(args);
                replaceFragment(f, false);
                ((ImageButton) findViewById(ViewIds.toolbar_btn_filter)).setVisibility(View.VISIBLE);
                ((ImageButton) findViewById(ViewIds.toolbar_btn_filter)).setImageResource(R.drawable.ic_action_change);
                ((ImageButton) findViewById(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_tab_calendar);
            }
        } else {
            // Daily info and bottle use the check icon; the other report pages use the listing
            // icon, and attendance uses the calendar icon.
            DailyReportFragment f = new DailyReportFragment();
            replaceFragment(f, false);
            ((ImageButton) findViewById(ViewIds.toolbar_btn_right )).setImageResource(R.drawable.ic_action_check);
        }

        ((ImageButton) this.findViewById(ViewIds.toolbar_btn_right)).setVisibility(View.VISIBLE);
    }

    @Override
    public void onLeftButtonClick() {
        // The left toolbar button, set up as back, simply closes this screen.
        finish();
    }

    @Override
    public void openTeldaDex() {
        // Looks up the fragment currently in activity_container; when none is there, nothing
        // happens.
        BaseFragment f = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.activity_container);
        if (f == null) {
          return;
        }

        Intent intent;
        if (f instanceof SytalioChangesFragment) {
            intent = new Intent(this, SytalioDetailActivity.class);
            startActivity(intent);
            // The detail activity is started first, then the report fragment is popped with true.
            popFragment(true);
        } else if (f instanceof ReportFragment) {
            intent = new Intent(this, SunscreenDetailActivity.class);
            startActivity(intent);
            popFragment(true);
        } else if (f instanceof SytalioChangesFragment) {
            intent = new Intent(this, SytalioDetailActivity.class);
            startActivity(intent);
            popFragment(true);
        } else if (f instanceof SleepCheckFragment) {
            intent = new Intent(this, SleepCheckDetailsActivity.class);
            startActivity(intent);
            popFragment(true);
        } else if (f instanceof TemperatureReportFragment) {
            intent = new Intent(this, TemperatureDetailActivity.class);

            startActivity(intent);
            popFragment(true);
        } else {
            // Fragments without a detail screen, such as the daily, bottle and attendance ones,
            // handle the action themselves through submitReport.
            f.submitReport();
        }
    }

    @Override
    public void showReportTypes(List<Integer> items) {
        // Progress is shown only while a view is attached to the presenter.
        ReportPresenter p = getViewModel();
        ReportView v = (ReportView) p.view;
        if (v != null) {
            v.showProgressDialog();
        }

        // Rooms are delivered to a RoomsCallback that holds this activity and this presenter-bound
        // callback.
        ReportApiCallback callBack = new ReportApiCallback(p);
        ApiService api = new DataApiClient().dataApi;

        SharedPreferences centrePreferences = AppPrefs.preferences;
        String centreId;
        // Credentials follow the same defaulting as the notes screen: a null preferences object or
        // a null value gives "".
        if (centrePreferences == null || (centreId = centrePreferences.getString("pref_centre_id", "")) == null) {
            centreId = "";
        }

        SharedPreferences userPreferences = AppPrefs.preferences;
        String userId;
        if (userPreferences == null || (userId = userPreferences.getString("pref_user_id", "")) == null) {
            userId = "";
        }

        String accessToken = "";
        SharedPreferences tokenPreferences = AppPrefs.preferences;
        if (tokenPreferences != null) {
            String token = tokenPreferences.getString("pref_user_tkn", "");
            if (token != null) {
                accessToken = token;
            }
        }

        // The request is enqueued rather than run inline, so showRooms happens later through the
        // callbacks.
        api.getRooms(centreId, userId, accessToken).enqueue(new RoomsCallback(this, callBack));
    }


}
