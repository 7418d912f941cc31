/*
 * Shows a vertical list of rooms and asks the user to confirm before acting on a tapped room.
 * initData sets up the RecyclerView, shows a progress dialog through the presenter's view, reads
 * the session values from AppPrefs.preferences and enqueues the getRooms request. The response
 * goes to a RoomsCallback that wraps a RoomLoadCallback holding the presenter and this activity.
 * showRooms installs a fresh RoomListAdapter, and onItemAction opens a yes/no dialog whose yes
 * choice goes to ConfirmSignInListener. resetSelection depends on showRooms having run first,
 * because mAdapter is null until then.
 */
package au.com.dortelio.ui.altavio;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import app.resources.ViewIds;
import app.mvvm.BaseView;
import app.network.DataApiClient;
import app.api.ApiService;
import app.availability.DividerItemDecoration;
import app.common.recycler.ItemActionListener;
import app.altavio.room.ConfirmSignInListener;
import app.altavio.room.RoomListAdapter;
import app.altavio.room.RoomLoadCallback;
import app.altavio.room.AltaVioPresenter;
import app.altavio.room.AltaVioView;
import app.auth.AppPrefs;
import app.auth.RoomsCallback;
import app.auth.UiUtils;

import java.util.List;

public final class AltaVioActivity extends
        BaseViewModelActivity<AltaVioView, AltaVioPresenter>
        implements AltaVioView, ItemActionListener {

    /**
     * Assigned only in showRooms, so resetSelection must not run before a room list has been
     * shown.
     */
    public RoomListAdapter mAdapter;

    public static final int INDEX_ZERO = 0;

    @Override
    public void resetSelection() {
        // Rebinds every visible row from the same list, so any per-row selection state is redrawn
        // without replacing the data.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        attachView(this);

        RecyclerView recyclerView = findViewById(ViewIds.staff_check_in_recycler_view);

        // Vertical and not reversed; the third argument is the reverse-layout flag.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManagerWrapper(this,
                LinearLayoutManager.VERTICAL,
                false);

        // If the layout has no such view, list setup is skipped but the room request below is
        // still sent.
        if (recyclerView != null) {
            // Tells RecyclerView that content changes do not alter its own size, so it can skip a
            // full relayout.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider_line));
        }

        final AltaVioPresenter viewModel = getViewModel();
        // The presenter's view field may be null, in which case the request is sent without a
        // progress dialog.
        BaseView baseView = (AltaVioView) viewModel.view;
        if (baseView != null) {
            baseView.showProgressDialog();
        }
        RoomLoadCallback callback = new RoomLoadCallback(viewModel, this);
        ApiService api = new DataApiClient().dataApi;

        // Session values come from the shared preferences and fall back to empty strings
        SharedPreferences centrePrefs = AppPrefs.preferences;
        String centreId;
        // Checks both a missing preferences object and a null stored value, so getRooms never
        // receives a null centre id.
        if (centrePrefs == null || (centreId = centrePrefs.getString("pref_centre_id", "")) == null) {
            centreId = "";
        }
        SharedPreferences userPrefs = AppPrefs.preferences;
        String userId;
        if (userPrefs == null || (userId = userPrefs.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        String token = "";
        SharedPreferences tokenPrefs = AppPrefs.preferences;
        if (tokenPrefs != null) {
            String storedToken = tokenPrefs.getString("pref_user_tkn", "");
            if (storedToken != null) {
                token = storedToken;
            }
        }
        // The request runs asynchronously, so initData returns before any rooms arrive.
        api.getRooms(centreId, userId, token).enqueue(new RoomsCallback(this, callback));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_staff_check_in;
    }

    @Override
    public void showRooms(final List<RoomEntity> roomList) {
        // Each call builds a new adapter instead of updating the old one, so mAdapter always holds
        // the latest list.
        this.mAdapter = new RoomListAdapter(AltaVioActivity.this, roomList);

        RecyclerView recyclerView = findViewById(ViewIds.staff_check_in_recycler_view);
        recyclerView.setAdapter(this.mAdapter);
    }

    public enum CheckInAction {SIGNIN}

    @Override
    public void setupToolbar() {
        // The base setup runs first; this then hides the right button with INVISIBLE, so it keeps
        // its space, and puts a back icon on the left.
        super.setupToolbar();
        ((ImageButton) findViewById(ViewIds.toolbar_btn_right)).setVisibility(View.INVISIBLE);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_left))
                .setImageResource(R.drawable.ic_action_back);
        ((CustomTextView) findViewById(ViewIds.toolbar_txt_title))
                .setText(R.string.staff_room_check_in);
    }

    @Override
    public Class<AltaVioPresenter> getViewModelClass() {
        return AltaVioPresenter.class;
    }

    @Override
    public void onItemAction(Object item, View view, int position) {
        // The item must be a RoomEntity; any other type throws ClassCastException.
        RoomEntity room = (RoomEntity) item;

        String message = getString(R.string.are_you_sure_to_check_in);

        // The string resource acts as a format pattern, and the room name fills its first
        // placeholder.
        message = String.format(message, room.getRoomName());

        // Only the yes choice gets a listener; the listener argument after it is null.
        ConfirmSignInListener yesListener = new ConfirmSignInListener(this, room);

        UiUtils.INSTANCE.showAlertDialog(this,
                getString(R.string.app_name),
                message,
                getString(R.string.yes),
                getString(R.string.no),
                yesListener,
                null,
                true);
    }
}
