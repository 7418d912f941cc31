/*
 * RxJava error handler that only hides the progress dialog, and only when a view is still attached
 * to the presenter; the Throwable is cast but not logged or shown.
 */
package app.notification.ui;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final NotificationPresenter presenter;

    public ErrorConsumer(NotificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object error) {
        NotificationPresenter presenter = this.presenter;
        Throwable throwable = (Throwable) error;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        NotificationView notificationView = presenter.view;
        if (notificationView == null) {
            return;
        }
        notificationView.dismissProgressDialog();
    }
}
