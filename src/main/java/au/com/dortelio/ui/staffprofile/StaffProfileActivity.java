/*
 * Shows staff profiles either as a single profile dialog or as a list fetched for the current
 * centre. When the intent carries one UserEntity under "intent_check_list_certain_staff", initData
 * wraps it in a one-item list, opens StaffProfileDialogFragment on it and returns before any list
 * setup or request. Otherwise it prepares a vertical RecyclerView, shows progress through the view
 * model's view, and enqueues getAllStaffForCentre with a StaffProfileCallback bound to the view
 * model. showStaffList stores the result in staffList and binds it to a StaffProfileAdapter, and
 * onItemAction opens the dialog on that same list at the tapped position.
 */
package au.com.dortelio.ui.staffprofile;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomTextView;

import app.resources.ViewIds;
import app.network.UserApiClient;
import app.api.UserApi;
import app.common.recycler.ItemActionListener;
import app.core.shared.ui.staffprofile.StaffProfileAdapter;
import app.core.shared.ui.staffprofile.StaffProfileCallback;
import app.core.shared.ui.staffprofile.StaffProfileDialogFragment;
import app.core.shared.ui.staffprofile.StaffProfileView;
import app.core.shared.ui.staffprofile.StaffProfileViewModel;
import app.auth.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public final class StaffProfileActivity
    extends BaseViewModelActivity<StaffProfileView, StaffProfileViewModel>
    implements StaffProfileView, ItemActionListener {

    /**
     * Holds whichever list the dialog is opened on: the one-item intent list or the list from
     * showStaffList; onItemAction indexes it with the adapter position, so it must be the list the
     * adapter was built from.
     */
    public ArrayList<UserEntity> staffList;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_staff_profile;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Registers this activity as the view before the view model is used below; the progress
        // dialog is shown only when the view model's view is non-null.
        attachView(this);

        UserEntity userEntity = (UserEntity) getIntent().getSerializableExtra(
            "intent_check_list_certain_staff");

        // The single-staff path returns early, so no recycler setup or network request happens on
        // it.
        if (userEntity != null) {
            staffList = new ArrayList<>();
            staffList.add(userEntity);

            // Index 0 selects the only entry in the one-item list; this path passes false where
            // onItemAction passes true.
            StaffProfileDialogFragment staffProfileDialogFragment =
                StaffProfileDialogFragment.newInstance(staffList, 0, false);
            staffProfileDialogFragment.show(getSupportFragmentManager(), "");
            return;
        }

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(
            this, RecyclerView.VERTICAL, false);
        RecyclerView staffProfileRecyclerView = findViewById(
            ViewIds.staff_profile_recycler_view);
        staffProfileRecyclerView.setLayoutManager(mLayoutManager);

        StaffProfileViewModel viewModel = getViewModel();
        StaffProfileView view = viewModel.view;
        if (view != null) view.showProgressDialog();
        UserApi userApi = new UserApiClient().userApi;

        // Missing preferences are sent as empty strings
        SharedPreferences centrePrefs = AppPrefs.preferences;
        String centreId;
        // The assignment inside the condition runs only when the preferences object exists, so a
        // null preferences object and a null stored value both end with the empty string.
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
        // enqueue returns at once and initData finishes while the request runs; the callback
        // receives the view model, not this activity.
        userApi.getAllStaffForCentre(centreId, userId, token)
            .enqueue(new StaffProfileCallback(viewModel));
    }

    @Override
    public Class<StaffProfileViewModel> getViewModelClass() {
        return StaffProfileViewModel.class;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();

        ImageButton toolbar_btn_right = findViewById(
            ViewIds.toolbar_btn_right);
        toolbar_btn_right.setVisibility(View.INVISIBLE);

        CustomTextView txt_title = findViewById(
            ViewIds.toolbar_txt_title);
        txt_title.setText(R.string.staff_profile);

        ImageButton imgBtnLeft = findViewById(
            ViewIds.toolbar_btn_left);
        imgBtnLeft.setImageResource(R.drawable.ic_action_back);
    }

    @Override
    public void showStaffList(List<UserEntity> userEntities) {
        // The incoming list must be an ArrayList, since it is cast rather than copied; the same
        // instance is then shared by the adapter and later dialogs.
        staffList = (ArrayList<UserEntity>) userEntities;
        RecyclerView staffProfileRecyclerView = findViewById(
            ViewIds.staff_profile_recycler_view);
        // Each call builds a new adapter that replaces the previous one.
        staffProfileRecyclerView.setAdapter(
                new StaffProfileAdapter(this, this, staffList));
    }

    @Override
    public void onItemAction(
        Object item, View view, int pos
    ) {
        // pos comes from the adapter and is used as an index into staffList.
        StaffProfileDialogFragment staffProfileDialogFragment = StaffProfileDialogFragment.newInstance(
            staffList, pos, true);
        staffProfileDialogFragment.show(getSupportFragmentManager(), "");
    }
}
