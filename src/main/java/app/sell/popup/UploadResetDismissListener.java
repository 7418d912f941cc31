/*
 * Shared dialog dismiss listener, used through its single INSTANCE, that sets
 * FileUploadService.cancelRequested whenever a dialog it is attached to is dismissed.
 */
package app.sell.popup;

import android.content.DialogInterface;

import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.buyswapsell.add.AddSellItemActivity;

public final class UploadResetDismissListener implements DialogInterface.OnDismissListener {
    public static final UploadResetDismissListener INSTANCE = new UploadResetDismissListener();

    public UploadResetDismissListener() {
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = AddSellItemActivity.DEFAULT_ID;
        // Only ever sets the flag to true, whatever the dialog; resetting it is left to other
        // code.
        FileUploadService.cancelRequested = true;
    }
}
