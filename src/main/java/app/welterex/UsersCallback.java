package app.welterex;

import app.network.BaseCallback;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public final class UsersCallback extends BaseCallback<List> {

    public final WelteRexPresenter presenter;

    public UsersCallback(WelteRexPresenter welteRexPresenter) {
        this.presenter = welteRexPresenter;
    }

    @Override
    public void onFailure(Call<List> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        super.onFailure(call, t);
        WelteRexView view = this.presenter.view;
        if (view != null) {
            view.showUsers(null);
        }
    }

    @Override
    public void onResponse(Call<List> call, Response<List> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        WelteRexView view = this.presenter.view;
        if (view != null) {
            view.showUsers(response.body());
        }
    }
}
