/*
 * Row click handler that makes a room the selected one in RoomListAdapter. It unticks the
 * previously selected entity, ticks the clicked one and records it as the adapter's selection. It
 * then redraws the whole list and forwards the room to the adapter's item action listener, if one
 * is set.
 */
package app.altavio.room;

import android.view.View;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.RoomEntity;

import app.common.recycler.ItemActionListener;

import kotlin.jvm.internal.Intrinsics;

public final class RoomItemClickListener implements View.OnClickListener {
    public final RoomListAdapter.RoomViewHolder holder;
    public final RoomListAdapter adapter;
    
    @Override
    public final void onClick(final View view) {
        final RoomListAdapter.RoomViewHolder holder = this.holder;
        final RoomListAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "this$1");
        // A negative position means the holder is not currently bound to a list item, so the click
        // is dropped before the list lookup.
        if (holder.getAdapterPosition() < 0) {
            return;
        }
        final Object value = adapter.adapterItems.get(holder.getAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(value, "adapterItems[adapterPosition]");
        final RoomEntity room = (RoomEntity)value;
        // Clicking a room that is already ticked does nothing, so the listener is not told about
        // the same choice twice.
        if (room.isChecked()) {
            return;
        }
        holder.radioButton.setChecked(true);
        final BaseEntity selectedRoom = adapter.selectedRoom;
        if (selectedRoom != null) {
            Intrinsics.checkNotNull(selectedRoom);
            selectedRoom.setChecked(false);
        }
        adapter.selectedRoom = room;
        Intrinsics.checkNotNull(room);
        room.setChecked(true);
        // A full redraw is needed because the previous selection's row also changes its radio
        // state, not just the clicked row.
        adapter.notifyDataSetChanged();
        final ItemActionListener itemActionListener = adapter.itemActionListener;
        if (itemActionListener != null) {
            Intrinsics.checkNotNullExpressionValue(view, "it");
            // Only an actual change of selection reaches the listener, with the room, the clicked
            // row view and action code 0.
            itemActionListener.onItemAction((BaseEntity)room, view, 0);
        }
    }
    
    public RoomItemClickListener(final RoomListAdapter.RoomViewHolder holder, final RoomListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
}
