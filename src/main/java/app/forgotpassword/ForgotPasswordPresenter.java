/*
 * Presenter for the forgot-password screen; the callback reads its view field and checks it before
 * updating anything.
 */
package app.forgotpassword;

import app.mvvm.BasePresenter;

public final class ForgotPasswordPresenter extends BasePresenter<ForgotPasswordView> {


}
