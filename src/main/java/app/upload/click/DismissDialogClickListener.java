/*
 * Dialog button handler that only dismisses the dialog; it holds no state, so one shared instance
 * serves every dialog.
 */
package app.upload.click;

import android.content.DialogInterface;

public final class DismissDialogClickListener
    implements DialogInterface.OnClickListener {
    public static final DismissDialogClickListener instance = new DismissDialogClickListener();

    @Override
    public final void onClick(
        DialogInterface d,
        int i
    ) {
        d.dismiss();
    }
}
