/*
 * RxJava Consumer that handles an emitted error by closing the progress dialog of the presenter's
 * current view. The error value itself is never read, and nothing happens when no view is
 * attached.
 */
package app.report;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ReportErrorCallback implements Consumer {

    public final ReportPresenter presenter;

    public ReportErrorCallback(ReportPresenter reportPresenter) {
        this.presenter = reportPresenter;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object error) {
        ReportPresenter reportPresenter = this.presenter;
        Intrinsics.checkNotNullParameter(reportPresenter, "this$0");
        ReportView reportView = (ReportView) reportPresenter.view;
        if (reportView != null) {
            reportView.dismissProgressDialog();
        }
    }
}
