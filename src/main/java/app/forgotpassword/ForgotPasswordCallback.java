package app.forgotpassword;

import au.com.dortelio.entity.BaseEntity;

import app.base.BaseView;
import app.network.BaseCallback;

import n.o.c.h_2;

import s.y;

public final class ForgotPasswordCallback
        extends BaseCallback<BaseEntity> {

    public final ForgotPasswordPresenter presenter;

    public ForgotPasswordCallback(ForgotPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(s.d<BaseEntity> call, y<BaseEntity> response) {
        String result;
        h_2.e(call, "call");
        h_2.e(response, "response");
        BaseView baseView = (BaseView)presenter.view;
        if (baseView != null) {
            baseView.hideLoading();
        }
        Object body = response.b;
        if (body != null) {
            ForgotPasswordView forgotPasswordView = presenter.view;
            if (forgotPasswordView != null) {
                h_2.c(body);
                result = ((BaseEntity)body).getResult();
                h_2.c(result);
                forgotPasswordView.showResult(result);
            }
        }
    }

    @Override
    public void onFailure(s.d<BaseEntity> call, Throwable t) {
        h_2.e(call, "call");
        h_2.e(t, "t");
        BaseView baseView = (BaseView)presenter.view;
        if (baseView != null) {
            baseView.hideLoading();
        }
    }

}
