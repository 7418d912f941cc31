package app.auth;

import android.annotation.SuppressLint;
import android.app.Activity;

import app.network.BaseCallback;

public final class NotificationsCallback extends BaseCallback<o.m0> {

    public final Activity activity;

    @SuppressLint("CheckResult")
    @Override
    public void b(s.d<o.m0> call, s.y<o.m0> response) {
        ApiHelper.INSTANCE.handleResponse(activity, response.b,
                new NotificationsResponseListener(activity));

    }

    public NotificationsCallback(Activity activity) {
        super();
        this.activity = activity;
    }
}
