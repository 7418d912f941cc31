/*
 * Shows sytalio change reports for a centre, filtered by room, in a swipeable list. initData reads
 * the centre id, user id and token from shared preferences and enqueues an asynchronous rooms
 * request, whose callback is built around the presenter. showRooms and showSytalioReports are the
 * SytalioView entry points for rooms and reports. Each room selection enqueues a change request
 * whose result ends in a rebuilt list adapter. Item actions open a delete confirmation, and
 * openTeldaDex leaves for the report screen.
 */
package au.com.dortelio.ui.nappydetails;

import retrofit2.Callback;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.mvvm.BaseView;
import app.network.DataApiClient;
import app.api.ApiService;
import app.common.recycler.ItemActionListener;
import app.sytalio.SytalioAdapter;
import app.sytalio.SytalioDeleteListener;
import app.sytalio.SytalioPresenter;
import app.sytalio.SytalioReportLoadCallback;
import app.sytalio.SytalioRoomListCallback;
import app.sytalio.SytalioView;
import app.auth.AppPrefs;
import app.auth.RoomsCallback;
import app.auth.UiUtils;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.report.reports.ReportActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;
import au.com.dortelio.ui.view.swipelistview.SwipeListView;

import java.util.List;

public final class SytalioDetailActivity
        extends BaseViewModelActivity<SytalioView, SytalioPresenter>
        implements SytalioView, ItemActionListener {

    /**
     * Spinner index treated as all rooms: selecting it sends "-" as both room id and room name
     * instead of indexing rooms.
     */
    public final static int ALL_ROOMS_POSITION = 0;

    /**
     * Rooms from the last showRooms call, read by the spinner listener; null until the first rooms
     * result arrives.
     */
    public List<RoomEntity> rooms;

    /**
     * Adapter from the most recent showSytalioReports call, replaced on each one.
     */
    public SytalioAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The view is attached before any request is enqueued, so the presenter has a view by the
        // time a callback runs. The progress dialog shown here is dismissed in showRooms.
        attachView(this);
        showProgressDialog();
        SytalioPresenter viewModel = getViewModel();
        SytalioRoomListCallback callBack = new SytalioRoomListCallback(viewModel);
        ApiService api = new DataApiClient().dataApi;
        // Each preference falls back to an empty string when the preferences object is missing or
        // the stored value is null, so the request always gets three non-null strings; preferences
        // is re-read before each key.
        SharedPreferences prefs = AppPrefs.preferences;
        String centreId;
        if (prefs == null || (centreId = prefs.getString("pref_centre_id", "")) == null) {
            centreId = "";
        }
        prefs = AppPrefs.preferences;
        String userId;
        if (prefs == null || (userId = prefs.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        prefs = AppPrefs.preferences;
        String token;
        if (prefs == null || (token = prefs.getString("pref_user_tkn", "")) == null) {
            token = "";
        }
        // Retrofit's enqueue runs the rooms request asynchronously; RoomsCallback receives this
        // activity and the presenter-backed room callback.
        api.getRooms(centreId, userId, token).enqueue(new RoomsCallback(this, callBack));

        // The filter spinner is only kept when the tablet layout variant is in use
        if (LayoutInflater.from(this).inflate(R.layout.layout_tablet, null)
                .findViewById(R.id.layout_tablet) == null) {
            // The inflated layout_tablet view is only probed for the id and then discarded.
            findViewById(ViewIds.report_list_spn_filter).setVisibility(View.GONE);
        }

        // The filter row is shown on every device, even where its filter spinner was hidden above.
        findViewById(ViewIds.report_list_ll_filter).setVisibility(View.VISIBLE);
        ((SwipeListView) findViewById(ViewIds.report_details_recycler_view))
                .setSwipeMode(1);

        RecyclerView recyclerView = (SwipeListView) findViewById(ViewIds.report_details_recycler_view);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this, 1, false);
        // setHasFixedSize(false) tells RecyclerView that content changes may alter the list's
        // size.
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(false);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_report_details;
    }

    @Override
    public void showSytalioReports(List<ReportEntity> data) {
        // Each result builds a new SytalioAdapter over the reports, replacing the previous one,
        // then closes the progress dialog opened for the request.
        adapter = new SytalioAdapter(this, data);
        ((SwipeListView) findViewById(ViewIds.report_details_recycler_view))
                .setAdapter(adapter);
        dismissProgressDialog();
    }

    @Override
    public void showDeleted(boolean isDeleted) {

    }

    @Override
    public void openTeldaDex() {
        // The report screen learns which page to open from the intent_report_page extra, set to
        // the sytalio changes string; finishing removes this screen from the back stack.
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("intent_report_page",
                getString(R.string.sytalio_changes));
        startActivity(intent);
        finish();
    }

    @Override
    public void setupToolbar() {
        // Base toolbar setup runs first, then the back icon, title and right-hand icon are
        // applied.
        super.setupToolbar();
        ((ImageButton) findViewById(ViewIds.toolbar_btn_left)).setImageResource(
                R.drawable.ic_action_back);
        ((CustomTextView) findViewById(ViewIds.toolbar_txt_title)).setText(
                R.string.title_sytalio_details);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_right)).setImageResource(
                R.drawable.ic_action_sytalio);
    }

    @Override
    public Class<SytalioPresenter> getViewModelClass() {
        return SytalioPresenter.class;
    }

    @Override
    public void showRooms(List<RoomEntity> data) {
        // The rooms request has completed, so the progress dialog from initData closes here. The
        // list is stored before the spinner is set up because the selection listener reads rooms.
        dismissProgressDialog();
        rooms = data;

        UiUtils.INSTANCE.setupRoomSpinner(this,
                (Spinner) findViewById(ViewIds.report_list_spn_room), data, -1,
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int i,
                                               long id) {
                        SytalioDetailActivity act = SytalioDetailActivity.this;

                        String roomId, roomName;
                        // Position 0 maps to "-" for both id and name. Any other position indexes
                        // rooms directly, so position 2 sends rooms.get(2)'s id and uses its name
                        // as the header.
                        if (((Spinner) act.findViewById(
                                ViewIds.report_list_spn_room)).getSelectedItemPosition()
                                == SytalioDetailActivity.ALL_ROOMS_POSITION) {
                            roomId = "-";
                            roomName = "-";
                        } else {
                            roomId = act.rooms
                                    .get(((Spinner) act.findViewById(
                                            ViewIds.report_list_spn_room)).getSelectedItemPosition())
                                    .getId();
                            roomName = act.rooms
                                    .get(((Spinner) act.findViewById(
                                            ViewIds.report_list_spn_room)).getSelectedItemPosition())
                                    .getRoomName();
                        }

                        // headerRoomName is handed to the report callback together with the
                        // presenter.
                        SytalioPresenter viewModel = act.getViewModel();
                        String headerRoomName = roomName;
                        // Progress is shown through the presenter's attached view and skipped when
                        // no view is attached.
                        BaseView attachedView = (SytalioView) viewModel.view;
                        if (attachedView != null) {
                            attachedView.showProgressDialog();
                        }
                        ApiService api = new DataApiClient().dataApi;
                        // Credentials are re-read from preferences on every selection, with the
                        // same empty-string fallback as initData.
                        SharedPreferences prefs = AppPrefs.preferences;
                        String centreId;
                        if (prefs == null || (centreId = prefs.getString("pref_centre_id", "")) == null) {
                            centreId = "";
                        }
                        prefs = AppPrefs.preferences;
                        String userId;
                        if (prefs == null || (userId = prefs.getString("pref_user_id", "")) == null) {
                            userId = "";
                        }
                        prefs = AppPrefs.preferences;
                        String token;
                        if (prefs == null || (token = prefs.getString("pref_user_tkn", "")) == null) {
                            token = "";
                        }
                        // The raw Callback cast lets SytalioReportLoadCallback be passed where the
                        // call is typed for List<UserEntity>; generic casts are erased, so nothing
                        // is checked at run time.
                        api.getSytalioChanges(centreId, userId, token, roomId)
                                .enqueue((Callback<List<UserEntity>>) (Callback) new SytalioReportLoadCallback(
                                        viewModel, headerRoomName));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
    }

    @Override
    public void onItemAction(Object item, View view, int position) {
        // Nothing is deleted here. The confirmation dialog gets SytalioDeleteListener, built from
        // this activity and the tapped item, as its listener, and null in the next listener slot.
        UiUtils.INSTANCE.showAlertDialog(this, getString(R.string.delete),
                getString(R.string.msg_are_you_sure_want_to_delete),
                getString(R.string.ok), getString(R.string.cancel),
                new SytalioDeleteListener(this, item), null, false);
    }
}
