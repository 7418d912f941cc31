/*
 * RecyclerView adapter for a temperature report that mixes three row kinds: room rows, child
 * header rows with name and avatar, and reading rows with staff, temperature and time.
 * getItemViewType picks the kind for each item, and onCreateViewHolder inflates the matching
 * layout. One ViewHolder class looks up every field and leaves null any field its layout lacks.
 * Delete taps are passed to the context as an ItemActionListener.
 */
package app.listener.temperature;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.UiUtils;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import app.resources.ViewIds;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.kindalin.R;

import kotlin.text.StringsKt;

import java.util.List;

public final class ReportAdapter extends BaseRecyclerAdapter {

    private final LayoutInflater inflater;

    public ReportAdapter(Context context, List<ReportEntity> items) {
        setContext(context);
        setItems(items);
        inflater = LayoutInflater.from(context);
        // The cast throws ClassCastException if the context does not implement ItemActionListener,
        // which receives the delete taps.
        itemActionListener = (ItemActionListener) context;
    }

    @Override
    public int getItemViewType(int position) {
        ReportEntity item = (ReportEntity) adapterItems.get(position);
        // The room flag is tested before the header flag, so an item with both is drawn as a room
        // row. These codes must match the switch in onCreateViewHolder.
        if (item.isRoomObject()) return 2;
        if (item.isHeader()) return 1;
        return 0;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder rh, int position) {
        // The holder always comes from onCreateViewHolder, so the cast to this adapter's
        // ViewHolder holds.
        ViewHolder holder = ViewHolder.class.cast(rh);
        ReportEntity item = ReportEntity.class.cast(adapterItems.get(position));

        if (item.isRoomObject()) {
            // Show room name
            holder.headerView.setText(item.getRoomName());
        } else if (item.isHeader()) {
            // Show child details
            holder.nameView.setText(item.getChild());
            UiUtils.INSTANCE.loadProcessedImage(
                    getContext(), holder.avatarView, item.getChildId(), "children", false
            );
        } else {
            // Show Temperature Details
            if (holder.staffView != null) holder.staffView.setText(item.getStaff());
            // Null checks are needed because a field missing from the inflated layout stays null.
            // For example, "36.8" shows as 36.8° followed by the unit string.
            if (holder.actionView != null) {
                holder.actionView.setText(String.format("%s°%s", item.getTemperature(),
                        getContext().getString(R.string.temperature_c)));
            }

            // Bold text if temperature is missing or out of bounds
            Double temperature = StringsKt.toDoubleOrNull(item.getTemperature());
            // "36.8" and "37.5" stay normal, while "38", "35.5" and any text that does not parse
            // as a number are bold. Both limits count as normal.
            int typeface = temperature == null || temperature < 36 || temperature > 37.5 ?
                    Typeface.BOLD : Typeface.NORMAL;
            // Passing the current typeface keeps its family and changes only the style.
            if (holder.actionView != null)
                holder.actionView.setTypeface(holder.actionView.getTypeface(), typeface);

            if (holder.timeView != null) {
                BaseEntity.DateEntity temperatureDate = item.getTemperatureTime();
                String time = null;
                // The format is 12-hour time with an AM/PM marker, such as 02:05 PM. With no date,
                // null is set and the view shows empty.
                if (temperatureDate != null) time = temperatureDate.getDateString("hh:mm a");
                holder.timeView.setText(time);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Any code other than 1 or 2, including 0 for readings, gets the detail layout.
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.item_sytalio_header, parent, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.item_sytalio_room, parent, false);
                break;
            default:
                view = inflater.inflate(R.layout.item_sunscreen_detail, parent, false);
                break;
        }
        return new ViewHolder(view);
    }

    /**
     * A non-static inner class, so it can hand the enclosing adapter to its delete listener.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nameView, actionView, timeView, staffView, headerView;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(ViewIds.item_sytalio_detail_imv_avatar);
            nameView = itemView.findViewById(ViewIds.item_sytalio_detail_tv_name);
            actionView = itemView.findViewById(ViewIds.item_child_detail_action);
            timeView = itemView.findViewById(ViewIds.item_child_detail_time);
            staffView = itemView.findViewById(ViewIds.item_child_detail_staff);
            headerView = itemView.findViewById(ViewIds.item_sytalio_tv_header);
            // Only layouts that contain a delete button get a listener. Each listener holds its
            // own holder, so the position is read when the tap happens rather than at bind time.
            View deleteView = itemView.findViewById(ViewIds.item_sunscreen_btn_delete);
            if (deleteView != null) {
                deleteView.setOnClickListener(new ReportDeleteClickListener(ReportAdapter.this, this));
            }
        }
    }
}
