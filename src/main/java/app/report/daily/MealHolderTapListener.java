/*
 * Forwards each click to the holder's adjustQuantity, passing the clicked view, with the holder
 * fixed at construction.
 */
package app.report.daily;

import android.view.View;
import app.core.main.ui.report.daily.MealReportAdapter;

public final class MealHolderTapListener implements View.OnClickListener {
    public final MealReportAdapter.MealViewHolder holder;

    @Override
    public final void onClick(final View it) {
        holder.adjustQuantity(it);
    }

    public MealHolderTapListener(MealReportAdapter.MealViewHolder holder) {
        this.holder = holder;
    }
}
