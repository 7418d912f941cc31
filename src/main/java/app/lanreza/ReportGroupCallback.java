/*
 * Flattens per-child report groups into the single list BottleReportAdapter expects. Each child
 * with at least one bottle becomes a header row followed by its bottle rows. Children without
 * bottles are dropped. The flattened list goes to the view; a null or empty input only closes the
 * progress dialog.
 */
package app.lanreza;

import au.com.dortelio.entity.ReportEntity;

import app.auth.ApiHelper;
import app.mvvm.BaseView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ReportGroupCallback implements ApiHelper.ReportListListener {
    public final ReportPresenter presenter;
    
    @Override
    public void onReportsLoaded(final List<ReportEntity> list) {
        final ArrayList<ReportEntity> list2 = new ArrayList<ReportEntity>();
        if (list != null && !list.isEmpty()) {
            for (final ReportEntity reportEntity : list) {
                final List<ReportEntity> bottles = reportEntity.getBottles();
                boolean hasBottles = false;
                if (bottles != null && !bottles.isEmpty()) {
                    hasBottles = true;
                }
                if (hasBottles) {
                    // The header flag is what makes the adapter pick the header layout for this
                    // entity.
                    reportEntity.setHeader(true);
                    list2.add(reportEntity);
                    final List<ReportEntity> bottles1 = reportEntity.getBottles();
                    Intrinsics.checkNotNull((Object)bottles1);
                    for (final ReportEntity reportEntity2 : bottles1) {
                        // Each bottle is given its parent's child id, replacing any it had, so a
                        // detail row can be tied back to its child.
                        reportEntity2.setChildId(reportEntity.getChildId());
                    }
                    final List<ReportEntity> bottles2 = reportEntity.getBottles();
                    Intrinsics.checkNotNull((Object)bottles2);
                    // Example: child A with two bottles and child B with none give [A header,
                    // bottle, bottle].
                    list2.addAll(bottles2);
                }
            }
            final ReportView reportView = (ReportView)this.presenter.view;
            if (reportView != null) {
                // A non-empty input in which no child has bottles still reaches here, so
                // showReports receives an empty list.
                reportView.showReports(list2);
            }
        }
        else {
            final BaseView baseView = (BaseView)this.presenter.view;
            if (baseView != null) {
                baseView.dismissProgressDialog();
            }
        }
    }
    
    public ReportGroupCallback(final ReportPresenter presenter) {
        this.presenter = presenter;
    }
}
