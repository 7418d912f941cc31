/*
 * Opens a fixed cheat-sheet PDF address in a custom tab over the fragment's activity.
 */
package app.settings;

import android.view.View;

import app.auth.Navigator;
import kotlin.jvm.internal.Intrinsics;

public final class CheatsheetClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public CheatsheetClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int unsetCode = SettingFragment.UNSET_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // This address is written into the code, whereas the app URL listener reads its address
        // from preferences.
        Navigator.Launcher.openUrlInCustomTab(fragment.getBaseActivity(), "https://www.provider.example/app/cheatsheet.pdf");
    }
}
