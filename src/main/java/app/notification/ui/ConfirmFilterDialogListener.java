/*
 * Dialog button handler that shows the fragment's progress dialog and then calls
 * deleteNotification on its view model with id "all" and position -1.
 */
package app.notification.ui;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmFilterDialogListener implements DialogInterface.OnClickListener {
    public final NotificationsFragment fragment;

    public ConfirmFilterDialogListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NotificationsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The progress dialog is shown before the request starts.
        fragment.showProgressDialog();
        fragment.getViewModel().deleteNotification("all", -1);
    }
}
