/*
 * Shows kiosk home tiles from a SettingEntity list through BaseRecyclerAdapter, whose context and
 * items the constructor sets. Each bind fills the name and icon. It then attaches a
 * SettingItemClickListener, built with this adapter and the holder, to every tile that is not a
 * filler.
 */
package app.attendance2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;

import app.common.recycler.ItemActionListener;
import app.mvvm.ui.BaseRecyclerAdapter;

import java.util.List;

// The kiosk home menu: one tile (icon and name) per SettingEntity; a tile without a name is an empty filler.
public final class SettingListAdapter extends BaseRecyclerAdapter<SettingEntity> {
    public final ItemActionListener actionListener;

    public SettingListAdapter(AttendanceModeActivity activity, List<SettingEntity> settings, ItemActionListener actionListener) {
        super();
        setContext(activity);
        setItems(settings);
        this.actionListener = actionListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SettingViewHolder holder = (SettingViewHolder) viewHolder;
        SettingEntity setting = adapterItems.get(position);
        // Only a null name marks a filler; an empty-string name still counts as a real tile.
        boolean filler = setting.getName() == null;
        holder.nameView.setText(filler ? "" : setting.getName());
        // 0 means no icon resource; INVISIBLE rather than GONE keeps the icon's space, so the
        // layout of the tile stays the same.
        if (setting.getRes() != 0) {
            holder.iconView.setImageResource(setting.getRes());
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.iconView.setVisibility(View.INVISIBLE);
        }
        // Set on every bind, and cleared with null for fillers, because a recycled holder may
        // still carry the listener of a real tile.
        holder.itemView.setOnClickListener(filler ? null : new SettingItemClickListener(this, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_attendance_home_setting, parent, false);
        return new SettingViewHolder(view);
    }

    /**
     * An inner class, so each holder keeps a reference to this adapter instance.
     */
    public final class SettingViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;

        public SettingViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.item_attendance_home_setting_imv);
            nameView = itemView.findViewById(R.id.item_attendance_home_setting_tv);
        }
    }
}
