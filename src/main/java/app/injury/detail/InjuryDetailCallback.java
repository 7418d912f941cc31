/*
 * Completes the update request sent by InjuryDetailPresenter.updateInjuryReport, which shows the
 * progress dialog before enqueueing. A transport failure closes that dialog after the base class
 * has handled it. Any HTTP response, successful or not, goes to the view's showResult along with
 * the flag the presenter was given. Neither path touches the UI when the presenter has no view
 * attached.
 */
package app.injury.detail;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class InjuryDetailCallback extends BaseCallback<BaseEntity> {
    public final InjuryDetailPresenter presenter;
    public final boolean showOnSuccess;
    public InjuryDetailCallback(InjuryDetailPresenter presenter, boolean showOnSuccess) {
        super();
        this.presenter = presenter;
        this.showOnSuccess = showOnSuccess;
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        super.onFailure(call, t);
        InjuryDetailView view = this.presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        InjuryDetailView view = this.presenter.view;
        if (view != null) {
            // Retrofit sends error status codes here too, so a 500 reply, for example, arrives
            // with isSuccessful false.
            view.showResult(response.isSuccessful(), this.showOnSuccess);
        }
    }
}
