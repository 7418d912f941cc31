package app.report.daily;

import android.view.View;

import app.common.recycler.ItemActionListener;
import au.com.dortelio.entity.ReportEntity;

public final class MealItemClickListener implements View.OnClickListener {
    public final DailyReportAdapter.ReportViewHolder holder;
    public final DailyReportAdapter adapter;

    @Override
    public final void onClick(final View it) {
        if (holder.getAdapterPosition() >= 0) {
            ReportEntity reportEntity = (ReportEntity) adapter.adapterItems.get(holder.getAdapterPosition());
            ItemActionListener itemActionListener = adapter.itemActionListener;
            if (itemActionListener != null) {
                itemActionListener.onItemAction(reportEntity, it, 0);
            }
        }
    }

    public MealItemClickListener(DailyReportAdapter.ReportViewHolder holder, DailyReportAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
}
