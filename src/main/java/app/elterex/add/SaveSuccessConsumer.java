package app.elterex.add;

import au.com.dortelio.entity.BaseEntity;

import kotlin.jvm.internal.Intrinsics;

public final class SaveSuccessConsumer implements l.a.a.e.d {
    public final ElteRexAddPresenter presenter;

    public SaveSuccessConsumer(ElteRexAddPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Object baseEntity) {
        BaseEntity entity = (BaseEntity) baseEntity;
        ElteRexAddView view = presenter.view;
        if (view != null) {
            view.onSaveResult(Intrinsics.areEqual(entity.getResult(), "added"));
        }
    }
}
