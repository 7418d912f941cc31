/*
 * Binds a mixed list of child header rows and change rows to a RecyclerView. getItemViewType picks
 * the row kind from isHeader, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills only the views that layout contains. Delete taps go to the context
 * through ItemActionListener.
 */
package app.sytalio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import app.auth.UiUtils;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import app.resources.ViewIds;

import java.util.List;

public final class SytalioAdapter extends BaseRecyclerAdapter {
    public LayoutInflater inflater;

    public SytalioAdapter(Context ctx, List<ReportEntity> items) {
        super();
        setContext(ctx);
        setItems(items);
        inflater = LayoutInflater.from(ctx);
        // The context must implement ItemActionListener, or this cast throws ClassCastException.
        itemActionListener = (ItemActionListener) ctx;
    }

    @Override
    public int getItemViewType(int position) {
        // 1 = child header row, 0 = sytalio change row
        return ((ReportEntity) getItems().get(position)).isHeader() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SytalioViewHolder holder = (SytalioViewHolder) viewHolder;
        ReportEntity item = (ReportEntity) getItems().get(position);
        // Each holder has only the views its layout defines, and the rest are null, so every view
        // is checked before it is set.
        if (item.isHeader()) {
            TextView nameText = holder.nameText;
            if (nameText != null) {
                nameText.setText(item.getChild());
            }
            // The avatar is looked up by child id under "children"; only header rows reach this
            // call.
            UiUtils.INSTANCE.loadProcessedImage(getContext(), holder.avatarView, item.getChildId(), "children", false);
        } else {
            TextView staffText = holder.staffText;
            if (staffText != null) {
                staffText.setText(item.getChangeBy());
            }
            TextView actionText = holder.actionText;
            if (actionText != null) {
                actionText.setText(item.getChangeType());
            }
            TextView timeText = holder.timeText;
            if (timeText != null) {
                BaseEntity.DateEntity timestamp = item.getTimestamp();
                // "hh:mm a" gives a two-digit 12-hour time with an AM/PM marker, such as "03:05
                // PM".
                timeText.setText(timestamp.getDateString("hh:mm a"));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        // View type 1 matches the header rows reported by getItemViewType.
        if (viewType == 1) {
            layout = R.layout.item_sytalio_header;
        } else {
            layout = R.layout.item_sytalio_detail;
        }
        View v = inflater.inflate(layout, parent, false);
        return new SytalioViewHolder(v);
    }

    /**
     * Holds every view id used by either row layout; findViewById returns null for ids the
     * inflated layout lacks.
     */
    public final class SytalioViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView actionText;
        public TextView staffText;
        public TextView nameText;
        public ImageView avatarView;

        public SytalioViewHolder(View itemView) {
            super(itemView);
            timeText = (CustomTextView) itemView.findViewById(ViewIds.item_child_detail_time);
            actionText = (CustomTextView) itemView.findViewById(ViewIds.item_child_detail_action);
            staffText = (CustomTextView) itemView.findViewById(ViewIds.item_child_detail_staff);
            nameText = (CustomClickTextView) itemView.findViewById(ViewIds.item_sytalio_detail_tv_name);
            avatarView = (CircularImageView) itemView.findViewById(ViewIds.item_sytalio_detail_imv_avatar);
            // A click listener is wired only when the layout has a delete button, and it gets this
            // holder so the position is read at click time.
            TextView deleteBtn = (CustomClickTextView) itemView.findViewById(ViewIds.item_sytalio_btn_delete);
            if (deleteBtn != null) {
                deleteBtn.setOnClickListener(new SytalioDeleteClickListener(SytalioAdapter.this, this));
            }
        }
    }
}
