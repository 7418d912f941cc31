/*
 * Starts the parent details screen from the settings fragment.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.ui.parentdetails.ParentDetailsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ParentDetailsClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public ParentDetailsClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        int unsetCode = SettingFragment.UNSET_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // It goes through the fragment's startActivity, so the fragment must be attached when the
        // click arrives.
        fragment.startActivity(new Intent(fragment.getBaseActivity(), ParentDetailsActivity.class));
    }
}
