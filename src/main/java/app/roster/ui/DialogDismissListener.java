/*
 * Click handler that dismisses the dialog passed to its constructor; each instance serves one
 * dialog.
 */
package app.roster.ui;

import android.app.Dialog;
import android.view.View;

import au.com.dortelio.ui.roster.RosterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        int i = RosterActivity.START_INDEX;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }
}
