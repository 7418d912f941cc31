/*
 * Click handler that lets the user choose an image source. It first checks the camera and
 * external-storage write permissions. If either is not granted, it requests both and returns
 * without showing anything. Otherwise it shows a cancelable dialog with camera and gallery
 * options, and each option's listener gets the dialog and the fragment. The handler does not
 * reopen the dialog after the request, so another click is needed once the permissions are
 * granted.
 */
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

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class PermissionImageDialogClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public PermissionImageDialogClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int unsetCode = SettingFragment.UNSET_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String[] permissions = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
        BaseActivity context = fragment.getBaseActivity();
        // The copy holds the same two entries; the copy is what gets checked, and the original
        // array is what gets requested.
        String[] requested = Arrays.copyOf(permissions, 2);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(requested, "permissions");
        // Ask for the permissions unless every one of them is already granted
        boolean allGranted = true;
        for (String permission : requested) {
            Intrinsics.checkNotNull(permission);
            // 0 is PackageManager.PERMISSION_GRANTED; the first permission not granted ends the
            // scan.
            if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                allGranted = false;
                break;
            }
        }
        if (!allGranted) {
            // 123 is the request code the activity gets back in its permission result callback.
            ActivityCompat.requestPermissions(fragment.getBaseActivity(), permissions, 123);
            return;
        }
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        // The layout is inflated with a null parent and handed to the dialog through setView.
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.dialog_image_options, null);
        builder.setCancelable(true);
        builder.setView(view);
        // The dialog is created before the option listeners are wired, so each listener can be
        // given this dialog instance.
        Dialog create = builder.create();
        Intrinsics.checkNotNullExpressionValue(create, "alert.create()");
        ((CustomClickTextView) view.findViewById(ViewIds.dialog_image_options_tv_camera)).setOnClickListener(new PickLauncherListener(create, fragment));
        ((CustomClickTextView) view.findViewById(ViewIds.dialog_image_options_tv_gallery)).setOnClickListener(new PickImageListener(create, fragment));
        create.show();
    }
}
