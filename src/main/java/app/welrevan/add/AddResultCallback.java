package app.welrevan.add;

import au.com.dortelio.entity.BaseEntity;

import kotlin.jvm.internal.Intrinsics;

public final class AddResultCallback implements l.a.a.e.d {

    public final WelreVanUpdatePresenter presenter;

    public AddResultCallback(WelreVanUpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Object object) {
        BaseEntity entity = (BaseEntity) object;
        AddWelreVanView view = (AddWelreVanView) presenter.view;
        if (view != null) {
            view.onSaveResult(Intrinsics.areEqual(entity == null ? null : entity.getResult(), "added"));
        }
    }
}
