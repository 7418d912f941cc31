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

import n.o.c.h_2;

public final class RoomFilterAdapter extends BaseRecyclerAdapter {
    public RoomFilterListener listener;

    public RoomFilterAdapter(ArrayList<RoomEntity> arrayList, RoomFilterListener roomFilterListener) {
        h_2.e(arrayList, "listItems");
        h_2.e(roomFilterListener, "listener");
        setItems(arrayList);
        this.listener = roomFilterListener;
    }

    @Override
    public final void j(RecyclerView.a0 viewHolder, int i) {
        RoomViewHolder roomViewHolder = (RoomViewHolder) viewHolder;
        h_2.e(roomViewHolder, "holder");
        List<? extends RoomEntity> list = this.items;
        if (list != null) {
            RoomEntity roomEntity = list.get(i);
            if (roomEntity != null) {
                roomViewHolder.label.setText(roomEntity.getRoomName());
                roomViewHolder.label.setOnClickListener(new RoomClickListener(this, roomEntity));
                roomViewHolder.label.setOnLongClickListener(new RoomLongClickListener(this, roomEntity));
            }
        }
    }

    @Override
    public final RecyclerView.a0 k(ViewGroup viewGroup, int i) {
        h_2.e(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_popup_home_filter, viewGroup, false);
        h_2.d(inflate, "from(parent.context)\n   \u2026me_filter, parent, false)");
        return new RoomViewHolder(inflate);
    }

    public final class RoomViewHolder extends RecyclerView.a0 {
        public TextView label;

        public RoomViewHolder(View view) {
            super(view);
            h_2.e(RoomFilterAdapter.this, "this$0");
            h_2.e(view, "itemView");
            View findViewById = view.findViewById(R.id.text_filter);
            h_2.d(findViewById, "itemView.findViewById(R.id.text_filter)");
            this.label = (TextView) findViewById;
        }
    }

    public interface RoomFilterListener {
        void onRoomSelected(RoomEntity roomEntity);

        void onRoomLongPressed(RoomEntity roomEntity);
    }
}
