/*
 * View contract for showing the server's reset message along with the request's isPasswordReset
 * flag.
 */
package app.resetpassword;

import app.mvvm.BaseView;

public interface ResetPasswordView extends BaseView {

    void showMessage(String msg, boolean isPasswordReset);
}
