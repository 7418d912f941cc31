/*
 * Contract the presenter and its callbacks use to update the notification screen: show a list with
 * a clearExisting flag, remove a row, or mark a row read.
 */
package app.notification.ui;

import au.com.dortelio.entity.NotificationEntity;

import app.mvvm.BaseView;

import java.util.List;

public interface NotificationView extends BaseView {

    void showNotifications(List<NotificationEntity> list, boolean clearExisting);

    void removeItem(int position);

    void markItemRead(int position);
}
