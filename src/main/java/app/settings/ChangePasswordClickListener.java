/*
 * Opens the password screen in change mode by passing true for intent_is_reset_password; the reset
 * listener opens the same screen with false.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import au.com.dortelio.ui.resetpassword.ResetPasswordActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public ChangePasswordClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        int unsetCode = SettingFragment.UNSET_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The fragment's base activity is the context, and the check throws if it is null.
        Context ctx = fragment.getBaseActivity();
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intent intent = new Intent(ctx, ResetPasswordActivity.class);
        intent.putExtra("intent_is_reset_password", true);
        ctx.startActivity(intent);
    }
}
