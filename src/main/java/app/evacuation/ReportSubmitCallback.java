/*
 * Handles the reply to the evacuation report submission by telling the screen whether the report
 * was recorded, then hiding the progress dialog.
 */
package app.evacuation;

import retrofit2.Call;
import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class ReportSubmitCallback extends BaseCallback<BaseEntity> {
    public final EvacuationPresenter presenter;

    public ReportSubmitCallback(EvacuationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        EvacuationView view = this.presenter.view;
        if (view != null) {
            Object body = response.body();
            // Success needs a non-null body whose result equals "recorded" exactly, so any other
            // result or an empty body is reported as failure.
            view.showSubmitResult(body != null && Intrinsics.areEqual(((BaseEntity) body).getResult(), "recorded"));
        }
        // The dialog is dismissed whatever the outcome, after the result has been shown.
        EvacuationView view2 = this.presenter.view;
        if (view2 != null) {
            view2.dismissProgressDialog();
        }
    }
}
