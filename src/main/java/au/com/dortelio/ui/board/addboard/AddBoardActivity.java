/*
 * Lets the user create a board or edit an existing one by entering a title and ticking staff
 * members, then sends the result to the data API. initData pre-fills the form from a BoardEntity
 * passed in the intent, keeps that board's id as the tag of the title field, and starts loading
 * the centre's staff. showStaff puts a user list into a checkable adapter. openTeldaDex reads the
 * title, the tag and the checked users back, then posts either an add or an update request.
 * showBoardSelected reports which one happened and closes the screen with a result. The title
 * field with its tag, and staffAdapter, are the state shared between loading and saving.
 */
package au.com.dortelio.ui.board.addboard;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.mvvm.BaseView;
import app.network.DataApiClient;
import app.network.UserApiClient;
import app.api.UserApi;
import app.board.staff.BoardSelectHandler;
import app.board.staff.StaffErrorHandler;
import app.board.staff.StaffListCallback;
import app.board.staff.StaffPresenter;
import app.board.staff.StaffView;
import au.com.dortelio.reflection.staff.StaffAdapter;
import app.availability.DividerItemDecoration;
import app.auth.AppPrefs;
import app.auth.PreferenceReader;
import app.auth.UiUtils;

import au.com.dortelio.entity.BoardEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import kotlin.UninitializedPropertyAccessException;


import java.util.ArrayList;
import java.util.List;

public final class AddBoardActivity extends
        BaseViewModelActivity<StaffView, StaffPresenter> implements StaffView {

    /**
     * Built in showStaff and null until then; while it is null a save sends an empty staff list
     * instead of reading ticked users.
     */
    public StaffAdapter staffAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Registers this activity as the presenter's view before any request is started below.
        attachView(this);
        Context ctx = this;
        RecyclerView recyclerView = (RecyclerView) findViewById(ViewIds.add_board_recycler_view);
        Context context = this;
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(
                context, 1, false);
        // When the layout has no recycler view the list setup is skipped, but the form and the
        // staff request still go ahead.
        if (recyclerView != null) {
            RecyclerView rvStaff;
            rvStaff = recyclerView;

            rvStaff.setHasFixedSize(true);
            rvStaff.setLayoutManager((RecyclerView.LayoutManager) layoutManager);
            rvStaff.addItemDecoration(new DividerItemDecoration(ctx, R.drawable.divider_line));
        }
        // A missing extra means a new board, so the name, the id tag and the starting staff below
        // all fall back to null or an empty list.
        BoardEntity programDetailEntity = (BoardEntity) this.getIntent()
                .getSerializableExtra("intent_program_detail");
        List<UserEntity> staffs = (List) (
                programDetailEntity != null ? programDetailEntity.getStaff() : null
        );
        // The board's current staff are handed to StaffListCallback, so a new board passes an
        // empty list instead of null.
        if (staffs == null) {
            staffs = (List) (new ArrayList<UserEntity>());
        }

        CustomEditText titleText = (CustomEditText) findViewById(ViewIds.add_board_tv_title);
        String value;
        if (programDetailEntity != null) {
            value = programDetailEntity.getName();
        } else {
            value = null;
        }

        // An existing board shows its current name; a new board gets null text in the title field.
        titleText.setText((CharSequence) value);

        // Both lookups use the title field's id, so the board id becomes the tag of the same view
        // that holds the title, and openTeldaDex reads it back from there.
        CustomEditText tagText = (CustomEditText) findViewById(ViewIds.add_board_tv_title);
        if (programDetailEntity != null) {
            value = programDetailEntity.getId();
        } else {
            value = null;
        }

        tagText.setTag(value);

        StaffPresenter presenter = getViewModel();
        // The progress dialog is shown only if the presenter currently has a view attached.
        BaseView staffView = (StaffView) presenter.view;
        if (staffView != null) {
            staffView.showProgressDialog();
        }
        UserApi userApi = new UserApiClient().userApi;
        SharedPreferences centrePreferences = AppPrefs.preferences;
        String centreId;
        // Each preference read falls back to an empty string when the preferences are not set up
        // or return null, so the request never gets a null id or token.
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
        // The staff request runs asynchronously; its callback gets the presenter and the board's
        // existing staff.
        userApi.getAllStaffForCentre(centreId, userId, token)
                .enqueue(new StaffListCallback(presenter, staffs));
    }


    @Override
    public void openTeldaDex() {
        // Nothing is built or sent unless the title passes the required-field check.
        if (UiUtils.INSTANCE.validateRequired((CustomEditText) findViewById(ViewIds.add_board_tv_title))) {
            String title = String.valueOf(((CustomEditText) findViewById(ViewIds.add_board_tv_title))
                    .getText());
            List<UserEntity> staffNames;
            // If the staff list never arrived, the board is still saved, with an empty StaffNames
            // array.
            if (this.staffAdapter != null) {

                StaffAdapter adapter;
                if (staffAdapter != null) {
                    adapter = this.staffAdapter;
                    staffNames = adapter.getCheckedUsers();
                } else {
                    String propertyName = "mStaffAdapter";
                    throw new UninitializedPropertyAccessException(propertyName);
                }
            } else {
                staffNames = (List) (new ArrayList());
            }

            // The tag set in initData carries the board id; a null tag becomes an empty id, which
            // leads to the create request below.
            Object tag = ((CustomEditText) findViewById(ViewIds.add_board_tv_title)).getTag();
            if (tag == null) {
                tag = "";
            }

            StaffPresenter presenter = getViewModel();
            String boardId = tag.toString();

            BaseView staffView = (StaffView) presenter.view;
            if (staffView != null) {
                staffView.showProgressDialog();
            }
            JsonObject board = new JsonObject();
            // Centre, user and token come from PreferenceReader here, not from the direct
            // preference reads used in initData.
            board.addProperty("CentreId", PreferenceReader.getCentreId());
            board.addProperty("Centre", PreferenceReader.getCentreName());
            board.addProperty("UserId", PreferenceReader.getUserId());
            board.addProperty("Token", PreferenceReader.getUserToken());
            board.addProperty("Title", title);
            JsonArray staffArray = new JsonArray();
            // Each checked user becomes one object holding its id and name; two ticked users give
            // a StaffNames array of two entries.
            for (UserEntity entity : staffNames) {
                JsonObject staffObject = new JsonObject();
                staffObject.addProperty("staffid", entity.getId());
                staffObject.addProperty("staff", entity.getName());
                staffArray.add(staffObject);
            }
            board.add("StaffNames", staffArray);
            JsonObject request = new JsonObject();
            request.add("board", board);
            DataApiClient apiClient = new DataApiClient();
            // An empty board id creates a new board, otherwise the existing one is updated
            if (boardId.length() != 0) {
                // BoardId is added after board was placed inside request, yet it still reaches the
                // body because Gson keeps the same JsonObject, not a copy. Example: tag "42" adds
                // BoardId 42 and calls updateBoard.
                board.addProperty("BoardId", boardId);
            }
            (boardId.length() == 0 ? apiClient.rxDataApi.addBoard(request)
                    : apiClient.rxDataApi.updateBoard(request))
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BoardSelectHandler(presenter, boardId), new StaffErrorHandler(presenter));
        }
    }

    @Override
    public void showStaff(List<UserEntity> results) {
        Activity activity = this;
        List<UserEntity> users = results;
        boolean checkable = true;
        // The adapter is made checkable so that openTeldaDex can later read the ticked users
        // through getCheckedUsers; each call replaces the previous adapter.
        staffAdapter = new StaffAdapter(activity, users, checkable);
        RecyclerView rvStaff = (RecyclerView) findViewById(ViewIds.add_board_recycler_view);
        StaffAdapter mStaffAdapter;
        if (staffAdapter != null) {
            mStaffAdapter = staffAdapter;
            rvStaff.setAdapter((RecyclerView.Adapter) mStaffAdapter);
        } else {
            String propertyName = "mStaffAdapter";
            throw new UninitializedPropertyAccessException(propertyName);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_board;
    }

    @Override
    public void setupToolbar() {
        // Shows both toolbar buttons, back on the left and send on the right, and uses the create
        // title even when an existing board is being edited.
        super.setupToolbar();
        ((ImageButton) findViewById(ViewIds.toolbar_btn_right)).setVisibility(View.VISIBLE);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_left)).setVisibility(View.VISIBLE);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_left))
                .setImageResource(R.drawable.ic_action_back);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_right))
                .setImageResource(R.drawable.ic_action_send);
        ((CustomTextView) findViewById(ViewIds.toolbar_txt_title))
                .setText((CharSequence) this.getString(R.string.create_board));
    }

    @Override
    public Class<StaffPresenter> getViewModelClass() {
        return StaffPresenter.class;
    }

    @Override
    public void showBoardSelected(String boardId) {

        int message;
        // An empty id means the save created a board, giving the added message; any other id, such
        // as "42", gives the updated message.
        if (boardId.length() == 0) {
            message = R.string.board_added;
        } else {
            message = R.string.board_updated;
        }

        String text = this.getString(message);

        this.showToastMessage(text);
        // -1 is Activity.RESULT_OK, telling the calling screen that a board was saved before this
        // one closes.
        this.setResult(-1);
        this.finish();
    }
}
