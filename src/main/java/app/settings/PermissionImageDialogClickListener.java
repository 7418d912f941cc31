package app.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import app.auth.PickImageListener;
import app.auth.PickLauncherListener;
import app.resources.ViewIds;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import n.o.c.h_2;

import java.util.Arrays;

public final class PermissionImageDialogClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public PermissionImageDialogClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        SettingFragment this$0 = this.fragment;
        int unsetCode = SettingFragment.UNSET_CODE;
        h_2.e(this$0, "this$0");
        String[] permissions = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
        BaseActivity context = this$0.getBaseActivity();
        String[] requested = Arrays.copyOf(permissions, 2);
        h_2.e(context, "context");
        h_2.e(requested, "permissions");
        // Ask for the permissions unless every one of them is already granted
        boolean allGranted = true;
        for (String permission : requested) {
            h_2.c(permission);
            if (j.j.f.a.a(context, permission) != 0) {
                allGranted = false;
                break;
            }
        }
        if (!allGranted) {
            j.j.e.b.b(this$0.getBaseActivity(), permissions, 123);
            return;
        }
        h_2.e(this$0, "fragment");
        AlertDialog.Builder builder = new AlertDialog.Builder(this$0.R());
        View view = LayoutInflater.from(this$0.R()).inflate(R.layout.dialog_image_options, null);
        builder.setCancelable(true);
        builder.setView(view);
        Dialog create = builder.create();
        h_2.d(create, "alert.create()");
        ((CustomClickTextView) view.findViewById(ViewIds.dialog_image_options_tv_camera)).setOnClickListener(new PickLauncherListener(create, this$0));
        ((CustomClickTextView) view.findViewById(ViewIds.dialog_image_options_tv_gallery)).setOnClickListener(new PickImageListener(create, this$0));
        create.show();
    }
}
