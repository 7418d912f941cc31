/*
 * Second step of the sytalio chain. It sorts today's changes by room name and lays them out under
 * one header row per user, then sends the flat list to the view for SytalioAdapter.
 */
package app.sytalio;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.UserEntity;

import app.network.BaseCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public final class SytalioReportMergeCallback extends BaseCallback {
    public final List<UserEntity> users;
    public final SytalioPresenter presenter;

    @Override
    public void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        SytalioView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A null user list ends the chain here with only the dialog dismissed and nothing shown.
        if (users == null) {
            SytalioView view = presenter.view;
            if (view != null) {
                view.dismissProgressDialog();
            }
            return;
        }
        List reports = (List) response.body();
        ArrayList<ReportEntity> sytalioDetailEntities = new ArrayList<>();
        // A null changes body leaves the list empty, so the view gets an empty list with no
        // headers.
        if (reports != null) {
            // Sorts the response list in place, so each user's changes keep room-name order.
            Collections.sort(reports, ReportComparator.INSTANCE);
            for (UserEntity userEntity : users) {
                ReportEntity sytalioHeaderEntity = new ReportEntity();
                sytalioHeaderEntity.setChild(userEntity.getName());
                sytalioHeaderEntity.setChildId(userEntity.getId());
                String sytalioType = userEntity.getSytalioType();
                // A null type becomes an empty string so the header never holds null.
                if (sytalioType == null) {
                    sytalioType = "";
                }
                sytalioHeaderEntity.setSytalioType(sytalioType);
                sytalioHeaderEntity.setHeader(true);
                sytalioDetailEntities.add(sytalioHeaderEntity);
                // Changes with no matching user are left out, and a user listed twice gets its
                // changes twice. For example, users A and B with changes B/Blue, A/Red and A/Green
                // give [A, A/Green, A/Red, B, B/Blue].
                for (ReportEntity sytalioEntity : (List<ReportEntity>) reports) {
                    if (Objects.equals(sytalioEntity.getChildId(), userEntity.getId())) {
                        sytalioDetailEntities.add(sytalioEntity);
                    }
                }
            }
        }
        SytalioView view = presenter.view;
        if (view != null) {
            view.showSytalioReports(sytalioDetailEntities);
        }
    }

    public SytalioReportMergeCallback(List<UserEntity> users, SytalioPresenter presenter) {
        super();
        this.users = users;
        this.presenter = presenter;
    }
}
