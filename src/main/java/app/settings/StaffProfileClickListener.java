/*
 * Click handler that starts the staff profile activity with no extras, using the fragment's base
 * activity as the context.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import au.com.dortelio.ui.staffprofile.StaffProfileActivity;

public final class StaffProfileClickListener implements View.OnClickListener {

    public final SettingFragment fragment;

    public StaffProfileClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingFragment settingFragment = this.fragment;
        // The base activity, not the fragment, both builds and starts the intent.
        Context context = settingFragment.getBaseActivity();
        context.startActivity(new Intent(context, StaffProfileActivity.class));
    }
}
