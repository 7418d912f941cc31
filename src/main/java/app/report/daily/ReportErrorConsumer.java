/*
 * Handles a failure passed in as a Throwable by hiding the presenter's progress dialog while a
 * view is attached. The throwable itself is not inspected.
 */
package app.report.daily;

import app.mvvm.BaseView;

import io.reactivex.rxjava3.functions.Consumer;

public final class ReportErrorConsumer implements Consumer<Throwable> {
    public final DailyInfoPresenter parent;

    @Override
    public final void accept(Throwable it) {
        BaseView view = parent.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    public ReportErrorConsumer(DailyInfoPresenter dailyInfoPresenter) {
        this.parent = dailyInfoPresenter;
    }
}
