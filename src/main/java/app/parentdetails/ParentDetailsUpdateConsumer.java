package app.parentdetails;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.kindalin.R;

import kotlin.jvm.internal.Intrinsics;

public final class ParentDetailsUpdateConsumer implements l.a.a.e.d {

    public final ParentDetailsPresenter presenter;

    public ParentDetailsUpdateConsumer(final ParentDetailsPresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public final void a(final Object o) {
        final BaseEntity entity = (BaseEntity) o;
        final ParentDetailsView baseView = (ParentDetailsView) this.presenter.view;
        if (baseView != null) {
            baseView.hideProgressDialog();
        }
        if (Intrinsics.areEqual(entity.getResult(), "updated")) {
            final ParentDetailsView view = (ParentDetailsView) this.presenter.view;
            if (view != null) {
                view.showToast(R.string.employee_details_updated);
            }
        }
    }
}
