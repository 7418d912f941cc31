/*
 * Shows a centre's bottle reports filtered by room, in a swipeable list whose rows can be deleted
 * after confirmation. initData shows a progress dialog, starts an asynchronous rooms request and
 * prepares the swipe list. showRooms stores the rooms and fills the room spinner, and each
 * selection in the spinner requests the reports for that room. showReports puts a report list into
 * a new BottleReportAdapter. The rooms field links the spinner to the requests, because a selected
 * position is turned into a room id by indexing that list.
 */
package au.com.dortelio.ui.bottlesdetail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.mvvm.BaseView;
import app.network.DataApiClient;
import app.api.ApiService;
import app.lanreza.BottleReportAdapter;
import app.lanreza.DeleteReportListener;
import app.auth.ReportListCallback;
import app.lanreza.ReportGroupCallback;
import app.lanreza.ReportPresenter;
import app.lanreza.RoomFilterCallback;
import app.auth.AppPrefs;
import app.lanreza.ReportView;
import app.auth.RoomsCallback;
import app.common.recycler.ItemActionListener;
import app.auth.RoomsCallback;
import app.auth.ReportListCallback;
import app.auth.PreferenceReader;
import app.auth.UiUtils;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;
import au.com.dortelio.ui.view.swipelistview.SwipeListView;

import kotlin.UninitializedPropertyAccessException;

import java.util.List;

public final class LanreZaActivity
        extends BaseViewModelActivity<ReportView, ReportPresenter>
        implements ReportView, ItemActionListener {
    /**
     * The spinner position that stands for every room; selecting it sends "all" instead of a room
     * id.
     */
    public static final int DEFAULT_ROOM_POSITION;

    public BottleReportAdapter reportAdapter;
    /**
     * Set in showRooms and read by the spinner listener; every position other than
     * DEFAULT_ROOM_POSITION is used as a direct index into it.
     */
    public List<RoomEntity> rooms;

    static {
        DEFAULT_ROOM_POSITION = 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        attachView(this);
        // The dialog shown here is dismissed in showRooms or showReports.
        this.showProgressDialog();
        ReportPresenter presenter = getViewModel();
        // The rooms result goes through RoomsCallback, which is given this activity and a
        // RoomFilterCallback built on the presenter.
        RoomFilterCallback roomsCallback = new RoomFilterCallback(presenter);
        ApiService apiService = new DataApiClient().dataApi;
        // A missing preferences object or a null stored value sends an empty string, so the rooms
        // request never gets a null id or token.
        SharedPreferences centrePreferences = AppPrefs.preferences;
        String centreId;
        if (centrePreferences == null
                || (centreId = centrePreferences.getString("pref_centre_id", "")) == null) {
            centreId = "";
        }
        SharedPreferences userPreferences = AppPrefs.preferences;
        String userId;
        if (userPreferences == null
                || (userId = userPreferences.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        String token = "";
        SharedPreferences tokenPreferences = AppPrefs.preferences;
        if (tokenPreferences != null) {
            String storedToken = tokenPreferences.getString("pref_user_tkn", "");
            if (storedToken != null) {
                token = storedToken;
            }
        }
        apiService.getRooms(centreId, userId, token).enqueue(new RoomsCallback(this, roomsCallback));
        // The filter spinner is only kept where the tablet layout variant is in use
        if (LayoutInflater.from(this).inflate(R.layout.layout_tablet, null)
                .findViewById(R.id.layout_tablet) == null) {
            ((Spinner) findViewById(ViewIds.report_list_spn_filter)).setVisibility(View.GONE);
        }

        ((LinearLayout) findViewById(ViewIds.report_list_ll_filter)).setVisibility(View.VISIBLE);
        // The swipe mode is set on the same view that is configured below as an ordinary
        // RecyclerView.
        SwipeListView swipeListView = (SwipeListView) findViewById(ViewIds.report_details_recycler_view);

        swipeListView.setSwipeMode(1);
        RecyclerView recyclerView = (SwipeListView) findViewById(ViewIds.report_details_recycler_view);
        Context context = this;

        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(
                context, 1, false);
        if (recyclerView != null) {
            RecyclerView rvReport = recyclerView;

            // The size is not fixed because the list is rebuilt with the reports of each room that
            // is chosen.
            rvReport.setHasFixedSize(false);
            rvReport.setLayoutManager((RecyclerView.LayoutManager) layoutManager);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_report_details;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        ((ImageButton) findViewById(ViewIds.toolbar_btn_right)).setVisibility(View.INVISIBLE);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_left))
                .setImageResource(R.drawable.ic_action_back);
        ((CustomTextView) findViewById(ViewIds.toolbar_txt_title))
                .setText(R.string.title_bottle_details);
    }

    @Override
    public Class<ReportPresenter> getViewModelClass() {
        return ReportPresenter.class;
    }

    @Override
    public void showReports(List<ReportEntity> details) {
        this.dismissProgressDialog();
        // Each call builds a fresh adapter, so rows from the previously selected room are dropped
        // rather than merged.
        reportAdapter = new BottleReportAdapter(this, details);
        SwipeListView rvReport = (SwipeListView) findViewById(ViewIds.report_details_recycler_view);
        BottleReportAdapter adapter;
        if (reportAdapter != null) {
            adapter = reportAdapter;
            rvReport.setAdapter((RecyclerView.Adapter) adapter);
        } else {
            String propertyName = "mAdapter";
            throw new UninitializedPropertyAccessException(propertyName);
        }
    }

    @Override
    public void showRooms(List<RoomEntity> rooms) {
        this.dismissProgressDialog();
        // Rooms are stored before the spinner is set up so that the listener can turn positions
        // into ids.
        this.rooms = rooms;
        UiUtils.INSTANCE.setupRoomSpinner(this,
                (Spinner) findViewById(ViewIds.report_list_spn_room),
                rooms, -1,
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // The position is read back from the spinner rather than taken from the
                        // callback's own position argument.
                        int roomPosition = ((Spinner) LanreZaActivity.this
                                .findViewById(ViewIds.report_list_spn_room))
                                .getSelectedItemPosition();
                        // Example: position 0 requests "all", while position 3 requests
                        // rooms.get(3).getId(), so the stored list must line up with the spinner
                        // positions.
                        String roomId
                                = roomPosition != DEFAULT_ROOM_POSITION
                                ? LanreZaActivity.this.rooms.get(roomPosition).getId() : "all";
                        ReportPresenter presenter = LanreZaActivity.this.getViewModel();
                        // The progress dialog is shown only if the presenter still has a view
                        // attached.
                        BaseView reportView = (ReportView) presenter.view;
                        if (reportView != null) {
                            reportView.showProgressDialog();
                        }
                        // The report list result goes through ReportListCallback, which wraps a
                        // ReportGroupCallback on the presenter.
                        ReportGroupCallback reportsCallback = new ReportGroupCallback(presenter);
                        ApiService apiService = new DataApiClient().dataApi;
                        // The same empty-string fallbacks as in initData apply, but they are read
                        // again on every selection.
                        SharedPreferences centrePreferences = AppPrefs.preferences;
                        String centreId;
                        if (centrePreferences == null
                                || (centreId = centrePreferences.getString("pref_centre_id", "")) == null) {
                            centreId = "";
                        }
                        SharedPreferences userPreferences = AppPrefs.preferences;
                        String userId;
                        if (userPreferences == null
                                || (userId = userPreferences.getString("pref_user_id", "")) == null) {
                            userId = "";
                        }
                        String token = "";
                        SharedPreferences tokenPreferences = AppPrefs.preferences;
                        if (tokenPreferences != null) {
                            String storedToken = tokenPreferences.getString("pref_user_tkn", "");
                            if (storedToken != null) {
                                token = storedToken;
                            }
                        }
                        // Each selection starts a new report request for the chosen room, or for
                        // all rooms.
                        apiService.getBottleReports(centreId, roomId, userId, token).enqueue(new ReportListCallback(reportsCallback));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
    }

    @Override
    public void onDeleteResult(boolean status) {
    }

    @Override
    public void onItemAction(Object entity, View view, int index) {
        // Asks for confirmation before a delete; the tapped entity and this activity are passed to
        // DeleteReportListener for the dialog's answer.
        UiUtils uiUtils = UiUtils.INSTANCE;
        String delete = this.getString(R.string.delete);
        String message = this.getString(R.string.msg_are_you_sure_want_to_delete);
        String positive = this.getString(R.string.ok);
        String negative = this.getString(R.string.cancel);
        uiUtils.showAlertDialog(this, delete, message, positive, negative,
                new DeleteReportListener(entity, this), null, false);
    }
}
