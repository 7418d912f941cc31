package app.auth;

import android.app.Activity;

import au.com.dortelio.entity.NotificationEntity;

import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 * Parses the notification list and broadcasts how many items pass UnreadNotificationPredicate.
 */
public final class NotificationsResponseListener implements ApiHelper.ResultCallback {

    public final Activity activity;


    @Override
    public void onResult(boolean success, String data) {
        // A failed result is ignored, and no count is broadcast.
        if (success) {
            // Parse errors are swallowed and nothing is broadcast.
            try {
                List<NotificationEntity> notificationEntities = (List) (new Gson().fromJson(
                        data, new NotificationsTypeToken().getType()));
                if (notificationEntities != null) {
                    // Filtering runs on the IO pool. The collected list reaches the observer on
                    // the main thread.
                    Activity ctx = activity;
                    // Filter the notifications and broadcast the resulting count
                    Observable.fromIterable(notificationEntities)
                            .filter(UnreadNotificationPredicate.INSTANCE)
                            .observeOn(AndroidSchedulers.mainThread()).toList()
                            .subscribeOn(Schedulers.io()).subscribe(new NotificationBroadcastObserver(ctx));

                }
            } catch (Exception ignored) {

            }
        }
    }

    public NotificationsResponseListener(Activity activity) {
        this.activity = activity;
    }
}
