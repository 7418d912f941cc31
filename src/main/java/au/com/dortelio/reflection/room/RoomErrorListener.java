/*
 * Rx error consumer for a room request. It only closes the progress dialog of the presenter's
 * view, and the error is cast but not otherwise used.
 */
package au.com.dortelio.reflection.room;

import kotlin.jvm.internal.Intrinsics;

public final class RoomErrorListener implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final RoomPresenter presenter;

    public RoomErrorListener(RoomPresenter roomPresenter) {
        this.presenter = roomPresenter;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        RoomPresenter roomPresenter = this.presenter;
        Intrinsics.checkNotNullParameter(roomPresenter, "this$0");
        // Nothing happens when the presenter has no view attached.
        RoomView roomView = (RoomView) roomPresenter.view;
        if (roomView != null) {
            roomView.dismissProgressDialog();
        }
    }
}
