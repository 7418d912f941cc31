/*
 * Retrofit callback that delivers the user list to the presenter's attached view. On failure it
 * sends null, so showUsers must handle a missing list.
 */
package app.welterex;

import app.network.BaseCallback;
import au.com.dortelio.entity.UserEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public final class UsersCallback extends BaseCallback<List<UserEntity>> {

    public final WelteRexPresenter presenter;

    public UsersCallback(WelteRexPresenter welteRexPresenter) {
        this.presenter = welteRexPresenter;
    }

    @Override
    public void onFailure(Call<List<UserEntity>> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        super.onFailure(call, t);
        WelteRexView view = this.presenter.view;
        if (view != null) {
            view.showUsers(null);
        }
    }

    @Override
    public void onResponse(Call<List<UserEntity>> call, Response<List<UserEntity>> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        WelteRexView view = this.presenter.view;
        if (view != null) {
            // The body is null for an unsuccessful response, so the view also receives null here.
            view.showUsers(response.body());
        }
    }
}
