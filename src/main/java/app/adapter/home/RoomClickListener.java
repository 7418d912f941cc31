/*
 * Click handler bound to one room row of the filter list; it reports that row's room to the
 * adapter's listener.
 */
package app.adapter.home;

import android.view.View;

import au.com.dortelio.entity.RoomEntity;

import kotlin.jvm.internal.Intrinsics;

public final class RoomClickListener implements View.OnClickListener {
    public final RoomFilterAdapter owner;
    public final RoomEntity room;

    public RoomClickListener(RoomFilterAdapter roomFilterAdapter, RoomEntity roomEntity) {
        this.owner = roomFilterAdapter;
        this.room = roomEntity;
    }

    @Override
    public final void onClick(View view) {
        RoomFilterAdapter roomFilterAdapter = this.owner;
        RoomEntity roomEntity = this.room;
        Intrinsics.checkNotNullParameter(roomFilterAdapter, "this$0");
        Intrinsics.checkNotNullParameter(roomEntity, "$this_apply");
        // The listener is read from the adapter at click time, so a listener replaced after
        // binding receives the event. A null listener makes the click do nothing.
        RoomFilterAdapter.RoomFilterListener roomFilterListener = roomFilterAdapter.listener;
        if (roomFilterListener != null) {
            roomFilterListener.onRoomSelected(roomEntity);
        }
    }
}
