/*
 * Presenter whose ResetPasswordView receives reset results from ResetPasswordCallback.
 */
package app.resetpassword;

import app.mvvm.BasePresenter;

public final class ResetPasswordPresenter extends BasePresenter<ResetPasswordView> {
}
