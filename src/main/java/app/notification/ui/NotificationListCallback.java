/*
 * Retrofit callback for the notification list request. A failure is first handled by BaseCallback
 * and then hides the view's progress dialog. A response body goes to ApiHelper.handleResponse,
 * whose result reaches NotificationListResultCallback with the same presenter and clearExisting
 * flag.
 */
package app.notification.ui;

import android.app.Activity;

import app.auth.ApiHelper;
import app.network.BaseCallback;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationListCallback extends BaseCallback<ResponseBody> {

    public final Activity              activity;
    public final NotificationPresenter presenter;
    /**
     * Not read here; it is passed unchanged through to showNotifications.
     */
    public final boolean               clearExisting;

    public NotificationListCallback(Activity activity, NotificationPresenter presenter, boolean clearExisting) {
        this.activity = activity;
        this.presenter = presenter;
        this.clearExisting = clearExisting;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // The shared failure handling in BaseCallback runs before the dialog is dismissed.
        super.onFailure(call, t);
        NotificationView notificationView = presenter.view;
        if (notificationView == null) {
            return;
        }
        notificationView.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Retrofit returns a null body() for non-success HTTP codes, and that null is passed on
        // unchanged.
        ApiHelper.INSTANCE.handleResponse(activity, response.body(), new NotificationListResultCallback(presenter, clearExisting));

    }

}
