/*
 * On click, checks whether the fragment's activity holds both the camera and external-storage
 * write permissions. If either is missing, it requests both with request code 123 and shows
 * nothing. Otherwise it inflates an image-options dialog, gives its camera and gallery entries
 * PickLauncherListener and PickImageListener with the dialog and fragment, and shows it.
 */
package app.childdetail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.childdetail.ChildDetailFragment;
import au.com.dortelio.ui.view.CustomClickTextView;

import app.resources.ViewIds;
import app.auth.PickImageListener;
import app.auth.PickLauncherListener;

import java.util.Arrays;

public final class ImagePickerClickListener implements View.OnClickListener {
    public final ChildDetailFragment fragment;

    public ImagePickerClickListener(ChildDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        ChildDetailFragment parentContactList = fragment;

        String[] photoPicker = new String[2];
        photoPicker[0] = android.Manifest.permission.CAMERA;
        photoPicker[1] = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

        BaseActivity context = parentContactList.getBaseActivity();

        int mask_all_granted = 0;
        String[] photoPicker2 = Arrays.copyOf(photoPicker, 2);
        int length = photoPicker2.length;
        int index = 0;
        // mask_all_granted becomes 1 only if every permission is already granted
        while (true) {
            int t = index;
            if (t >= length) {
                mask_all_granted = 1;
                break;
            }
            String permission = photoPicker2[t];
            index = t + 1;
            // Any result other than 0 (PERMISSION_GRANTED) stops the scan at the first missing
            // permission and leaves the mask at 0. For example, if the camera is granted but
            // storage is denied, the loop breaks at index 1.
            if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                break;
            }
        }
        if (mask_all_granted == 0) {
            // Both permissions are requested even if one is already granted. The outcome is
            // delivered to the activity under code 123 rather than handled here.
            ActivityCompat.requestPermissions(parentContactList.getBaseActivity(), photoPicker, 123);
        } else {
            AlertDialog.Builder alert2 = new AlertDialog.Builder(parentContactList.getContext());
            LayoutInflater inflater2 = LayoutInflater.from(parentContactList.getContext());
            View it3 = inflater2.inflate(R.layout.dialog_image_options, null);
            alert2.setCancelable(true);
            alert2.setView(it3);
            // The dialog is created before the listeners are attached because both listeners take
            // it as an argument.
            Dialog dialog2 = alert2.create();
            ((CustomClickTextView) it3.findViewById(ViewIds.dialog_image_options_tv_camera)).setOnClickListener(new PickLauncherListener(dialog2, parentContactList));
            ((CustomClickTextView) it3.findViewById(ViewIds.dialog_image_options_tv_gallery)).setOnClickListener(new PickImageListener(dialog2, parentContactList));
            dialog2.show();
        }
    }
}
