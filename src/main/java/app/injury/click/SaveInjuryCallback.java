/*
 * Turns the add-report response into a call to onSaveResult on the mapper's view, always with
 * isDelete false. A successful response passes an empty message, an unsuccessful one its HTTP
 * status message, and a failed request the throwable's message. Nothing happens while view is
 * null.
 */
package app.injury.click;

import au.com.dortelio.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.Response;

import app.network.BaseCallback;

public final class SaveInjuryCallback extends BaseCallback<BaseEntity> {

    public final InjuryEntityJsonMapper presenter;

    public SaveInjuryCallback(InjuryEntityJsonMapper presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        if (presenter.view != null) {
            presenter.view.onSaveResult(response.isSuccessful(), false, response.isSuccessful() ? "" : response.message());
        }
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.onSaveResult(false, false, t.getMessage());
        }
    }
}
