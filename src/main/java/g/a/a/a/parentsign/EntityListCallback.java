/*
 * Retrofit callback that passes loaded reports to the presenter's view. On failure, the base
 * handling runs first and the view then gets null. On a response, the view gets the body, which
 * Retrofit leaves null for an unsuccessful status, so the view must accept null in both cases.
 */
package g.a.a.a.parentsign;

import kotlin.jvm.internal.Intrinsics;
import au.com.dortelio.entity.ReportEntity;

import java.util.List;

import app.network.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;

public final class EntityListCallback extends BaseCallback<List<ReportEntity>> {
    public final ParentSignPresenter presenter;

    public EntityListCallback(ParentSignPresenter parentSignPresenter) {
        this.presenter = parentSignPresenter;
    }

    @Override
    public void onFailure(Call<List<ReportEntity>> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        super.onFailure(call, th);
        ParentSignChildrenView parentSignChildrenView = this.presenter.view;
        if (parentSignChildrenView != null) {
            parentSignChildrenView.showReports(null);
        }
    }

    @Override
    public void onResponse(Call<List<ReportEntity>> call, Response<List<ReportEntity>> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        ParentSignChildrenView parentSignChildrenView = this.presenter.view;
        if (parentSignChildrenView != null) {
            parentSignChildrenView.showReports(response.body());
        }
    }
}
