/*
 * Ends a push send request: on any HTTP response or failure it hides the progress dialog of the
 * presenter's view, and only a successful response also tells the view the message went out.
 */
package app.pushnotify;

import au.com.dortelio.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Callback for the push notification request */
public final class PushSendCallback implements Callback<BaseEntity> {
    public final PushNotificationPresenter presenter;

    public PushSendCallback(final PushNotificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        final PushNotificationView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
        final PushNotificationView sentView = presenter.view;
        // isSuccessful covers status codes 200 to 299; a null view means no view is attached, so
        // the result is dropped.
        if (sentView != null && response.isSuccessful()) {
            sentView.onMessageSent();
        }
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        final PushNotificationView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }
}
