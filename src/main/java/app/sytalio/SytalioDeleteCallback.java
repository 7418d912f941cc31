/*
 * Handles the delete response by telling the view whether the server reported "deleted".
 */
package app.sytalio;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;


public final class SytalioDeleteCallback extends BaseCallback<BaseEntity> {
    public final SytalioPresenter presenter;

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        SytalioView view = presenter.view;
        if (view != null) {
            Object body = response.body();
            // A null body or any other result gives false.
            boolean deleted = body != null && "deleted".equals(((BaseEntity) body).getResult());
            view.showDeleted(deleted);
        }
    }

    public SytalioDeleteCallback(SytalioPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
