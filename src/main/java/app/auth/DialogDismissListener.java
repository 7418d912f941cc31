/*
 * Closes the dialog passed in when any view it is attached to is clicked; the view argument plays
 * no part.
 */
package app.auth;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        final Dialog dialog = this.dialog;
        dialog.dismiss();
    }
}
