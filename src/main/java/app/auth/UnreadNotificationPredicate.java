package app.auth;

import au.com.dortelio.entity.NotificationEntity;

import io.reactivex.rxjava3.functions.Predicate;

/** Lets only unread notifications through (NotificationsResponseListener counts them for the badge). */
public final class UnreadNotificationPredicate implements Predicate<NotificationEntity> {

    public static final UnreadNotificationPredicate INSTANCE = new UnreadNotificationPredicate();

    @Override
    public boolean test(NotificationEntity notification) {
        return !notification.isRead();
    }
}
