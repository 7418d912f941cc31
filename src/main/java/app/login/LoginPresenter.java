/*
 * Presenter for the login screen; LoginFragment and LoginCallback both read its view field.
 */
package app.login;

import app.mvvm.BasePresenter;

public final class LoginPresenter extends BasePresenter<LoginView> {}
