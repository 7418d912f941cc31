/*
 * Starts the contact screen from the settings fragment.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.ui.contact.ContactActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ContactClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public ContactClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        int unsetCode = SettingFragment.UNSET_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The fragment's own startActivity is used, which needs the fragment to be attached to a
        // host.
        fragment.startActivity(new Intent(fragment.getBaseActivity(), ContactActivity.class));
    }
}
