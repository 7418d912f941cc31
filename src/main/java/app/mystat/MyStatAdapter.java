/*
 * Shows a list of user entries in a RecyclerView, one row per entry with room name, status and
 * status time. Rows are inflated from the item_my_stat layout into StatViewHolder, which looks up
 * its three text views once, so binding only copies the entry's fields into them.
 */
package app.mystat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mvvm.ui.BaseRecyclerAdapter;
import app.resources.ViewIds;
import app.text.util.TextHelper;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.List;

public final class MyStatAdapter extends BaseRecyclerAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Items come from the list given to the constructor, so every element must be a UserEntity
        // or the cast below throws.
        Object obj = this.adapterItems.get(position);
        UserEntity userEntity = (UserEntity) obj;

        StatViewHolder statViewHolder = (StatViewHolder) holder;
        statViewHolder.roomNameView.setText(userEntity.getRoomName());
        statViewHolder.statusView.setText(userEntity.getStatus());
        // The status date must be present, because its formatter is called with no null check.
        BaseEntity.DateEntity statusDate = userEntity.getStatusDate();
        statViewHolder.timeView.setText(statusDate.getDateString("hh:mm a"));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StatViewHolder(TextHelper.inflateLayout(parent, "parent", R.layout.item_my_stat, parent, false));
    }

    public MyStatAdapter(List<UserEntity> list) {
        // Stores the list in the base adapter, where onBindViewHolder reads it by position.
        setItems(list);
    }

    public final class StatViewHolder extends RecyclerView.ViewHolder {
        public TextView roomNameView;
        public TextView statusView;
        public TextView timeView;

        public StatViewHolder(View itemView) {
            super(itemView);
            CustomTextView roomView = (CustomTextView) itemView.findViewById(ViewIds.item_my_stat_room);
            this.roomNameView = roomView;
            CustomTextView statView = (CustomTextView) itemView.findViewById(ViewIds.item_my_stat_status);
            this.statusView = statView;
            CustomTextView timeView = (CustomTextView) itemView.findViewById(ViewIds.item_my_stat_time);
            this.timeView = timeView;
        }
    }
}
