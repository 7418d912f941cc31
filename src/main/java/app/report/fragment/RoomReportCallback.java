/*
 * Hands the room report reply to ReportPresenter's view, with a null body replaced by an empty
 * list; when the view has been detached the reply is dropped. This class does not override
 * onFailure, so failures are left to BaseCallback.
 */
package app.report.fragment;

import app.network.BaseCallback;
import au.com.dortelio.entity.ReportEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public final class RoomReportCallback extends BaseCallback<List<ReportEntity>> {
    public final ReportPresenter presenter;

    public RoomReportCallback(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<List<ReportEntity>> call, Response<List<ReportEntity>> response) {
        ReportView view = presenter.view;
        if (view != null) {
            List<ReportEntity> reports = response.body();
            view.showReports(reports == null ? new ArrayList<>() : reports);
        }
    }
}
