/*
 * Handles the response to a sytalio change request for SytalioChangesPresenter. On success or
 * failure it dismisses the view's progress dialog. When the body is not null, it passes the body's
 * sytalio changes to the view's showReports.
 */
package g.a.a.a.w1.nappyreport;

import au.com.dortelio.entity.SytalioChangePopupEntity;

import app.network.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class SytalioChangeCallback extends BaseCallback<SytalioChangePopupEntity> {

    public final SytalioChangesPresenter presenter;

    /**
     * Failure runs the base handling first and then dismisses the dialog, so the dialog does not
     * stay on screen.
     */
    @Override
    public void onFailure(Call<SytalioChangePopupEntity> call, Throwable t) {
        super.onFailure(call, t);
        SytalioChangeView sytalioChangeView = this.presenter.view;
        if (sytalioChangeView != null) {
            sytalioChangeView.dismissProgressDialog();
        }
    }

    /**
     * The dialog is dismissed before the body is checked, so a null body closes the dialog and
     * leaves the shown reports unchanged.
     */
    @Override
    public void onResponse(Call<SytalioChangePopupEntity> call, Response<SytalioChangePopupEntity> response) {
        SytalioChangeView sytalioChangeView = this.presenter.view;
        if (sytalioChangeView != null) {
            sytalioChangeView.dismissProgressDialog();
        }
        SytalioChangePopupEntity sytalioChangePopupEntity = response.body();
        if (sytalioChangePopupEntity != null) {
            SytalioChangeView sytalioChangeView2 = this.presenter.view;
            if (sytalioChangeView2 != null) {
                sytalioChangeView2.showReports(sytalioChangePopupEntity.getSytalioChanges());
            }
        }
    }

    public SytalioChangeCallback(SytalioChangesPresenter sytalioChangesPresenter) {
        this.presenter = sytalioChangesPresenter;
    }
}
