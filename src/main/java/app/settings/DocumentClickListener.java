/*
 * Starts the document list screen from the settings fragment.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.ui.documents.list.DocumentActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DocumentClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public DocumentClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        int unsetCode = SettingFragment.UNSET_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The intent is built from the base activity but started through the fragment, so the
        // fragment must be attached.
        fragment.startActivity(new Intent(fragment.getBaseActivity(), DocumentActivity.class));
    }
}
