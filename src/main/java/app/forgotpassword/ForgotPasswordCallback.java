/*
 * Receives the reset-password reply for the forgot-password screen. Either outcome dismisses the
 * progress dialog that ForgotPasswordFragment.submit showed. A reply with a body then passes its
 * result string to the view's showResult, which picks the message to display.
 */
package app.forgotpassword;

import au.com.dortelio.entity.BaseEntity;

import app.mvvm.BaseView;
import app.network.BaseCallback;


import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;

public final class ForgotPasswordCallback
        extends BaseCallback<BaseEntity> {

    public final ForgotPasswordPresenter presenter;

    public ForgotPasswordCallback(ForgotPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        String result;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        BaseView baseView = (BaseView)presenter.view;
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }
        Object body = response.body();
        // Retrofit leaves the body null for error statuses, so such a reply only closes the dialog
        // and shows nothing else.
        if (body != null) {
            ForgotPasswordView forgotPasswordView = presenter.view;
            if (forgotPasswordView != null) {
                Intrinsics.checkNotNull(body);
                result = ((BaseEntity)body).getResult();
                // The result text must be non-null at this point; a body without it throws here
                // instead of reaching showResult.
                Intrinsics.checkNotNull(result);
                forgotPasswordView.showResult(result);
            }
        }
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        BaseView baseView = (BaseView)presenter.view;
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }
    }

}
