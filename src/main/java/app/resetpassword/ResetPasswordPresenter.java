package app.resetpassword;

import app.mvp.BasePresenter;

public final class ResetPasswordPresenter extends BasePresenter<ResetPasswordView> {
}
