package app.settings;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.ui.documents.list.DocumentActivity;
import n.o.c.h_2;

public final class DocumentClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public DocumentClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingFragment this$0 = this.fragment;
        int unsetCode = SettingFragment.UNSET_CODE;
        h_2.e(this$0, "this$0");
        this$0.startActivity(new Intent(this$0.getBaseActivity(), DocumentActivity.class));
    }
}
