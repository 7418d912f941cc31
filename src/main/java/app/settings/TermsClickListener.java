/*
 * Click handler that opens the in-app web view activity on the terms of use page, with the
 * localized terms string as its title.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.browser.WebViewActivity;

public final class TermsClickListener implements View.OnClickListener {

    public final SettingFragment fragment;

    public TermsClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingFragment settingFragment = this.fragment;
        Activity activity = settingFragment.getBaseActivity();
        String title = settingFragment.getString(R.string.terms_of_use);
        Intent intent = new Intent(activity, WebViewActivity.class);
        // These extras give the page address, the title, an empty custom program value and a false
        // print flag. They use the same keys as the EULA and privacy policy handlers.
        intent.putExtra("intent_web_url", "https://www.app-vendor.example/terms.html");
        intent.putExtra("intent_web_title", title);
        intent.putExtra("intent_web_custom_program", "");
        intent.putExtra("intent_web_print", false);
        activity.startActivity(intent);
    }
}
