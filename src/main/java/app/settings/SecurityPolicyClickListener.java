/*
 * Opens the security policy page in the app's web view screen, with a title taken from the string
 * resources.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.browser.WebViewActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SecurityPolicyClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public SecurityPolicyClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        int unsetCode = SettingFragment.UNSET_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The checks require the activity, the address and the title to be non-null before the
        // intent is built.
        Activity activity = fragment.getBaseActivity();
        String title = fragment.getString(R.string.security_policy);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.security_policy)");
        Intrinsics.checkNotNullParameter(activity, "act");
        Intrinsics.checkNotNullParameter("https://www.provider.example/security-policy.html", "url");
        Intrinsics.checkNotNullParameter(title, "title");
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("intent_web_url", "https://www.provider.example/security-policy.html");
        intent.putExtra("intent_web_title", title);
        // The custom-program extra is set to an empty string and the print flag to false, so every
        // extra the web view screen reads has a value.
        intent.putExtra("intent_web_custom_program", "");
        intent.putExtra("intent_web_print", false);
        activity.startActivity(intent);
    }
}
