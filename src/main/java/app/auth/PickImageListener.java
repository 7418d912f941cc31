/*
 * Closes a chooser dialog and asks the system to pick an image from external media. The result
 * goes to the fragment's onActivityResult.
 */
package app.auth;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import app.mvvm.ui.BaseFragment;

public final class PickImageListener
    implements View.OnClickListener {

    public final Dialog dialog;

    public final BaseFragment fragment;

    public PickImageListener(
        final Dialog dialog,
        final BaseFragment fragment
    ) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final Dialog dialog = this.dialog;
        final BaseFragment fragment = this.fragment;

        dialog.dismiss();
        // Request code 102 lets onActivityResult tell this pick result apart from the capture
        // request that uses 101.
        fragment.startActivityForResult(
            new Intent(
                "android.intent.action.PICK",
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            ),
            102
        );
    }
}
