/*
 * Retrofit callback for requests that return a BaseEntity result string. On success it shows that
 * string on the presenter's view, and in every outcome it dismisses the progress dialog if a view
 * is attached.
 */
package app.norrotia;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Response;

public final class ResultCallback extends BaseCallback<BaseEntity> {
    public final NorroTiaPresenter presenter;

    public ResultCallback(NorroTiaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable throwable) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(throwable, "t");
        NorroTiaView view = this.presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        NorroTiaView v = this.presenter.view;
        if (v != null) {
            BaseEntity baseEntity = (BaseEntity) response.body();
            // A null body, such as from an error status, skips the result but the dialog is still
            // dismissed below; a non-null body with a null result throws at the check.
            if (baseEntity != null) {
                String result = baseEntity.getResult();
                Intrinsics.checkNotNull(result);
                v.showResult(result);
            }
        }
        NorroTiaView view = this.presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }
}
