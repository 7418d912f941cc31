/*
 * Retrofit callback that passes the fetched info to the presenter's attached view. Nothing happens
 * when no view is attached.
 */
package app.welterex;

import app.network.BaseCallback;
import au.com.dortelio.entity.InfoEntity;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class InfoCallback extends BaseCallback<InfoEntity> {

    public final WelteRexPresenter presenter;

    public InfoCallback(WelteRexPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<InfoEntity> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        super.onFailure(call, t);
        WelteRexView view = (WelteRexView) this.presenter.view;
        if (view != null) {
            // Failure reaches the view as null, so showInfo must accept null.
            view.showInfo(null);
        }
    }

    @Override
    public void onResponse(Call<InfoEntity> call, Response<InfoEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        WelteRexView view = (WelteRexView) this.presenter.view;
        if (view != null) {
            // Retrofit gives a null body for unsuccessful responses, so showInfo can receive null
            // here too.
            view.showInfo(response.body());
        }
    }
}
