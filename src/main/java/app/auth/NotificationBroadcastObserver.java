package app.auth;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import au.com.dortelio.entity.NotificationEntity;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

/**
 * Broadcasts the size of the list it receives. On error, nothing is sent.
 */
public final class NotificationBroadcastObserver implements SingleObserver<List<? extends NotificationEntity>> {

    @Override
    public void onSuccess(List<? extends NotificationEntity> notificationEntities) {
        // LocalBroadcastManager reaches only receivers registered within this process.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent("intent_update_unread_notification");
        intent.putExtra("intent_unread_notification", notificationEntities.size());
        manager.sendBroadcast(intent);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
    }

    public NotificationBroadcastObserver(Context context) {
        this.context = context;
    }

    public final Context context;
}
