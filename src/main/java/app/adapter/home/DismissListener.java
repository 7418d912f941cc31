/*
 * Shared, stateless dialog button handler that only closes the dialog it was clicked in; a null
 * dialog is ignored.
 */
package app.adapter.home;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = HomeFragment.START_PAGE;
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
