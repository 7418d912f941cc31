/*
 * Click handler that just dismisses the alert dialog passed to its constructor, reporting no date
 * to anyone.
 */
package app.widget.datepicker;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class CancelClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelClickListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View it) {
        AlertDialog dialog = this.dialog;
        // Throws if the dialog reference is null.
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }
}
