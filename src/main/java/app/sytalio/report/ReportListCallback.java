/*
 * Retrofit callback that turns a fetched report list into the rows ReportAdapter shows. It sorts
 * the reports by child name and inserts a header entity before each run of reports with the same
 * child id, copying the child, child id and room name. It passes the result to the presenter's
 * view before closing the progress dialog. On failure it runs BaseCallback's handling and then
 * closes the dialog.
 */
package app.sytalio.report;

import au.com.dortelio.entity.ReportEntity;

import app.network.BaseCallback;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ReportListCallback extends BaseCallback {
    public final ReportPresenter presenter;

    public ReportListCallback(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(throwable, "t");
        super.onFailure(call, throwable);
        ReportView reportView = this.presenter.view;
        if (null != reportView) {
            reportView.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        List<ReportEntity> list = (List<ReportEntity>) response.body();
        ReportPresenter reportPresenter = this.presenter;
        Objects.requireNonNull(reportPresenter);
        ArrayList<ReportEntity> reportDatas = new ArrayList<>();
        if (list != null && (!list.isEmpty())) {
            // The sort works in place on the response list and groups each child's reports so that
            // one header covers them. Example: reports for children B, A, A with ids b, a, a
            // become header A, A, A, header B, B.
            CollectionsKt.sortWith(list, new ReportComparator());
            // A header entry goes before the reports of each child
            String lastChildId = "";
            for (ReportEntity rd : list) {
                if (!Intrinsics.areEqual(rd.getChildId(), lastChildId)) {
                    ReportEntity tmp = new ReportEntity();
                    lastChildId = rd.getChildId();
                    // Every report needs a non-null child id; a null id throws here.
                    Intrinsics.checkNotNull(lastChildId);
                    tmp.setChild(rd.getChild());
                    tmp.setChildId(rd.getChildId());
                    tmp.setRoomName(rd.getRoomName());
                    tmp.setHeader(true);
                    reportDatas.add(tmp);
                }
                reportDatas.add(rd);
            }
        }
        // A null or empty body still reaches the view, as an empty list.
        ReportView reportView = this.presenter.view;
        if (null != reportView) {
            reportView.showReports(reportDatas);
        }
        ReportView reportView2 = this.presenter.view;
        if (null != reportView2) {
            reportView2.dismissProgressDialog();
        }
    }
}
