/*
 * Rx success consumer for a room request. It closes the view's progress dialog and does nothing
 * with the received list.
 */
package au.com.dortelio.reflection.room;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RoomResultListener implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final RoomPresenter presenter;

    public RoomResultListener(RoomPresenter roomPresenter) {
        this.presenter = roomPresenter;
    }

    @Override
    public final void accept(Object obj) {
        List list = (List) obj;
        RoomPresenter roomPresenter = this.presenter;
        Intrinsics.checkNotNullParameter(roomPresenter, "this$0");
        // A null view, meaning none is attached, makes this a no-op.
        RoomView roomView = (RoomView) roomPresenter.view;
        if (roomView != null) {
            roomView.dismissProgressDialog();
        }
    }
}
