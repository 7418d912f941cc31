package app.evacuation;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

import n.o.c.h_2;

import s.y;

public final class ReportSubmitCallback extends BaseCallback<BaseEntity> {
    public final EvacuationPresenter presenter;

    public ReportSubmitCallback(EvacuationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void b(s.d<BaseEntity> call, y<BaseEntity> response) {
        h_2.e(call, "call");
        h_2.e(response, "response");
        EvacuationView view = this.presenter.view;
        if (view != null) {
            Object body = response.b;
            h_2.c(body);
            view.showSubmitResult(h_2.a(((BaseEntity) body).getResult(), "recorded"));
        }
        EvacuationView view2 = this.presenter.view;
        if (view2 != null) {
            view2.dismissProgressDialog();
        }
    }
}
