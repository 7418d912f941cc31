package app.checkin;

import androidx.annotation.NonNull;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

public final class SignInCallback extends BaseCallback<BaseEntity> {

    private final boolean checkedIn;
    private final CentreCheckInPresenter presenter;

    public SignInCallback(CentreCheckInPresenter presenter, boolean checkedIn) {
        this.presenter = presenter;
        this.checkedIn = checkedIn;
    }

    @Override
    public void onResponse(@NonNull s.d<BaseEntity> call, @NonNull s.y<BaseEntity> response) {
        if (response.b != null && "logged".equals(response.b.getResult())) {
            CentreCheckInView view = presenter.getView();
            if (view != null) view.setCheckedIn(!checkedIn, true);
        }

        CentreCheckInView view = presenter.getView();
        if (view != null) view.dismissProgressDialog();
    }

    @Override
    public void onFailure(@NonNull s.d<BaseEntity> call, @NonNull Throwable t) {
        super.onFailure(call, t);
        CentreCheckInView view = presenter.getView();
        if (view != null) view.dismissProgressDialog();
    }
}
