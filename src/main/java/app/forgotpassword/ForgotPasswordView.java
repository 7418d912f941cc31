/*
 * View contract for the forgot-password screen, receiving the server's result code.
 */
package app.forgotpassword;

import app.mvvm.BaseView;

public interface ForgotPasswordView extends BaseView {

    void showResult(String result);
}
