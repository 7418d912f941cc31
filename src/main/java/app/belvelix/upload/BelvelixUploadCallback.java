/*
 * Reports the outcome of the record upload to the presenter's view. A network failure reports
 * false. A response reports true only when its body's result is exactly "uploaded".
 */
package app.belvelix.upload;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class BelvelixUploadCallback extends BaseCallback<BaseEntity> {
    public final UploadPresenter presenter;

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        super.onFailure(call, t);
        final UploadView view = this.presenter.view;
        // Nothing is reported while the presenter holds no view.
        if (view != null) {
            view.setUploaded(false);
        }
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        final UploadView view = this.presenter.view;
        if (view != null) {
            final BaseEntity body = response.body();
            // Example: a null body or a result of "failed" gives false, and a result of "uploaded"
            // gives true.
            Boolean valueOf = Boolean.valueOf(body != null && "uploaded".equals(body.getResult()));
            view.setUploaded(valueOf.booleanValue());
        }
    }

    public BelvelixUploadCallback(UploadPresenter presenter) {
        this.presenter = presenter;
    }
}
