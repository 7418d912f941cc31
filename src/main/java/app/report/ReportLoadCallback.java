/*
 * Turns a loaded list of per-child reports into the flat row list that ReportAdapter displays,
 * passes it to the presenter's view and then closes that view's progress dialog. Each child adds a
 * new header entity followed by its own sleep entries, so the output keeps the input order of the
 * children.
 */
package app.report;

import au.com.dortelio.entity.ReportEntity;

import kotlin.collections.CollectionsKt;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReportLoadCallback implements Consumer {

    public final ReportPresenter presenter;

    public ReportLoadCallback(ReportPresenter reportPresenter) {
        this.presenter = reportPresenter;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object value) {
        ReportPresenter reportPresenter = this.presenter;
        // Null or empty input produces an empty list, which is still passed to showReports before
        // the dialog closes.
        List<ReportEntity> list = (List) value;
        Intrinsics.checkNotNullParameter(reportPresenter, "this$0");
        ArrayList arrayList = new ArrayList();
        if (list != null && !list.isEmpty()) {
            for (ReportEntity reportEntity : list) {
                // Header row for each child, followed by its sleep entries in time order
                ReportEntity header = new ReportEntity();
                // Only the child name and id are copied, which is all that a header row binds.
                header.setChild(reportEntity.getChild());
                header.setChildId(reportEntity.getChildId());
                header.setHeader(true);
                arrayList.add(header);
                Collection sleep = reportEntity.getSleep();
                if (!(sleep == null || sleep.isEmpty())) {
                    // A single entry needs no sorting; sortWith reorders the child's own sleep
                    // list in place, so dates 900 and 500 come out as 500 and then 900.
                    if (reportEntity.getSleep().size() > 1) {
                        CollectionsKt.sortWith(reportEntity.getSleep(), new SleepTimeComparator<>());
                    }
                    for (Object sleepItem : reportEntity.getSleep()) {
                        Intrinsics.checkNotNullExpressionValue(sleepItem, "c.sleep");
                        ReportEntity sleepEntry = (ReportEntity) sleepItem;
                        // Each entry gets its parent's attendance date and child id written onto
                        // it, so an entry row carries the child id and attendance date that
                        // deleteReport also takes.
                        sleepEntry.setAttendanceDate(reportEntity.getAttendanceDate());
                        sleepEntry.setChildId(reportEntity.getChildId());
                        arrayList.add(sleepEntry);
                    }
                }
            }
        }
        // The view is read again for each call and skipped when none is attached.
        ReportView reportView = (ReportView) reportPresenter.view;
        if (reportView != null) {
            reportView.showReports(arrayList);
        }
        ReportView reportView2 = (ReportView) reportPresenter.view;
        if (reportView2 != null) {
            reportView2.dismissProgressDialog();
        }
    }
}
