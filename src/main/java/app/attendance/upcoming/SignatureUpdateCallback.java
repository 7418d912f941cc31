package app.attendance.upcoming;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;

import app.network.BaseCallback;

import s.y;

public final class SignatureUpdateCallback extends BaseCallback<BaseEntity> {

    public final ReportEntity entity;
    public final String signature;
    public final UpcomingDaysPresenter presenter;

    public SignatureUpdateCallback(ReportEntity entity, String signature, UpcomingDaysPresenter presenter) {
        this.entity = entity;
        this.signature = signature;
        this.presenter = presenter;
    }

    // request failed
    @Override
    public void a(s.d<BaseEntity> call, Throwable t) {
        super.a(call, t);
        final ReportView view = presenter.view;
        if (view != null) {
            view.showProgress(false);
        }
    }

    // response received
    @Override
    public void b(s.d<BaseEntity> call, y<BaseEntity> response) {
        final boolean result = response.b != null &&
                response.b.getResult() != null &&
                response.b.getResult().equals("attendance_updated");
        if (result) entity.setSignatureIn(signature);
        final ReportView view = presenter.view;
        if (view != null) {
            view.showProgress(result);
        }
    }
}
