package app.auth;

import android.app.Activity;

import com.google.gson.Gson;

import java.util.List;

public final class NotificationsResponseListener implements ApiHelper.ResultCallback {

    public final Activity activity;


    @Override
    public void onResult(boolean success, String data) {
        if (success) {
            try {
                List notificationEntities = (List) (new Gson().fromJson(
                        data, new NotificationsTypeToken().getType()));
                if (notificationEntities != null) {
                    Activity ctx = activity;
                    // Filter the notifications and broadcast the resulting count
                    c.h.b.e.a.c.u.z0(new l.a.a.f.d.b.i_2<>(notificationEntities))
                            .g(UnreadNotificationPredicate.INSTANCE)
                            .l(l.a.a.a.c.b.a()).q()
                            .f(l.a.a.i.a.a_4).a(new NotificationBroadcastObserver(ctx));

                }
            } catch (Exception ignored) {

            }
        }
    }

    public NotificationsResponseListener(Activity activity) {
        this.activity = activity;
    }
}
