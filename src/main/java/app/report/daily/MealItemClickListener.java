/*
 * Reports a click on a meal row to the adapter's optional ItemActionListener, handing it the row's
 * ReportEntity, the clicked view and the action code 0.
 */
package app.report.daily;

import android.view.View;

import app.common.recycler.ItemActionListener;
import au.com.dortelio.entity.ReportEntity;
import app.core.main.ui.report.daily.MealReportAdapter;

public final class MealItemClickListener implements View.OnClickListener {
    public final MealReportAdapter.MealViewHolder holder;
    public final MealReportAdapter adapter;

    @Override
    public final void onClick(final View it) {
        // Clicks are skipped when the holder has a negative position, so the item list is never
        // indexed with it.
        if (holder.getAdapterPosition() >= 0) {
            ReportEntity reportEntity = (ReportEntity) adapter.adapterItems.get(holder.getAdapterPosition());
            ItemActionListener itemActionListener = adapter.itemActionListener;
            // When no listener is set, the click is ignored.
            if (itemActionListener != null) {
                itemActionListener.onItemAction(reportEntity, it, 0);
            }
        }
    }

    public MealItemClickListener(MealReportAdapter.MealViewHolder holder, MealReportAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
}
