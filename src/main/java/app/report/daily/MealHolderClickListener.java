package app.report.daily;

import android.view.View;

public final class MealHolderClickListener implements View.OnClickListener {
    public final DailyReportAdapter.ReportViewHolder holder;

    @Override
    public final void onClick(final View it) {
        holder.adjustQuantity(it);
    }

    public MealHolderClickListener(DailyReportAdapter.ReportViewHolder holder) {
        this.holder = holder;
    }
}
