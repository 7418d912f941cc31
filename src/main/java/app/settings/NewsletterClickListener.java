/*
 * Click handler that opens the newsletter activity with no extras. The intent is built from the
 * fragment's base activity but started through the fragment.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.ui.newsletter.NewsletterActivity;

public final class NewsletterClickListener implements View.OnClickListener {

    public final SettingFragment fragment;

    public NewsletterClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingFragment settingFragment = this.fragment;
        settingFragment.startActivity(new Intent(settingFragment.getBaseActivity(), NewsletterActivity.class));
    }
}
