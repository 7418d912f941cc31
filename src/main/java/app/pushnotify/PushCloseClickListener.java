/*
 * Routes any click, whichever view fired it, to the push notification activity's showForPopupMenu
 * method.
 */
package app.pushnotify;

import android.view.View;

import au.com.dortelio.ui.pushnoti.PushNotificationActivity;

/** Click listener that discards the notification */
public final class PushCloseClickListener implements View.OnClickListener {
    public final PushNotificationActivity activity;

    public PushCloseClickListener(final PushNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.showForPopupMenu();
    }
}
