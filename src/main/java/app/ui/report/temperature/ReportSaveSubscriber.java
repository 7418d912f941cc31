/*
 * Success handler for a report save. It tells the user and reloads the reports without a loading
 * indicator, unless the presenter's view is gone.
 */
package app.ui.report.temperature;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.kindalin.R;

import io.reactivex.rxjava3.functions.Consumer;

public final class ReportSaveSubscriber implements Consumer<BaseEntity> {
    public final ReportPresenter presenter;

    public ReportSaveSubscriber(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BaseEntity entity) {
        EmployeeDetailsView view = presenter.view;
        if (view != null) {
            view.showToast(R.string.success);
            view.loadReport(false);
        }
    }
}
