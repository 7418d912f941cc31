/*
 * Click handler for a report row's delete button: it forwards the row's item, the clicked view and
 * the row position to the adapter's item action listener, and does nothing when no listener is
 * set.
 */
package app.sytalio.report;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final ReportAdapter adapter;

    public final ReportAdapter.ViewHolder holder;

    public ItemClickListener(ReportAdapter adapter, ReportAdapter.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        BaseRecyclerAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");
        Intrinsics.checkNotNullParameter(view, "view");
        ItemActionListener listener = adapter.itemActionListener;
        if (listener != null) {
            // The position is read at click time, so it reflects any moves since the row was
            // bound.
            listener.onItemAction(adapter.adapterItems.get(holder.getAdapterPosition()), view, holder.getAdapterPosition());
        }
    }
}
