/*
 * Captures the generic type List<? extends NotificationEntity> so that Gson builds entity objects
 * instead of generic maps.
 */
package app.notification.ui;

import au.com.dortelio.entity.NotificationEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class NotificationListTypeToken extends TypeToken<List<? extends NotificationEntity>> {
    public NotificationListTypeToken() {
        super();
    }
}
