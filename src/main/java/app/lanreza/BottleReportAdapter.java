/*
 * RecyclerView adapter for a flat bottle-feed report list in which a header row for a child is
 * followed by that child's bottle rows. The row type comes from each ReportEntity's header flag.
 * Headers inflate a layout with an avatar and a name; other rows show staff, the amount in
 * millilitres, the time and an optional note. One holder class serves both layouts, so its fields
 * stay null for views the inflated layout lacks. The context doubles as the item action listener,
 * and a delete button, where present, reports clicks through ReportItemClickListener.
 */
package app.lanreza;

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

import app.auth.UiUtils;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import app.resources.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class BottleReportAdapter extends BaseRecyclerAdapter
{
    /**
     * Created once from the constructor's context and reused for every row.
     */
    public final LayoutInflater inflater;
    /**
     * Pixel size of child_detail_spacing. It is used as top padding on the detail texts, and as
     * their bottom padding when a row has no note.
     */
    public int spacing;
    
    public BottleReportAdapter(final Context context, final List<ReportEntity> adapterItems) {
        Intrinsics.checkNotNullParameter((Object)context, "ctx");
        Intrinsics.checkNotNullParameter((Object)adapterItems, "details");
        this.setContext(context);
        this.setItems(adapterItems);
        final LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue((Object)from, "from(ctx)");
        this.inflater = from;
        // The context must implement ItemActionListener, or this cast throws ClassCastException
        // when the adapter is built.
        this.itemActionListener = (ItemActionListener)context;
        // getDimensionPixelOffset truncates, so for example 7.5 resolved pixels become 7.
        this.spacing = this.getContext().getResources().getDimensionPixelOffset(R.dimen.child_detail_spacing);
    }
    
    @Override
    public int getItemViewType(final int position) {
        final Object value = this.adapterItems.get(position);
        Intrinsics.checkNotNullExpressionValue((Object)value, "adapterItems[position]");
        int viewType;
        // Type 1 selects the header layout in onCreateViewHolder and 0 selects the detail layout,
        // so the two methods must agree on these numbers.
        if (((ReportEntity)value).isHeader()) {
            viewType = 1;
        }
        else {
            viewType = 0;
        }
        return viewType;
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final BottleViewHolder bottleViewHolder = (BottleViewHolder)viewHolder;
        Intrinsics.checkNotNullParameter((Object)bottleViewHolder, "holder");
        final Object value = this.adapterItems.get(position);
        Intrinsics.checkNotNullExpressionValue((Object)value, "adapterItems[position]");
        final ReportEntity reportEntity = (ReportEntity)value;
        // Header rows fill only the name and avatar and leave the holder's other fields untouched.
        if (reportEntity.isHeader()) {
            final TextView nameText = bottleViewHolder.nameText;
            Intrinsics.checkNotNull((Object)nameText);
            nameText.setText((CharSequence)reportEntity.getChild());
            final Context context = this.getContext();
            final ImageView avatarImage = bottleViewHolder.avatarImage;
            Intrinsics.checkNotNull((Object)avatarImage);
            // The avatar is loaded for this row's child id under the "children" kind.
            UiUtils.INSTANCE.loadProcessedImage(context, avatarImage, reportEntity.getChildId(), "children", false);
        }
        else {
            final TextView staffText = bottleViewHolder.staffText;
            Intrinsics.checkNotNull((Object)staffText);
            staffText.setText((CharSequence)reportEntity.getStaff());
            final TextView actionText = bottleViewHolder.actionText;
            Intrinsics.checkNotNull((Object)actionText);
            final Locale us = Locale.US;
            // Formatting uses Locale.US, so an amount of 120 shows as "120 mls".
            final String format = String.format(us, "%d mls", Arrays.copyOf(new Object[] { reportEntity.getAmount() }, 1));
            Intrinsics.checkNotNullExpressionValue((Object)format, "java.lang.String.format(locale, format, *args)");
            actionText.setText((CharSequence)format);
            final TextView timeText = bottleViewHolder.timeText;
            Intrinsics.checkNotNull((Object)timeText);
            final BaseEntity.DateEntity bottleTimeDate = reportEntity.getBottleTimeDate();
            String dateString;
            // A row without a bottle time shows empty text, because setText with null clears the
            // view.
            if (bottleTimeDate == null) {
                dateString = null;
            }
            else {
                // The pattern uses a 12-hour clock with an AM/PM marker, so 14:05 shows as 02:05
                // PM.
                dateString = bottleTimeDate.getDateString("hh:mm a");
            }
            timeText.setText((CharSequence)dateString);
            final String note = reportEntity.getNote();
            // Null and empty notes are treated alike and hide the note view. Both visibility
            // states are set, so a recycled row never shows a previous row's note.
            if (note == null || note.length() == 0) {
                final TextView noteText = bottleViewHolder.noteText;
                Intrinsics.checkNotNull((Object)noteText);
                noteText.setVisibility(View.GONE);
            }
            else {
                final TextView noteText2 = bottleViewHolder.noteText;
                Intrinsics.checkNotNull((Object)noteText2);
                noteText2.setText((CharSequence)reportEntity.getNote());
                final TextView noteText3 = bottleViewHolder.noteText;
                Intrinsics.checkNotNull((Object)noteText3);
                noteText3.setVisibility(View.VISIBLE);
            }
            // Without a note the bottom spacing goes on the row itself.
            final String note2 = reportEntity.getNote();
            int spacing;
            // Example: with spacing 16, a row without a note gets 16 top and 16 bottom padding,
            // while a row with a note gets 16 top and 0 bottom.
            if (note2 == null || note2.length() == 0) {
                spacing = this.spacing;
            }
            else {
                spacing = 0;
            }
            // Padding is reapplied on every detail bind, so a recycled row never keeps the padding
            // of the other note case.
            final TextView timeText2 = bottleViewHolder.timeText;
            if (timeText2 != null) {
                timeText2.setPadding(0, this.spacing, 0, spacing);
            }
            final TextView actionText2 = bottleViewHolder.actionText;
            if (actionText2 != null) {
                actionText2.setPadding(0, this.spacing, 0, spacing);
            }
            final TextView staffText2 = bottleViewHolder.staffText;
            if (staffText2 != null) {
                staffText2.setPadding(0, this.spacing, 0, spacing);
            }
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        Intrinsics.checkNotNullParameter((Object)viewGroup, "parent");
        View inflate;
        // Any viewType other than 1 gets the detail layout.
        if (viewType == 1) {
            inflate = this.inflater.inflate(R.layout.item_sytalio_header, viewGroup, false);
        }
        else {
            inflate = this.inflater.inflate(R.layout.item_bottles_detail, viewGroup, false);
        }
        Intrinsics.checkNotNullExpressionValue((Object)inflate, "{\n\n            mInflater\u2026 parent, false)\n        }");
        return new BottleViewHolder(inflate);
    }
    
    public final class BottleViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView avatarImage;
        public TextView nameText;
        public TextView actionText;
        public TextView staffText;
        public TextView timeText;
        public TextView noteText;
        
        /**
         * Looks up every id in whichever layout was inflated. Ids that layout lacks leave their
         * field null, which is why binding checks them.
         */
        public BottleViewHolder(final View view) {
            super(view);
            Intrinsics.checkNotNullParameter(BottleReportAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "itemView");
            this.avatarImage = (ImageView)view.findViewById(ViewIds.item_sytalio_detail_imv_avatar);
            this.nameText = (TextView)view.findViewById(ViewIds.item_sytalio_detail_tv_name);
            this.actionText = (TextView)view.findViewById(ViewIds.item_child_detail_action);
            this.staffText = (TextView)view.findViewById(ViewIds.item_child_detail_staff);
            this.timeText = (TextView)view.findViewById(ViewIds.item_child_detail_time);
            this.noteText = (TextView)view.findViewById(ViewIds.child_detail_tv_bottle_note);
            // Only a layout that contains the delete button gets the click listener.
            final View viewById = view.findViewById(ViewIds.item_bottle_detail_btn_delete);
            if (viewById != null) {
                viewById.setOnClickListener((View.OnClickListener)new ReportItemClickListener(BottleReportAdapter.this, this));
            }
        }
    }
}
