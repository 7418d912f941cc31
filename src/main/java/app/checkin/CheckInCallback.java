package app.checkin;

import androidx.annotation.NonNull;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

public final class CheckInCallback extends BaseCallback<BaseEntity> {

    private final CentreCheckInPresenter presenter;

    public CheckInCallback(CentreCheckInPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(@NonNull s.d<BaseEntity> call, @NonNull s.y<BaseEntity> response) {
        CentreCheckInView view = presenter.getView();
        if (view != null)
            view.setCheckedIn(response.b != null && "checked_in".equals(response.b.getResult()), false);
        view = presenter.getView();
        if (view != null) view.dismissProgressDialog();
    }

    @Override
    public void onFailure(@NonNull s.d<BaseEntity> call, @NonNull Throwable t) {
        super.onFailure(call, t);
        CentreCheckInView view = presenter.getView();
        if (view != null) view.dismissProgressDialog();
    }
}
