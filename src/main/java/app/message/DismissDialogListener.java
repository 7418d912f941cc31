/*
 * Provides one shared dialog button listener that just dismisses the dialog it belongs to.
 */
package app.message;

import android.content.DialogInterface;

import au.com.dortelio.ui.view.messageview.MessageView;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * Created once when the class loads. The listener holds no state, so every dialog can share
     * it.
     */
    public static final  DismissDialogListener  instance;

    static {
        DismissDialogListener dismissDialogListener = new DismissDialogListener();
        instance = dismissDialogListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = MessageView.NO_VALUE;
        dialogInterface.dismiss();
    }
}
