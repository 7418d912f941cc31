/*
 * Handles the Retrofit response for the incident list. It first dismisses the presenter's progress
 * dialog, then, if a view is still attached and the body is not null, passes the parsed incidents
 * to showIncidents.
 */
package app.incident.list;

import app.network.BaseCallback;

import au.com.dortelio.entity.InjuryEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class IncidentListCallback extends BaseCallback {
    public final IncidentListPresenter presenter;

    public IncidentListCallback(IncidentListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        IncidentListView view = presenter.view;
        if (view != null)
            view.dismissProgressDialog();
        view = presenter.view;
        if (view != null) {
            List<InjuryEntity> result = (List<InjuryEntity>) response.body();
            // A null body, as Retrofit gives for an unsuccessful response, leaves the list
            // unchanged, with the dialog already dismissed.
            if (result == null)
                return;
            Intrinsics.checkNotNull(result);
            Intrinsics.checkNotNullExpressionValue(result, "response.body()!!");
            view.showIncidents(result);
        }
    }
}
