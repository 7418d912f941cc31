/*
 * Keeps the generic list type Gson needs, which erasure would otherwise drop.
 */
package app.auth;

import au.com.dortelio.entity.NotificationEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class NotificationsTypeToken extends TypeToken<List<? extends NotificationEntity>> {

}
