/*
 * Routes a dialog button press to the activity's showForPopupMenu, the same action
 * PushCloseClickListener takes; the button index is ignored.
 */
package app.pushnotify;

import android.content.DialogInterface;

import au.com.dortelio.ui.pushnoti.PushNotificationActivity;

/** Dialog button listener that discards the notification */
public final class PushCloseDialogListener implements DialogInterface.OnClickListener {
    public final PushNotificationActivity activity;

    public PushCloseDialogListener(final PushNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int i) {
        activity.showForPopupMenu();
    }
}
