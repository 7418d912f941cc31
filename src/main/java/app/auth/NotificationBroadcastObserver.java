package app.auth;

import android.content.Context;
import android.content.Intent;

import au.com.dortelio.entity.NotificationEntity;

import java.util.List;

public final class NotificationBroadcastObserver implements l.a.a.b.j_2<List<? extends NotificationEntity>> {

    @Override
    public void a(List<? extends NotificationEntity> notificationEntities) {
        j.s.a.a manager = j.s.a.a.a(context);
        Intent intent = new Intent("intent_update_unread_notification");
        intent.putExtra("intent_unread_notification", notificationEntities.size());
        manager.c(intent);
    }

    @Override
    public void b(l.a.a.c.b d) {
    }

    @Override
    public void c(Throwable e) {
    }

    public NotificationBroadcastObserver(Context context) {
        this.context = context;
    }

    public final Context context;
}
