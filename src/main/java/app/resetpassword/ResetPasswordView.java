package app.resetpassword;

import app.mvp.BaseView;

public interface ResetPasswordView extends BaseView {

    void showMessage(String msg, boolean isPasswordReset);
}
