/*
 * Receives the reply to a personal document upload and reports it to the presenter's view. The
 * view is read from the presenter at callback time and may be null, so each use is guarded. Both
 * paths close the progress dialog.
 */
package app.document.staff;

import app.network.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public final class StaffAddCallback extends BaseCallback<BaseEntity> {

    public final StaffAddDocumentPresenter presenter;

    public StaffAddCallback(StaffAddDocumentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        super.onFailure(call, t);
        if (presenter.view != null) {
            presenter.view.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        if (presenter.view != null) {
            presenter.view.dismissProgressDialog();
        }
        if (presenter.view != null) {
            BaseEntity body = response.body();
            // Success requires a non-null body whose result equals "document_added"; a null result
            // compares false through Objects.equals.
            presenter.view.onDocumentAdded(
                    body != null && Objects.equals(body.getResult(), "document_added")
            );
        }
    }
}
