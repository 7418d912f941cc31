package app.pushnotify;

import app.main.core.mvp.BasePresenter;

/** Presenter for the push notification screen */
public final class PushNotificationPresenter extends BasePresenter<PushNotificationView> {
}
