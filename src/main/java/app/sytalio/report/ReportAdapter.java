/*
 * RecyclerView adapter for a report list that mixes three row kinds: room rows, child header rows
 * and report rows. getItemViewType picks the kind from flags on each ReportEntity,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills whichever views that
 * layout has. One ViewHolder class serves all three kinds. Delete buttons route clicks through
 * ItemClickListener to the listener taken from the context.
 */
package app.sytalio.report;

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

import app.resources.ViewIds;
import app.auth.UiUtils;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ReportAdapter extends BaseRecyclerAdapter {
    public final LayoutInflater inflater;

    public ReportAdapter(Context ctx, List<ReportEntity> reports) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        setContext(ctx);
        setItems(reports);
        LayoutInflater from = LayoutInflater.from(ctx);
        Intrinsics.checkNotNullExpressionValue(from, "from(ctx)");
        this.inflater = from;
        // The context must implement ItemActionListener or this cast throws; row clicks are
        // delivered to it.
        this.itemActionListener = (ItemActionListener) ctx;
    }

    // 2: room row, 1: child header, 0: report row
    @Override
    public int getItemViewType(int position) {
        Object obj = this.adapterItems.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "adapterItems[position]");
        // The room flag is checked first, so an item flagged both as room and as header is treated
        // as a room row.
        if (((ReportEntity) obj).isRoomObject()) {
            return 2;
        }
        return ((ReportEntity) obj).isHeader() ? 1 : 0;
    }

    /**
     * Binds by the same flags as getItemViewType: a room row gets the room name, a header gets the
     * child name and avatar, and a report row gets the staff name and applied time.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        ViewHolder holder = (ViewHolder) viewHolder;
        Object obj = this.adapterItems.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "adapterItems[position]");
        ReportEntity item = (ReportEntity) obj;
        String time = null;
        // The room and header branches require their view in the layout and throw if it is
        // missing; report rows below tolerate absent views.
        if (item.isRoomObject()) {
            TextView roomView = holder.headerView;
            Intrinsics.checkNotNull(roomView);
            roomView.setText(item.getRoomName());
            return;
        }
        if (item.isHeader()) {
            TextView nameView = holder.nameView;
            Intrinsics.checkNotNull(nameView);
            nameView.setText(item.getChild());
            UiUtils uiUtils = UiUtils.INSTANCE;
            Context context = getContext();
            ImageView imageView = holder.avatarView;
            Intrinsics.checkNotNull(imageView);
            // Loads the avatar by child id; the "children" value is passed through to UiUtils.
            uiUtils.loadProcessedImage(context, imageView, item.getChildId(), "children", false);
            return;
        }
        TextView staffView = holder.staffView;
        if (null != staffView) {
            staffView.setText(item.getStaff());
        }
        TextView actionView = holder.actionView;
        if (null != actionView) {
            actionView.setVisibility(View.GONE);
        }
        TextView timeView = holder.timeView;
        if (null != timeView) {
            BaseEntity.DateEntity appliedTime = item.getAppliedTime();
            // Without an applied time the text is set to null, clearing any time left over from a
            // reused holder.
            if (null != appliedTime) {
                time = appliedTime.getDateString("hh:mm a");
            }
            timeView.setText(time);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Type 1 gets the header layout, 2 the room layout, and any other value the detail layout.
        if (viewType != 1) {
            if (viewType != 2) {
                LayoutInflater layoutInflater = this.inflater;
                View detailView = layoutInflater.inflate(R.layout.item_sunscreen_detail, parent, false);
                Intrinsics.checkNotNullExpressionValue(detailView, "mInflater.inflate(R.layo…en_detail, parent, false)");
                return new ViewHolder(detailView);
            }
            View roomView = this.inflater.inflate(R.layout.item_sytalio_room, parent, false);
            Intrinsics.checkNotNullExpressionValue(roomView, "mInflater.inflate(R.layo…appy_room, parent, false)");
            return new ViewHolder(roomView);
        }
        View headerView = this.inflater.inflate(R.layout.item_sytalio_header, parent, false);
        Intrinsics.checkNotNullExpressionValue(headerView, "mInflater.inflate(R.layo…py_header, parent, false)");
        return new ViewHolder(headerView);
    }

    /**
     * Holds every view any row layout might contain; findViewById returns null for ids absent from
     * the inflated layout, so most fields are null in a given holder.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;

        public TextView nameView;
        public TextView actionView;
        public TextView timeView;
        public TextView staffView;
        public TextView headerView;

        public ViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.avatarView = (CircularImageView) itemView.findViewById(ViewIds.item_sytalio_detail_imv_avatar);
            this.nameView = (CustomClickTextView) itemView.findViewById(ViewIds.item_sytalio_detail_tv_name);
            this.actionView = (CustomTextView) itemView.findViewById(ViewIds.item_child_detail_action);
            this.timeView = (CustomTextView) itemView.findViewById(ViewIds.item_child_detail_time);
            this.staffView = (CustomTextView) itemView.findViewById(ViewIds.item_child_detail_staff);
            this.headerView = (CustomTextView) itemView.findViewById(ViewIds.item_sytalio_tv_header);
            TextView btnDelete = (CustomClickTextView) itemView.findViewById(ViewIds.item_sunscreen_btn_delete);
            // Only layouts with a delete button get a click handler, each bound to this adapter
            // and holder.
            if (null != btnDelete) {
                btnDelete.setOnClickListener(new ItemClickListener(ReportAdapter.this, this));
            }
        }
    }
}
