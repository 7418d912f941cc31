/*
 * Lists users' dietary and allergy entries for the centre and filters them by room. On start it
 * sets up the list, shows a progress dialog and requests the allergy users. showUsers stores those
 * users and only then requests the room list. showRooms stores the rooms and fills the room
 * spinner. Each spinner selection rebuilds the list adapter from the stored users: all of them at
 * ALL_ROOMS_POSITION, otherwise only those whose room name matches the chosen room. The rooms and
 * allergies fields carry this state between the two responses and the selection handler.
 */
package au.com.dortelio.ui.dietaryrequirement;

import android.content.SharedPreferences;
import android.os.Bundle;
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
import app.availability.DividerItemDecoration;
import app.common.recycler.ItemActionListener;
import app.dietary.DietaryAdapter;
import app.dietary.DietaryPresenter;
import app.dietary.DietaryUsersCallback;
import app.dietary.DietaryView;
import app.dietary.RoomListCallback;
import app.auth.AppPrefs;
import app.auth.RoomsCallback;
import app.auth.UiUtils;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Callback;

public final class DietaryActivity extends BaseViewModelActivity<DietaryView, DietaryPresenter> implements DietaryView, ItemActionListener {
    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        DietaryActivity dietaryActivity = this;
        this.attachView(dietaryActivity);
        ((LinearLayout)this.findViewById(ViewIds.report_list_ll_filter)).setVisibility(View.VISIBLE);
        RecyclerView recyclerView = (RecyclerView)this.findViewById(ViewIds.dietary_recycler_view);
        // The arguments are the orientation and the reverse flag; for LinearLayoutManager, 1 means
        // vertical and false keeps items in normal order.
        LinearLayoutManagerWrapper manager = new LinearLayoutManagerWrapper(this, 1, false);
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(false);
            recyclerView.setLayoutManager(manager);
            recyclerView.addItemDecoration(new DividerItemDecoration(dietaryActivity, R.drawable.divider_line_primary));
        }

        DietaryPresenter viewModel = this.getViewModel();
        BaseView view = viewModel.view;
        if (view != null) {
            DietaryView dietaryView = (DietaryView)view;
            dietaryView.showProgressDialog();
        }

        ApiService api = new DataApiClient().dataApi;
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
        // The raw Callback cast turns off generic type checking for this argument.
        api.getAllergies(centreId, userId, token).enqueue((Callback)(new DietaryUsersCallback(viewModel)));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_dietary;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        ((ImageButton)this.findViewById(ViewIds.toolbar_btn_right)).setVisibility(View.INVISIBLE);
        ((CustomTextView)this.findViewById(ViewIds.toolbar_txt_title)).setText(R.string.title_allergies);
        ((ImageButton)this.findViewById(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
    }

    @Override
    public Class<DietaryPresenter> getViewModelClass() {
        return DietaryPresenter.class;
    }

    @Override
    public void showRooms(List<RoomEntity> rooms) {
        this.rooms = rooms;
        UiUtils.INSTANCE.setupRoomSpinner(this, (Spinner)this.findViewById(ViewIds.report_list_spn_room), rooms, -1, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DietaryActivity activity = DietaryActivity.this;
                // The position is read from the spinner itself rather than from the callback's
                // position argument.
                int selectedPosition = ((Spinner)activity.findViewById(ViewIds.report_list_spn_room)).getSelectedItemPosition();
                ArrayList<UserEntity> listOfUsers = new ArrayList<>();
                if (selectedPosition != ALL_ROOMS_POSITION)
                {
                    // A non-zero position indexes rooms directly. For example, position 2 picks
                    // rooms.get(2) and keeps only the users whose room name equals that room's
                    // name. Objects.equals is used, so two null names count as a match.
                    RoomEntity room = activity.rooms.get(selectedPosition);
                    // If no users have been stored, the filtered list stays empty and the adapter
                    // gets an empty list.
                    if (activity.allergies != null)
                    {
                        for (UserEntity user : activity.allergies)
                        {
                            if (Objects.equals(user.getRoomName(), room.getRoomName()))
                            {
                                listOfUsers.add(user);
                            }
                        }
                    }
                }
                else
                {
                    // At the all-rooms position the stored list is handed to the adapter as it is,
                    // not as a copy.
                    listOfUsers = (ArrayList<UserEntity>) activity.allergies;
                }
                ((RecyclerView)activity.findViewById(ViewIds.dietary_recycler_view)).setAdapter(new DietaryAdapter(activity, listOfUsers));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void showUsers(List<UserEntity> allergies) {
        // When the response is null, allergies keeps its previous value and this method requests
        // no rooms.
        if (allergies != null) {
            this.allergies = allergies;
            DietaryPresenter viewModel = this.getViewModel();
            RoomListCallback callBack = new RoomListCallback(viewModel);
            DietaryActivity act = this;
            ApiService api = new DataApiClient().dataApi;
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
            // Rooms are requested only after users are stored, so the spinner handler has users to
            // filter once rooms are shown.
            api.getRooms(centreId, userId, token).enqueue(new RoomsCallback(act, callBack));
        }

    }

    @Override
    public void onItemAction(Object any, View view, int position) {
    }

    /**
     * Set in showRooms and indexed by spinner position in the selection handler.
     */
    public List<RoomEntity> rooms;
    /**
     * Set only from a non-null response in showUsers and read by the spinner handler for
     * filtering.
     */
    public List<UserEntity> allergies;

    // Spinner position of the "all rooms" entry.
    public static final int ALL_ROOMS_POSITION = 0;
}
