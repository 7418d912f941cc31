/*
 * Renders a report as one flat RecyclerView list that mixes three row kinds, room rows, child
 * headers and sleep check entries, each with its own layout. getItemViewType classifies each
 * ReportEntity and onCreateViewHolder inflates the matching layout. ReportViewHolder looks up
 * every view it might hold and keeps null for those the layout lacks, and onBindViewHolder fills
 * the row using the same classification. The item list and the ItemActionListener both come from
 * the constructor's arguments, and a tap on a row's delete button reaches that listener through
 * ReportItemClickListener.
 */
package app.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.auth.UiUtils;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class ReportAdapter extends BaseRecyclerAdapter {
    /**
     * Set once in the constructor and used by onCreateViewHolder for all three layouts.
     */
    public LayoutInflater inflater;

    /**
     * ctx must implement ItemActionListener, because it is cast to one below and the cast throws
     * ClassCastException otherwise.
     */
    public ReportAdapter(Context ctx, List<ReportEntity> list) {
        super();
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        setContext(ctx);
        setItems(list);
        LayoutInflater from = LayoutInflater.from(ctx);
        Intrinsics.checkNotNullExpressionValue(from, "from(ctx)");
        this.inflater = from;
        this.itemActionListener = (ItemActionListener) ctx;
    }

    // View types: 2 = room row, 1 = child header, 0 = sleep check entry
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        Object item = this.adapterItems.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "adapterItems[position]");
        ReportEntity reportEntity = (ReportEntity) item;
        // The room check comes first, so an entity flagged as both room and header is shown as a
        // room row; onBindViewHolder tests in the same order, so the bound holder always matches
        // its layout.
        if (reportEntity.isRoomObject()) {
            return 2;
        }
        return reportEntity.isHeader() ? 1 : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ReportViewHolder reportViewHolder = (ReportViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(reportViewHolder, "holder");
        Object item = this.adapterItems.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "adapterItems[position]");
        ReportEntity reportEntity = (ReportEntity) item;
        // The branch order mirrors getItemViewType, so each branch only touches views that are
        // present in the layout inflated for that type.
        if (reportEntity.isRoomObject()) {
            TextView headerView = reportViewHolder.headerView;
            // The room layout must provide the header text view, because a null here throws
            // instead of being skipped like the guarded text views below.
            Intrinsics.checkNotNull(headerView);
            headerView.setText(reportEntity.getRoomName());
        } else if (reportEntity.isHeader()) {
            TextView nameView = reportViewHolder.nameView;
            if (nameView != null) {
                nameView.setText(reportEntity.getChild());
            }
            UiUtils uiUtils = UiUtils.INSTANCE;
            Context context = getContext();
            ImageView avatarView = reportViewHolder.avatarView;
            // Header rows require the avatar view, and the image is loaded by the child id of the
            // header entity.
            Intrinsics.checkNotNull(avatarView);
            uiUtils.loadProcessedImage(context, avatarView, reportEntity.getChildId(), "children", false);
        } else {
            TextView staffView = reportViewHolder.staffView;
            if (staffView != null) {
                staffView.setText(reportEntity.getUserName());
            }
            TextView actionView = reportViewHolder.actionView;
            if (actionView != null) {
                actionView.setText(reportEntity.getPosition());
            }
            TextView timeView = reportViewHolder.timeView;
            if (timeView != null) {
                // A null timestamp leaves the time text null, which the TextView shows as empty.
                BaseEntity.DateEntity timestamp = reportEntity.getTimestamp();
                timeView.setText(timestamp == null ? null : timestamp.getDateString("hh:mm a"));
            }
            // Entry rows must have a position, because this null check throws before the
            // lowercasing that follows.
            String position2 = reportEntity.getPosition();
            Intrinsics.checkNotNull(position2);
            Locale locale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(locale, "US");
            String lowerCase = position2.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
            // The hash only narrows the string to one candidate literal, and equals then confirms
            // it, so another word that shares a hash still fails; for example "Sleep" lowers to
            // "sleep" and sets style 1.
            int hashCode = lowerCase.hashCode();
            // Bold text for "rest", "woke" and "sleep" entries
            int style = 0;
            if (hashCode == 3496916 ? lowerCase.equals("rest") : hashCode == 3655218 ? lowerCase.equals("woke") : hashCode == 109522647 && lowerCase.equals("sleep")) {
                // Android's Typeface style constants use 1 for BOLD and 0 for NORMAL.
                style = 1;
            }
            TextView staffView2 = reportViewHolder.staffView;
            if (staffView2 != null) {
                // The style is applied on every bind, including 0, so a recycled row that was bold
                // for an earlier item goes back to normal; passing the current typeface keeps its
                // font family.
                staffView2.setTypeface(staffView2.getTypeface(), style);
            }
            TextView actionView2 = reportViewHolder.actionView;
            if (actionView2 != null) {
                actionView2.setTypeface(actionView2.getTypeface(), style);
            }
            TextView timeView2 = reportViewHolder.timeView;
            if (timeView2 != null) {
                timeView2.setTypeface(timeView2.getTypeface(), style);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = null;
        // Type 1 gets the header layout, 2 gets the room layout, and every other value, including
        // 0, gets the sleep check detail layout.
        if (viewType == 1) {
            View headerItem = this.inflater.inflate(R.layout.item_sytalio_header, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(headerItem, "mInflater.inflate(\n     …      false\n            )");
            view = headerItem;
        } else if (viewType != 2) {
            View detailItem = this.inflater.inflate(R.layout.item_sleep_check_detail, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(detailItem, "mInflater.inflate(\n     …rent, false\n            )");
            view = detailItem;
        } else {
            View roomItem = this.inflater.inflate(R.layout.item_sytalio_room, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(roomItem, "mInflater.inflate(\n     …      false\n            )");
            view = roomItem;
        }
        // All three layouts share one holder class, which accepts whichever views each layout
        // lacks.
        return new ReportViewHolder(view);
    }

    /**
     * Each view field is null when the inflated layout has no view with that id, which is why
     * onBindViewHolder guards most of them.
     */
    public final class ReportViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView headerView;
        public TextView nameView;
        public TextView staffView;
        public TextView timeView;
        public TextView actionView;

        public ReportViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(ReportAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "itemView");
            // findViewById returns null for ids missing from this layout, and casting null
            // succeeds, so none of these lookups throws.
            this.avatarView = (CircularImageView) view.findViewById(ViewIds.item_sytalio_detail_imv_avatar);
            this.nameView = (CustomClickTextView) view.findViewById(ViewIds.item_sytalio_detail_tv_name);
            this.timeView = (CustomTextView) view.findViewById(ViewIds.item_child_detail_time);
            this.actionView = (CustomTextView) view.findViewById(ViewIds.item_child_detail_action);
            this.headerView = (CustomTextView) view.findViewById(ViewIds.item_sytalio_tv_header);
            this.staffView = (CustomTextView) view.findViewById(ViewIds.item_child_detail_staff);
            // Only layouts that contain the delete button get a click listener, so other rows send
            // no item actions from this adapter.
            TextView deleteButton = (CustomClickTextView) view.findViewById(ViewIds.item_sytalio_btn_delete);
            if (deleteButton != null) {
                deleteButton.setOnClickListener(new ReportItemClickListener(ReportAdapter.this, this));
            }
        }
    }
}
