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
        SettingFragment this$0 = this.fragment;
        int unsetCode = SettingFragment.UNSET_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.startActivity(new Intent(this$0.getBaseActivity(), ParentDetailsActivity.class));
    }
}
