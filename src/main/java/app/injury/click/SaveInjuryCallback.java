package app.injury.click;

import au.com.dortelio.entity.BaseEntity;

import s.d;
import s.y;

import app.network.BaseCallback;

public final class SaveInjuryCallback extends BaseCallback<BaseEntity> {

    public final InjuryEntityJsonMapper presenter;

    public SaveInjuryCallback(InjuryEntityJsonMapper presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(d<BaseEntity> call, y<BaseEntity> response) {
        if (presenter.view != null) {
            presenter.view.onSaveResult(true, false, "");
        }
    }

    @Override
    public void onFailure(d<BaseEntity> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.onSaveResult(false, false, t.getMessage());
        }
    }
}
