package app.pushnotify;

import app.main.core.mvp.BaseView;

/** View callbacks for the push notification screen */
public interface PushNotificationView extends BaseView {
    void onMessageSent();
}
