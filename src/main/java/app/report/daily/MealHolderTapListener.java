package app.report.daily;

import android.view.View;

public final class MealHolderTapListener implements View.OnClickListener {
    public final DailyReportAdapter.ReportViewHolder holder;

    @Override
    public final void onClick(final View it) {
        holder.adjustQuantity(it);
    }

    public MealHolderTapListener(DailyReportAdapter.ReportViewHolder holder) {
        this.holder = holder;
    }
}
