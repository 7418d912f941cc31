/*
 * Handles the reply to a signature update. On success it stores the signature on the report entity
 * that the adapter displays, and it tells the presenter's view whether the update worked.
 */
package app.attendance.upcoming;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;

import app.network.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class SignatureUpdateCallback extends BaseCallback<BaseEntity> {

    public final ReportEntity entity;
    public final String signature;
    public final UpcomingDaysPresenter presenter;

    public SignatureUpdateCallback(ReportEntity entity, String signature, UpcomingDaysPresenter presenter) {
        this.entity = entity;
        this.signature = signature;
        this.presenter = presenter;
    }

    // request failed
    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        super.onFailure(call, t);
        final ReportView view = presenter.view;
        if (view != null) {
            // A failed call reports false, the same as an unsuccessful reply.
            view.showProgress(false);
        }
    }

    // response received
    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        // Success needs a body whose result is exactly "attendance_updated"; a missing body, a
        // null result or any other text all give false.
        final boolean result = response.body() != null &&
                response.body().getResult() != null &&
                response.body().getResult().equals("attendance_updated");
        // Only a successful update changes the local entity, so after a failure its sign-in
        // signature stays as it was.
        if (result) entity.setSignatureIn(signature);
        final ReportView view = presenter.view;
        if (view != null) {
            view.showProgress(result);
        }
    }
}
