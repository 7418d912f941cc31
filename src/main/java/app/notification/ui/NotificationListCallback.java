package app.notification.ui;

import android.app.Activity;

import app.auth.ApiHelper;
import app.network.BaseCallback;

import o.m0;

import retrofit2.Call;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationListCallback extends BaseCallback<m0> {

    public final Activity              activity;
    public final NotificationPresenter presenter;
    public final boolean               clearExisting;

    public NotificationListCallback(Activity activity, NotificationPresenter presenter, boolean clearExisting) {
        this.activity = activity;
        this.presenter = presenter;
        this.clearExisting = clearExisting;
    }

    @Override
    public void onFailure(Call<m0> call, Throwable t) {
        Intrinsics.e(call, "call");
        Intrinsics.e(t, "t");
        super.onFailure(call, t);
        NotificationView notificationView = presenter.view;
        if (notificationView == null) {
            return;
        }
        notificationView.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<m0> call, Response<m0> response) {
        Intrinsics.e(call, "call");
        Intrinsics.e(response, "response");
        ApiHelper.INSTANCE.handleResponse(activity, response.b, new NotificationListResultCallback(presenter, clearExisting));

    }

}
