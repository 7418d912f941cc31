/*
 * Closes a chooser dialog and starts the intent built by Navigator.Launcher.imageCaptureIntent for
 * the fragment, expecting the result back under request code 101.
 */
package app.auth;

import android.app.Dialog;
import android.view.View;

import app.mvvm.ui.BaseFragment;

public final class PickLauncherListener
    implements View.OnClickListener {

    public final Dialog dialog;

    public final BaseFragment fragment;

    public PickLauncherListener(
        final Dialog dialog,
        final BaseFragment fragment
    ) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(
        final View view
    ) {
        final Dialog dialog = this.dialog;
        final BaseFragment fragment = this.fragment;

        dialog.dismiss();
        final Navigator.Launcher launcher = Navigator.Launcher;
        // requireContext throws IllegalStateException when the fragment has no context, so the
        // click must arrive while the fragment is attached.
        fragment.startActivityForResult(
            launcher.imageCaptureIntent(
                fragment.requireContext(), false
            ),
            101
        );
    }
}
