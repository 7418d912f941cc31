/*
 * Retrofit callback for a password reset request, and both outcomes close the progress dialog. A
 * response passes its result text to the view together with the isPasswordReset flag given at
 * construction, so the view can tell which request this answers. Each view step is skipped while
 * the presenter has no view.
 */
package app.resetpassword;

import app.mvvm.BaseView;
import app.network.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class ResetPasswordCallback extends BaseCallback<BaseEntity> {

    public final ResetPasswordPresenter presenter;
    public final boolean isPasswordReset;

    public ResetPasswordCallback(ResetPasswordPresenter presenter, boolean isPasswordReset) {
        this.presenter = presenter;
        this.isPasswordReset = isPasswordReset;
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        super.onFailure(call, t);
        BaseView baseView = presenter.view;
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        BaseView baseView = presenter.view;
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }

        ResetPasswordView view = presenter.view;
        if (view != null) {
            BaseEntity body = response.body();
            // A missing body, for example from an unsuccessful response, yields the empty string.
            // A body whose getResult is null makes checkNotNull throw instead.
            String result = body != null ? body.getResult() : "";
            Intrinsics.checkNotNull(result);
            view.showMessage(result, isPasswordReset);
        }
    }
}
