package app.welrevan.add;

import au.com.dortelio.entity.BaseEntity;

import n.o.c.h_2;

public final class UpdateResultCallback implements l.a.a.e.d {

    public final WelreVanUpdatePresenter presenter;

    public UpdateResultCallback(WelreVanUpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Object object) {
        BaseEntity entity = (BaseEntity) object;
        AddWelreVanView view = (AddWelreVanView) presenter.view;
        if (view != null) {
            view.onSaveResult(h_2.a(entity == null ? null : entity.getResult(), "updated"));
        }
    }
}
