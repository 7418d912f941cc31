package app.incident.list;

import app.network.BaseCallback;

import au.com.dortelio.entity.InjuryEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import s.y;

public final class IncidentListCallback extends BaseCallback {
    public final IncidentListPresenter presenter;

    public IncidentListCallback(IncidentListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(s.d call, y response) {
        Intrinsics.e(call, "call");
        Intrinsics.e(response, "response");
        IncidentListView view = presenter.view;
        if (view != null)
            view.dismissProgressDialog();
        view = presenter.view;
        if (view != null) {
            List<InjuryEntity> result = (List<InjuryEntity>) response.b;
            Intrinsics.checkNotNull(result);
            Intrinsics.d(result, "response.body()!!");
            view.showIncidents(result);
        }
    }
}
