/*
 * Click handler for a bottle row's delete button. It passes the row's report entity, the clicked
 * view and the row's adapter position to the adapter's item action listener, which is the
 * adapter's context.
 */
package app.lanreza;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.BaseEntity;

import app.common.recycler.ItemActionListener;

import kotlin.jvm.internal.Intrinsics;

public final class ReportItemClickListener implements View.OnClickListener {
    public final BottleReportAdapter adapter;
    public final BottleReportAdapter.BottleViewHolder holder;
    
    @Override
    public final void onClick(final View view) {
        final BottleReportAdapter adapter = this.adapter;
        final RecyclerView.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "this$1");
        Intrinsics.checkNotNullParameter(view, "view");
        final ItemActionListener itemActionListener = adapter.itemActionListener;
        // The listener must be set; a null one throws here instead of ignoring the click.
        Intrinsics.checkNotNull(itemActionListener);
        // Position is read at click time, so the entity matches the row's current place in the
        // list rather than its place when bound.
        itemActionListener.onItemAction((BaseEntity)adapter.adapterItems.get(viewHolder.getAdapterPosition()), view, viewHolder.getAdapterPosition());
    }
    
    public ReportItemClickListener(final BottleReportAdapter adapter, final BottleReportAdapter.BottleViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
