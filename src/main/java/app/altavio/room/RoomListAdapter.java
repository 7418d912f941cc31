/*
 * RecyclerView adapter for a single-choice room list; each row shows a name and a radio button.
 * Selection state lives on each RoomEntity's checked flag, and binding copies that flag into the
 * radio button. RoomItemClickListener is attached to each row container when its holder is built,
 * and it changes the flags and the selectedRoom field. The item action listener hears about each
 * new choice.
 */
package app.altavio.room;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomClickTextView;

import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import app.resources.ViewIds;
import app.text.util.TextHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RoomListAdapter extends BaseRecyclerAdapter
{
    /**
     * Last room seen ticked, set both during binding and by clicks. The click handler unticks this
     * entity before ticking another.
     */
    public RoomEntity selectedRoom;
    
    /**
     * The listener may be null; the click handler checks it before calling.
     */
    public RoomListAdapter(final ItemActionListener itemActionListener, final List<RoomEntity> adapterItems) {
        this.setItems(adapterItems);
        this.itemActionListener = itemActionListener;
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final RoomViewHolder roomViewHolder = (RoomViewHolder)viewHolder;
        Intrinsics.checkNotNullParameter((Object)roomViewHolder, "holder");
        final Object value = this.adapterItems.get(position);
        Intrinsics.checkNotNullExpressionValue((Object)value, "adapterItems[position]");
        final RoomEntity roomEntity = (RoomEntity)value;
        roomViewHolder.nameText.setText((CharSequence)roomEntity.getRoomName());
        // The radio state is set from the flag on every bind, so a recycled row never keeps a tick
        // from the room it showed before.
        roomViewHolder.radioButton.setChecked(roomEntity.isChecked());
        // Binding only sets selectedRoom and never clears it. The field therefore holds the last
        // ticked room that was bound, which may be scrolled off screen.
        if (roomEntity.isChecked()) {
            this.selectedRoom = roomEntity;
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // The false flag leaves attaching the row to the RecyclerView itself.
        final View inflateLayout = TextHelper.inflateLayout(viewGroup, "parent", R.layout.item_room, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue((Object)inflateLayout, "view");
        return new RoomViewHolder(inflateLayout);
    }
    
    public final class RoomViewHolder extends RecyclerView.ViewHolder
    {
        public RadioButton radioButton;
        public TextView nameText;
        
        /**
         * Finds the radio button, the name view and the clickable container in the row. A missing
         * radio button or name view fails the null checks when the holder is created rather than
         * later at bind time.
         */
        public RoomViewHolder(final View view) {
            super(view);
            Intrinsics.checkNotNullParameter(RoomListAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "itemView");
            final RadioButton itemRoomCb = (RadioButton)view.findViewById(ViewIds.item_room_cb);
            Intrinsics.checkNotNullExpressionValue((Object)itemRoomCb, "itemView.item_room_cb");
            this.radioButton = itemRoomCb;
            final CustomClickTextView itemRoomTv = (CustomClickTextView)view.findViewById(ViewIds.item_room_tv);
            Intrinsics.checkNotNullExpressionValue((Object)itemRoomTv, "itemView.item_room_tv");
            this.nameText = (TextView)itemRoomTv;
            ((LinearLayout)view.findViewById(ViewIds.item_room_ll)).setOnClickListener((View.OnClickListener)new RoomItemClickListener(this, RoomListAdapter.this));
        }
    }
}
