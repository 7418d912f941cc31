package app.pushnotify;

import app.mvvm.BasePresenter;

/** Presenter for the push notification screen */
public final class PushNotificationPresenter extends BasePresenter<PushNotificationView> {
}
