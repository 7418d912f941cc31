package app.forgotpassword;

import app.base.BaseView;

public interface ForgotPasswordView extends BaseView {

    void showResult(String result);
}
