/*
 * Reports a tap to the adapter's itemActionListener with a report and position fixed when this
 * listener was built. It passes the adapter's signatureView rather than the tapped view.
 */
package app.attendance.upcoming;

import android.view.View;

import app.common.recycler.ItemActionListener;
import au.com.dortelio.entity.ReportEntity;
import kotlin.jvm.internal.Intrinsics;

public final class ReportItemClickListener implements View.OnClickListener {

    public final UpcomingDaysAdapter adapter;
    public final ReportEntity report;
    public final int position;

    public ReportItemClickListener(UpcomingDaysAdapter upcomingDaysAdapter, ReportEntity reportEntity, int i) {
        this.adapter = upcomingDaysAdapter;
        this.report = reportEntity;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        UpcomingDaysAdapter adapter = this.adapter;
        ReportEntity report = this.report;
        int i = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(report, "$report");

        ItemActionListener listener = adapter.itemActionListener;
        Intrinsics.checkNotNull(listener);
        // The listener must be set before the click, or checkNotNull throws.
        listener.onItemAction(report, adapter.signatureView, i);
    }
}
