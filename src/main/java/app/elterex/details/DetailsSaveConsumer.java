package app.elterex.details;

import au.com.dortelio.entity.BaseEntity;

import kotlin.jvm.internal.Intrinsics;

public final class DetailsSaveConsumer implements l.a.a.e.d {
    public final ElteRexDetailsPresenter presenter;

    public DetailsSaveConsumer(ElteRexDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Object baseEntity) {
        BaseEntity entity = (BaseEntity) baseEntity;
        ElteRexDetailsView view = presenter.view;
        if (view != null) {
            view.hideProgress();
        }
        ElteRexDetailsView resultView = presenter.view;
        if (resultView != null) {
            resultView.onUpdateResult(entity != null && Intrinsics.areEqual(entity.getResult(), "added"));
        }
    }
}
