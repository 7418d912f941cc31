package app.auth;

import android.app.Activity;

import app.network.BaseCallback;

public final class RoomsCallback extends BaseCallback<o.m0> {

    public final Activity activity;
    public final RoomCallback callback;

    @Override
    public void b(s.d<o.m0> call, s.y<o.m0> response) {
        ApiHelper.INSTANCE.handleResponse(activity, response.b, new RoomsResponseListener(callback));
    }

    @Override
    public void a(s.d<o.m0> call, Throwable t) {
        super.a(call, t);
        callback.onFailure(t);
    }

    public RoomsCallback(Activity activity, RoomCallback callback) {
        super();
        this.activity = activity;
        this.callback = callback;
    }
}
