/*
 * Receives a list of users and passes it to the current view. The progress dialog is closed first
 * on both failure and success, so it closes whatever the outcome. A null body stops right after
 * the dialog is closed.
 */
package app.quasadex;

import androidx.annotation.NonNull;

import au.com.dortelio.entity.UserEntity;

import app.network.BaseCallback;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class AttendanceUsersCallback extends BaseCallback<List<UserEntity>> {
    public AttendanceUsersCallback(final QuasaDexPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(@NonNull Call<List<UserEntity>> call, @NonNull Throwable t) {
        // Failure only closes the dialog and does not call super.onFailure.
        final QuasaDexView view = presenter.getView();
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(@NonNull Call<List<UserEntity>> call, @NonNull Response<List<UserEntity>> response) {
        final List<UserEntity> users = response.body();

        final QuasaDexView view = presenter.getView();
        if (view != null) {
            view.dismissProgressDialog();
        }
        // A null body returns here without calling showUsers.
        if (users == null) {
            return;
        }
        Intrinsics.checkNotNull(users);

        final QuasaDexView view2 = presenter.getView();
        if (view2 != null) {
            view2.showUsers(users);
        }
    }

    public final QuasaDexPresenter presenter;
}
