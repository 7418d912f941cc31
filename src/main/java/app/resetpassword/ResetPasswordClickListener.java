/*
 * Click listener that calls submitNewPassword on the activity it was built with, so the button and
 * the keyboard's Done action share one submit path.
 */
package app.resetpassword;

import android.view.View;

import au.com.dortelio.ui.resetpassword.ResetPasswordActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordClickListener implements View.OnClickListener {

    public final ResetPasswordActivity activity;

    public ResetPasswordClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ResetPasswordActivity activity = this.activity;
        int DEFAULT_VALUE = ResetPasswordActivity.DEFAULT_VALUE;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.submitNewPassword();
    }
}
