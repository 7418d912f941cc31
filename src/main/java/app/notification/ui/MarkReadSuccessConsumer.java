package app.notification.ui;

import au.com.dortelio.entity.BaseEntity;

import kotlin.jvm.internal.Intrinsics;

public final class MarkReadSuccessConsumer implements l.a.a.e.d {
    public final NotificationPresenter presenter;
    public final int                   position;

    public MarkReadSuccessConsumer(NotificationPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void a(Object obj) {
        NotificationPresenter presenter = this.presenter;
        int position = this.position;
        BaseEntity baseEntity = (BaseEntity) obj;
        Intrinsics.e(presenter, "this$0");
        NotificationView notificationView = presenter.view;
        if (notificationView == null) {
            return;
        }
        notificationView.markItemRead(position);
    }
}
