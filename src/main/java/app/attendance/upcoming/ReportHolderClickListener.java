/*
 * Forwards a tap on a report row to the adapter's itemActionListener, passing the report at the
 * holder's current position, the tapped view and that position.
 */
package app.attendance.upcoming;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import au.com.dortelio.entity.ReportEntity;
import kotlin.jvm.internal.Intrinsics;

public final class ReportHolderClickListener implements View.OnClickListener {

    public final UpcomingDaysAdapter.ViewHolder holder;
    public final UpcomingDaysAdapter adapter;

    public ReportHolderClickListener(UpcomingDaysAdapter.ViewHolder viewHolder, UpcomingDaysAdapter upcomingDaysAdapter) {
        this.holder = viewHolder;
        this.adapter = upcomingDaysAdapter;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        BaseRecyclerAdapter baseRecyclerAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(viewHolder, "this$0");
        Intrinsics.checkNotNullParameter(baseRecyclerAdapter, "this$1");
        // The position is read when the click happens, not captured at bind time, so it follows
        // inserts and removals. A negative value means the holder has no row, and the click is
        // dropped.
        if (viewHolder.getAdapterPosition() >= 0) {
            Object item = baseRecyclerAdapter.adapterItems.get(viewHolder.getAdapterPosition());
            Intrinsics.checkNotNullExpressionValue(item, "adapterItems[adapterPosition]");
            ReportEntity reportEntity = (ReportEntity) item;
            ItemActionListener itemActionListener = baseRecyclerAdapter.itemActionListener;
            // This throws if no itemActionListener was set on the adapter before rows become
            // clickable.
            Intrinsics.checkNotNull(itemActionListener);
            Intrinsics.checkNotNullExpressionValue(view, "it");
            itemActionListener.onItemAction(reportEntity, view, viewHolder.getAdapterPosition());
        }
    }
}
