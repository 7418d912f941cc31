package app.auth;

import android.app.Activity;

import app.network.BaseCallback;

public final class TagsCallback extends BaseCallback<o.m0> {

    public final Activity activity;
    public final ReportCallback callback;

    @Override
    public void b(s.d<o.m0> call, s.y<o.m0> response) {
        ApiHelper.INSTANCE.handleResponse(activity, response.b, new TagsResponseListener(callback));
    }

    @Override
    public void a(s.d<o.m0> call, Throwable t) {
        super.a(call, t);
        callback.onFailure(t);
    }


    public TagsCallback(Activity activity, ReportCallback callback) {
        super();
        this.activity = activity;
        this.callback = callback;
    }
}
