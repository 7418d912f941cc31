/*
 * Parses the string result from ApiHelper with Gson into a list of NotificationEntity and passes
 * it, with the clearExisting flag, to the presenter's attached view.
 */
package app.notification.ui;

import au.com.dortelio.entity.NotificationEntity;

import com.google.gson.Gson;

import app.auth.ApiHelper;

import java.util.List;

public final class NotificationListResultCallback implements ApiHelper.ResultCallback {

    public final NotificationPresenter presenter;
    public final boolean clearExisting;

    public NotificationListResultCallback(NotificationPresenter presenter, boolean clearExisting) {
        this.presenter = presenter;
        this.clearExisting = clearExisting;
    }

    @Override
    public void onResult(boolean success, String result) {
        // When success is false, nothing is sent to the view, so any loading state it shows is
        // left as it is.
        if (success) {
            try {
                List<NotificationEntity> notifications = new Gson().fromJson(result, new NotificationListTypeToken().getType());
                NotificationView notificationView = presenter.view;
                if (notificationView != null) {
                    notificationView.showNotifications(notifications, clearExisting);
                }
            } catch (Exception e) {
                NotificationView notificationView = presenter.view;
                if (notificationView != null) {
                    notificationView.showNotifications(null, clearExisting);
                }
            }
        }
    }
}
