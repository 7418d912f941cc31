/*
 * Click handler for the submit button. It calls the fragment's submit, which validates the e-mail
 * before any request is sent.
 */
package app.forgotpassword;

import android.view.View;

public final class ForgotSubmitListener
        implements View.OnClickListener {

    public final ForgotPasswordFragment fragment;

    public ForgotSubmitListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        fragment.submit();
    }
}
