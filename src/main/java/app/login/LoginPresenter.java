package app.login;

import app.mobile.core.mvp.BasePresenter;

public final class LoginPresenter extends BasePresenter<LoginView> {}
