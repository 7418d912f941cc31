package app.forgotpassword;

import app.base.BasePresenter;

public final class ForgotPasswordPresenter extends BasePresenter<ForgotPasswordView> {


}
