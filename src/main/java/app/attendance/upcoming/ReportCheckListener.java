/*
 * Toggles the checked state of the report in a tapped row of UpcomingDaysAdapter, and only for
 * reports that can still be signed. It looks the report up from the holder's current adapter
 * position. When it checks a report, it first unchecks the report stored in the adapter's shared
 * currentEntity field, then stores the new one there. It then redraws the whole list.
 */
package app.attendance.upcoming;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;
import kotlin.jvm.internal.Intrinsics;

public final class ReportCheckListener implements View.OnClickListener {

    public final UpcomingDaysAdapter.ViewHolder holder;

    public final UpcomingDaysAdapter adapter;

    public ReportCheckListener(UpcomingDaysAdapter.ViewHolder viewHolder, UpcomingDaysAdapter upcomingDaysAdapter) {
        this.holder = viewHolder;
        this.adapter = upcomingDaysAdapter;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        UpcomingDaysAdapter upcomingDaysAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(viewHolder, "this$0");
        Intrinsics.checkNotNullParameter(upcomingDaysAdapter, "this$1");
        // A negative adapter position means the holder no longer maps to a row, for example during
        // removal, so the click is ignored instead of indexing adapterItems with it.
        if (viewHolder.getAdapterPosition() >= 0) {
            Object item = upcomingDaysAdapter.adapterItems.get(viewHolder.getAdapterPosition());
            Intrinsics.checkNotNullExpressionValue(item, "adapterItems[adapterPosition]");
            ReportEntity reportEntity = (ReportEntity) item;
            String signatureIn = reportEntity.getSignatureIn();
            String signatureOut;
            // Selectable only before sign-in, or while attending and not yet signed out
            if ((signatureIn == null || signatureIn.length() == 0) || (reportEntity.isAttending() && ((signatureOut = reportEntity.getSignatureOut()) == null || signatureOut.length() == 0))) {
                // Unchecking leaves currentEntity pointing at this report, so checking the same
                // row again skips the clear below.
                if (reportEntity.isChecked()) {
                    reportEntity.setChecked(false);
                } else {
                    reportEntity.setChecked(true);
                    BaseEntity baseEntity = upcomingDaysAdapter.currentEntity;
                    // This clears the previously checked report when a different row is checked,
                    // so the old row loses its check as the new one gains it.
                    if (!(baseEntity == null || baseEntity == reportEntity)) {
                        Intrinsics.checkNotNull((Object) baseEntity);
                        baseEntity.setChecked(false);
                    }
                    upcomingDaysAdapter.currentEntity = reportEntity;
                }
                // This rebinds every row, so both the new and the previous selection redraw.
                upcomingDaysAdapter.notifyDataSetChanged();
            }
        }
    }
}
