/*
 * RxJava success handler for the request sent by NotificationPresenter.deleteNotification: it
 * removes the row at the captured position from the presenter's attached view.
 */
package app.notification.ui;

import au.com.dortelio.entity.BaseEntity;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteSuccessConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final NotificationPresenter presenter;
    /**
     * Adapter position recorded when the request was made; it is not checked again against later
     * list changes.
     */
    public final int                   position;

    public DeleteSuccessConsumer(NotificationPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void accept(Object obj) {
        NotificationPresenter presenter = this.presenter;
        int position = this.position;
        // The cast throws ClassCastException if the emission is not a BaseEntity; the entity
        // itself is never read.
        BaseEntity baseEntity = (BaseEntity) obj;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        NotificationView notificationView = presenter.view;
        // presenter.view is null when no view is attached, and then the result is discarded.
        if (notificationView == null) {
            return;
        }
        notificationView.removeItem(position);
    }
}
