/*
 * Retrofit callback for the staff list. If the view is still attached, it closes the progress
 * dialog and passes on a copy of the staff received. On failure it only closes the dialog.
 */
package app.core.shared.ui.staffprofile;

import app.network.BaseCallback;

import au.com.dortelio.entity.UserEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

// The centre's staff (UserApi.getAllStaffForCentre) for the staff directory
public final class StaffProfileCallback extends BaseCallback<List<UserEntity>> {
    public final StaffProfileViewModel viewModel;

    public StaffProfileCallback(StaffProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<List<UserEntity>> call, Response<List<UserEntity>> response) {
        // The view is read from the view model at reply time, so a reply after the screen has gone
        // is dropped.
        StaffProfileView view = viewModel.view;
        if (view == null) {
            return;
        }
        view.dismissProgressDialog();
        // Retrofit leaves the body null for an error status or an empty reply, and both show an
        // empty list.
        List<UserEntity> staff = response.body();
        view.showStaffList(staff == null ? new ArrayList<>() : new ArrayList<>(staff));
    }

    @Override
    public void onFailure(Call<List<UserEntity>> call, Throwable t) {
        StaffProfileView view = viewModel.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }
}
