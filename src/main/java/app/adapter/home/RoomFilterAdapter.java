/*
 * Recycler adapter for the room filter popup. Each row shows a room name; a tap reports the room
 * as selected and a long press reports it as long-pressed, both to the one RoomFilterListener
 * given at construction. Rows are single text views inflated from the popup filter item layout.
 */
package app.adapter.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.kindalin.R;

import app.mvvm.ui.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RoomFilterAdapter extends BaseRecyclerAdapter {
    public RoomFilterListener listener;

    /**
     * Both arguments are checked for null, and the list becomes the adapter's items through
     * setItems.
     */
    public RoomFilterAdapter(ArrayList<RoomEntity> arrayList, RoomFilterListener roomFilterListener) {
        Intrinsics.checkNotNullParameter(arrayList, "listItems");
        Intrinsics.checkNotNullParameter(roomFilterListener, "listener");
        setItems(arrayList);
        this.listener = roomFilterListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RoomViewHolder roomViewHolder = (RoomViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(roomViewHolder, "holder");
        List<? extends RoomEntity> list = this.getItems();
        // Rows with no item list or a null room are not rebound, so a recycled holder keeps its
        // earlier text and listeners.
        if (list != null) {
            RoomEntity roomEntity = list.get(i);
            if (roomEntity != null) {
                roomViewHolder.label.setText(roomEntity.getRoomName());
                // New listeners are created on every bind, so each one captures the room now at
                // this position and replaces those from the holder's earlier use.
                roomViewHolder.label.setOnClickListener(new RoomClickListener(this, roomEntity));
                roomViewHolder.label.setOnLongClickListener(new RoomLongClickListener(this, roomEntity));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_popup_home_filter, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   \u2026me_filter, parent, false)");
        return new RoomViewHolder(inflate);
    }

    /**
     * Holds the label text view, which is looked up once when the row is created.
     */
    public final class RoomViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public RoomViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(RoomFilterAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.text_filter);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.text_filter)");
            this.label = (TextView) findViewById;
        }
    }

    /**
     * Receives room choices. Long presses reach it only for parent users or users with no stored
     * type, as RoomLongClickListener checks.
     */
    public interface RoomFilterListener {
        void onRoomSelected(RoomEntity roomEntity);

        void onRoomLongPressed(RoomEntity roomEntity);
    }
}
