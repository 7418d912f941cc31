/*
 * Lists sunscreen reports and lets the user filter them by room, confirm deletion of one, or jump
 * to the report screen. initData configures the swipeable list and filter bar, then starts two
 * independent requests: rooms, through RoomsCallback wrapping a RoomListCallback, and sunscreen
 * reports, through ReportListCallback. showReports keeps the unfiltered list in reportEntities and
 * displays it. showRooms fills the room spinner, whose listener rebuilds the adapter from
 * reportEntities filtered by room name. Because the two requests can finish in either order, the
 * room filter tolerates reports that have not arrived yet.
 */
package au.com.dortelio.ui.sunscreendetail;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.report.reports.ReportActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;
import au.com.dortelio.ui.view.swipelistview.SwipeListView;

import app.resources.ViewIds;
import app.network.DataApiClient;
import app.api.ApiService;
import app.common.recycler.ItemActionListener;
import app.sytalio.report.DeleteConfirmListener;
import app.sytalio.report.ReportAdapter;
import app.sytalio.report.ReportListCallback;
import app.sytalio.report.ReportPresenter;
import app.sytalio.report.ReportView;
import app.sytalio.report.RoomListCallback;
import app.auth.AppPrefs;
import app.auth.RoomsCallback;
import app.auth.UiUtils;

import java.util.ArrayList;
import java.util.List;

public final class SunscreenDetailActivity
    extends BaseViewModelActivity<ReportView, ReportPresenter>
    implements ReportView, ItemActionListener {

    /**
     * Spinner position 0 means no room filter; every other position selects one room.
     */
    public static final int DEFAULT_FILTER = 0;
    /**
     * Points to the adapter most recently built by updateReportList.
     */
    public ReportAdapter reportAdapter;
    /**
     * The unfiltered report list; filtering always starts from it and never changes it.
     */
    public ArrayList<ReportEntity> reportEntities;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_report_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        attachView(this);

        SwipeListView swipeListReport = findViewById(
            ViewIds.report_details_recycler_view);
        swipeListReport.setSwipeMode(1);

        RecyclerView recyclerReport = findViewById(
            ViewIds.report_details_recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManagerWrapper(
            this, RecyclerView.VERTICAL, false);
        if (recyclerReport != null) {
            // False because the list's size changes whenever the adapter is swapped for a filtered
            // one.
            recyclerReport.setHasFixedSize(false);
            recyclerReport.setLayoutManager(mLayoutManager);
        }

        // The tablet layout only contains this view on tablet-sized screens
        boolean isTablet =
            LayoutInflater.from(this)
                .inflate(R.layout.layout_tablet, null)
                .findViewById(R.id.layout_tablet)
            != null;
        // On non-tablet layouts only the filter spinner is hidden; the filter row is made visible
        // below in both cases.
        if (!isTablet) {
            Spinner spnFilter = findViewById(
                ViewIds.report_list_spn_filter);
            spnFilter.setVisibility(View.GONE);
        }
        LinearLayout linearFilter = findViewById(
            ViewIds.report_list_ll_filter);
        linearFilter.setVisibility(View.VISIBLE);

        ReportPresenter presenter = getViewModel();
        // The room callback is wrapped in a RoomsCallback that also receives this activity.
        RoomListCallback roomListCallback = new RoomListCallback(presenter);
        ApiService roomApi = new DataApiClient().dataApi;
        // Centre id, user id and token come from AppPrefs.preferences, each defaulting to the
        // empty string when the preferences object is absent or the value is null; the report
        // request below reads them again into its own variables.
        SharedPreferences centrePrefs = AppPrefs.preferences;
        String centreId;
        if (centrePrefs == null || (centreId = centrePrefs.getString("pref_centre_id", "")) == null) {
            centreId = "";
        }
        SharedPreferences userPrefs = AppPrefs.preferences;
        String userId;
        if (userPrefs == null || (userId = userPrefs.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        SharedPreferences tokenPrefs = AppPrefs.preferences;
        String token;
        if (tokenPrefs == null || (token = tokenPrefs.getString("pref_user_tkn", "")) == null) {
            token = "";
        }
        // The rooms and reports requests run concurrently, so rooms can reach showRooms before any
        // reports are stored.
        roomApi.getRooms(centreId, userId, token)
            .enqueue(
                new RoomsCallback(this, roomListCallback));

        ReportPresenter viewModel = getViewModel();
        ReportView reportView = viewModel.view;
        // Progress is shown only for the report request, and only when a view is attached to the
        // presenter.
        if (reportView != null) reportView.showProgressDialog();
        ApiService reportApi = new DataApiClient().dataApi;
        SharedPreferences reportCentrePrefs = AppPrefs.preferences;
        String reportCentreId;
        if (reportCentrePrefs == null
                || (reportCentreId = reportCentrePrefs.getString("pref_centre_id", "")) == null) {
            reportCentreId = "";
        }
        SharedPreferences reportUserPrefs = AppPrefs.preferences;
        String reportUserId;
        if (reportUserPrefs == null
                || (reportUserId = reportUserPrefs.getString("pref_user_id", "")) == null) {
            reportUserId = "";
        }
        SharedPreferences reportTokenPrefs = AppPrefs.preferences;
        String reportToken;
        if (reportTokenPrefs == null
                || (reportToken = reportTokenPrefs.getString("pref_user_tkn", "")) == null) {
            reportToken = "";
        }
        reportApi.getSunscreenReports(reportCentreId, reportUserId, reportToken)
            .enqueue(new ReportListCallback(viewModel));
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        ImageButton imgBtnLeft = findViewById(
            ViewIds.toolbar_btn_left);
        imgBtnLeft.setImageResource(R.drawable.ic_action_back);

        CustomTextView txt_title = findViewById(
            ViewIds.toolbar_txt_title);
        txt_title.setText(R.string.title_sunscreen_details);

        ImageButton rightImagBtn = findViewById(
            ViewIds.toolbar_btn_right);
        rightImagBtn.setImageResource(R.drawable.ic_action_sun);
        // Clearing the tint lets the sun drawable show its own colours instead of the toolbar's
        // tint.
        rightImagBtn.setImageTintList(null);
    }

    @Override
    public Class<ReportPresenter> getViewModelClass() {
        return ReportPresenter.class;
    }

    @Override
    public void showReports(List<ReportEntity> changes) {
        // The cast requires the presenter to pass an ArrayList; the list is kept unfiltered for
        // the room spinner.
        reportEntities = (ArrayList<ReportEntity>) changes;

        updateReportList(reportEntities);
    }

    @Override
    public void showRooms(List<RoomEntity> rooms) {
        Spinner spnRoom = findViewById(ViewIds.report_list_spn_room);

        UiUtils.INSTANCE.setupRoomSpinner(this, spnRoom, rooms, -1, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Choosing the default entry shows the full list again, as stored by showReports.
                if (pos == DEFAULT_FILTER) {
                    updateReportList(reportEntities);
                    return;
                }

                // With no reports loaded yet, or an empty list, choosing a room leaves the current
                // adapter as it is.
                if (reportEntities != null && !reportEntities.isEmpty()) {
                    ArrayList<ReportEntity> clone = new ArrayList<>();
                    // The spinner position indexes rooms directly, so spinner entries and rooms
                    // must line up one to one; for example, position 2 keeps only reports whose
                    // room name equals rooms.get(2)'s name.
                    String roomName = rooms.get(pos).getRoomName();

                    for (ReportEntity item : reportEntities) {
                        // Objects.equals lets a null room name match only reports whose room name
                        // is also null.
                        if (java.util.Objects.equals(item.getRoomName(), roomName))
                            clone.add(item);
                    }
                    // The filtered copy is shown while reportEntities stays whole, so returning to
                    // position 0 restores every report.
                    updateReportList(clone);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
    }

    public final void updateReportList(List<ReportEntity> reportEntities1) {
        // A new adapter is built for each list rather than updating the old one.
        reportAdapter = new ReportAdapter(this, reportEntities1);
        SwipeListView swipeListView = findViewById(
            ViewIds.report_details_recycler_view);
        swipeListView.setAdapter(reportAdapter);
    }

    @Override
    public void onItemAction(Object item, View view, int pos) {
        // Nothing is deleted here; the confirm action is delegated to DeleteConfirmListener, which
        // receives this activity and the tapped item.
        UiUtils.INSTANCE.showAlertDialog(
            this,
            getString(R.string.delete),
            getString(R.string.msg_are_you_sure_want_to_delete),
            getString(R.string.ok),
            getString(R.string.cancel),
            new DeleteConfirmListener(this, item),
            null,
            false
        );
    }

    @Override
    public void openTeldaDex() {
        // Opens the report screen on the sunscreen page; finish() removes this screen, so going
        // back from ReportActivity does not return here.
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("intent_report_page", getString(R.string.sunscreen_application));
        startActivity(intent);
        finish();
    }
}
