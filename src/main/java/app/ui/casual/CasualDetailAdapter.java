/*
 * RecyclerView adapter for the booked casual days. Each row shows the child, room, date and
 * status. A click on the row's back view is passed to the owning activity, which serves as the
 * item action listener.
 */
package app.ui.casual;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mvvm.ui.BaseRecyclerAdapter;

import au.com.dortelio.entity.CasualEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.casualdetail.CasualDetailActivity;

import java.util.List;

/** Booked casual days; a row swiped open shows the cancel action (its back view). */
public final class CasualDetailAdapter extends BaseRecyclerAdapter<CasualEntity> {

    public CasualDetailAdapter(List<CasualEntity> data, CasualDetailActivity activity) {
        setContext(activity);
        setItems(data);
        // Clicks on a row's back view reach the activity through its onItemAction.
        this.itemActionListener = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_casual_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        CasualEntity entity = getAdapterItems().get(position);
        vh.nameView.setText(entity.getChild());
        vh.roomView.setText(entity.getRoomName());
        // The time field shows the attendance date string exactly as the entity holds it.
        vh.timeView.setText(entity.getAttendanceDate());
        vh.statusView.setText(entity.getStatus());
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView roomView;
        public final TextView timeView;
        public final TextView statusView;

        public ViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.item_casual_detail_tv_name);
            roomView = view.findViewById(R.id.item_casual_detail_tv_room);
            timeView = view.findViewById(R.id.item_casual_detail_tv_time);
            statusView = view.findViewById(R.id.item_casual_tv_status);
            // The listener is set once per holder, so the row is looked up from the adapter
            // position at click time rather than captured at bind time.
            view.findViewById(R.id.item_casual_view_back).setOnClickListener(v -> {
                int position = getAdapterPosition();
                // A negative position (the holder is no longer bound to a row) or a missing
                // listener drops the click.
                if (position >= 0 && itemActionListener != null) {
                    itemActionListener.onItemAction(getAdapterItems().get(position), v, position);
                }
            });
        }
    }
}
