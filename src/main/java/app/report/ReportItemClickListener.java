/*
 * Click handler for a report row's delete button that passes the tapped item, the clicked view and
 * the row position to the adapter's ItemActionListener. Both the item and the position are read
 * from the holder when the click happens, so they match the list at that moment.
 */
package app.report;

import android.view.View;

import app.common.recycler.ItemActionListener;

import kotlin.jvm.internal.Intrinsics;

public final class ReportItemClickListener implements View.OnClickListener {
    public final ReportAdapter adapter;
    public final ReportAdapter.ReportViewHolder holder;

    public ReportItemClickListener(ReportAdapter reportAdapter, ReportAdapter.ReportViewHolder reportViewHolder) {
        this.adapter = reportAdapter;
        this.holder = reportViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReportAdapter reportAdapter = this.adapter;
        ReportAdapter.ReportViewHolder reportViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(reportAdapter, "this$0");
        Intrinsics.checkNotNullParameter(reportViewHolder, "this$1");
        Intrinsics.checkNotNullParameter(view, "view");
        ItemActionListener itemActionListener = reportAdapter.itemActionListener;
        if (itemActionListener != null) {
            // Unlike the diary row listener, this one passes the adapter position itself as the
            // third argument.
            itemActionListener.onItemAction(reportAdapter.adapterItems.get(reportViewHolder.getAdapterPosition()), view, reportViewHolder.getAdapterPosition());
        }
    }
}
