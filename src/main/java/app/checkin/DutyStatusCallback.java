package app.checkin;

import androidx.annotation.NonNull;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

public final class DutyStatusCallback extends BaseCallback<BaseEntity> {

    private final CentreCheckInPresenter presenter;

    public DutyStatusCallback(CentreCheckInPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(@NonNull s.d<BaseEntity> call, @NonNull s.y<BaseEntity> response) {
        CentreCheckInView view = presenter.getView();
        if (view != null) view.dismissProgressDialog();

        view = presenter.getView();
        if (view != null)
            view.setOnDuty(response.b.getResult() != null && "now_on_duty".equals(response.b.getResult()));
    }

    @Override
    public void onFailure(@NonNull s.d<BaseEntity> call, @NonNull Throwable t) {
        super.onFailure(call, t);
        CentreCheckInView view = presenter.getView();
        if (view != null) view.dismissProgressDialog();
    }
}
