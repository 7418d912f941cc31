package app.pushnotify;

import app.mvvm.BaseView;

/** View callbacks for the push notification screen */
public interface PushNotificationView extends BaseView {
    /**
     * This is called only after a successful response, once the progress dialog has been
     * dismissed.
     */
    void onMessageSent();
}
