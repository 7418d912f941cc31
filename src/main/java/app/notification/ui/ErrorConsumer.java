package app.notification.ui;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorConsumer implements l.a.a.e.d {
    public final NotificationPresenter presenter;

    public ErrorConsumer(NotificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Object error) {
        NotificationPresenter presenter = this.presenter;
        Throwable throwable = (Throwable) error;
        Intrinsics.e(presenter, "this$0");
        NotificationView notificationView = presenter.view;
        if (notificationView == null) {
            return;
        }
        notificationView.dismissProgressDialog();
    }
}
