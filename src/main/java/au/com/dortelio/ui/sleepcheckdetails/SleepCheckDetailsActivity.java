/*
 * Shows sleep-check reports for a chosen room in a swipeable list and lets the user delete an
 * entry after a confirmation dialog. initData attaches this activity as the ReportPresenter's
 * view, sets up the list, and requests the rooms with the centre id, user id and token read from
 * AppPrefs. The response goes to a RoomsCallback built from this activity and a RoomListCallback
 * that wraps the presenter. showRooms fills the room spinner, and each selection fetches sleep
 * checks on an IO thread, with the result or error delivered on the main thread to callbacks that
 * wrap the presenter. showReports then swaps in a fresh adapter, and onItemAction raises the
 * delete confirmation.
 */
package au.com.dortelio.ui.sleepcheckdetails;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.report.reports.ReportActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;
import au.com.dortelio.ui.view.swipelistview.SwipeListView;

import app.resources.ViewIds;
import app.mvvm.BaseView;
import app.network.DataApiClient;
import app.api.ApiService;
import app.api.OwnaApi;
import app.common.recycler.ItemActionListener;
import app.report.ReportAdapter;
import app.report.ReportErrorCallback;
import app.report.ReportLoadCallback;
import app.report.ReportPresenter;
import app.report.ReportView;
import app.report.RoomListCallback;
import app.report.SleepCheckDeleteListener;
import app.auth.AppPrefs;
import app.auth.RoomsCallback;
import app.auth.UiUtils;

import java.util.List;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.functions.Functions;

/**
 * Acts both as the presenter's ReportView and as the row action listener, and is passed as the
 * context to ReportAdapter and SleepCheckDeleteListener.
 */
public final class SleepCheckDetailsActivity
extends BaseViewModelActivity<ReportView, ReportPresenter>
implements ReportView, ItemActionListener
{
    /**
     * The selection handler reads mRooms.get(position) directly, so the spinner that
     * setupRoomSpinner builds must keep rooms at the same positions as this list; position 0 is
     * never looked up.
     */
    public List<RoomEntity> mRooms;

    /**
     * Replaced by a new adapter on every showReports call.
     */
    public ReportAdapter mAdapter;

    public static final int DEFAULT_POSITION = 0;

    public SleepCheckDetailsActivity() {
        super();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_report_details;
    }

    @Override
    public Class<ReportPresenter> getViewModelClass() {
        return ReportPresenter.class;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // attachView runs before the rooms request; the room selection handler later reads the
        // presenter's view field to show the progress dialog and skips that step when the field is
        // null.
        this.attachView(this);
        // Only the tablet variant of layout_tablet contains a view with this id
        boolean isTablet = LayoutInflater.from(this).inflate(R.layout.layout_tablet, null)
                .findViewById(R.id.layout_tablet) != null;
        // On phones only the filter spinner is removed, while the filter container below is made
        // visible in both cases.
        if (!isTablet) {
            ((Spinner)this.findViewById(ViewIds.report_list_spn_filter)).setVisibility(View.GONE);
        }
        ((LinearLayout)this.findViewById(ViewIds.report_list_ll_filter)).setVisibility(View.VISIBLE);
        SwipeListView swipeListView = (SwipeListView)this.findViewById(ViewIds.report_details_recycler_view);
        LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(this, 1, false);
        // The list is configured only if the layout has the recycler view; setup continues either
        // way and still sends the rooms request.
        if (swipeListView != null) {
            swipeListView.setHasFixedSize(false);
            swipeListView.setLayoutManager(linearLayoutManagerWrapper);
        }
        ReportPresenter reportPresenter = this.getViewModel();
        RoomListCallback roomListCallback = new RoomListCallback(reportPresenter);
        ApiService apiService = new DataApiClient().dataApi;
        SharedPreferences centrePrefs = AppPrefs.preferences;
        String centreId;
        // Each preference falls back to an empty string when AppPrefs.preferences is null or the
        // stored value is null, so the request always gets non-null arguments.
        if (centrePrefs == null || (centreId = centrePrefs.getString("pref_centre_id", "")) == null) {
            centreId = "";
        }
        SharedPreferences userPrefs = AppPrefs.preferences;
        String userId;
        if (userPrefs == null || (userId = userPrefs.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        String userToken = "";
        SharedPreferences tokenPrefs = AppPrefs.preferences;
        if (tokenPrefs != null) {
            String storedToken = tokenPrefs.getString("pref_user_tkn", "");
            if (storedToken != null) {
                userToken = storedToken;
            }
        }
        // The call-based rooms request is queued asynchronously, and this method returns before
        // any rooms arrive.
        apiService.getRooms(centreId, userId, userToken).enqueue(new RoomsCallback(this, roomListCallback));
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        ((ImageButton)this.findViewById(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_clock);
        ((ImageButton)this.findViewById(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((CustomTextView)this.findViewById(ViewIds.toolbar_txt_title)).setText(R.string.title_sleep_check_details);
    }

    /**
     * Dismisses the progress dialog before storing the list and building the spinner.
     */
    @Override
    public void showRooms(List<RoomEntity> mRooms) {
        this.dismissProgressDialog();
        this.mRooms = mRooms;
        Spinner roomSpinner = (Spinner)this.findViewById(ViewIds.report_list_spn_room);
        // Each selection sends a new sleep-check request, and no earlier request is cancelled or
        // tracked.
        UiUtils.INSTANCE.setupRoomSpinner(this, roomSpinner, mRooms, -1, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
                String roomId;
                // The first entry selects all rooms
                if (position != 0) {
                    // Example: choosing position 2 sends the id of mRooms.get(2), while position 0
                    // sends the literal all.
                    roomId = SleepCheckDetailsActivity.this.mRooms.get(position).getId();
                }
                else {
                    roomId = "all";
                }
                ReportPresenter reportPresenter = SleepCheckDetailsActivity.this.getViewModel();
                BaseView reportView = (ReportView)reportPresenter.view;
                if (reportView != null) {
                    reportView.showProgressDialog();
                }
                // A new DataApiClient is built for each selection, and its Rx API is used here
                // instead of the call-based dataApi used for the rooms request.
                OwnaApi rxDataApi = new DataApiClient().rxDataApi;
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
                String userToken = "";
                SharedPreferences tokenPrefs = AppPrefs.preferences;
                if (tokenPrefs != null) {
                    String storedToken = tokenPrefs.getString("pref_user_tkn", "");
                    if (storedToken != null) {
                        userToken = storedToken;
                    }
                }
                // The work runs on the IO scheduler and both callbacks run on the main thread;
                // Functions.EMPTY_ACTION makes completion a no-op.
                rxDataApi.getSleepChecks(centreId, userId, userToken, roomId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ReportLoadCallback(reportPresenter), new ReportErrorCallback(reportPresenter), Functions.EMPTY_ACTION);
            }

            // Clearing the selection leaves the current list as it is.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Passes the localized sleep_check string as intent_report_page, then finishes this screen so
     * Back does not return to it.
     */
    @Override
    public void openTeldaDex() {
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("intent_report_page", this.getString(R.string.sleep_check));
        this.startActivity(intent);
        this.finish();
    }

    /**
     * The old adapter is discarded rather than updated, so each call rebuilds the whole list.
     */
    @Override
    public void showReports(List<ReportEntity> list) {
        this.mAdapter = new ReportAdapter(this, list);
        SwipeListView swipeListView = (SwipeListView)this.findViewById(ViewIds.report_details_recycler_view);
        swipeListView.setAdapter(this.mAdapter);
    }

    /**
     * Only the item object goes on to the dialog, wrapped with this activity in a
     * SleepCheckDeleteListener; the view and position arguments are ignored.
     */
    @Override
    public void onItemAction(Object o, View view, int n) {
        UiUtils uiUtils = UiUtils.INSTANCE;
        String title = this.getString(R.string.delete);
        String message = this.getString(R.string.msg_are_you_sure_want_to_delete);
        String positive = this.getString(R.string.ok);
        String negative = this.getString(R.string.cancel);
        uiUtils.showAlertDialog(this, title, message, positive, negative, new SleepCheckDeleteListener(this, o), null, false);
    }
}
