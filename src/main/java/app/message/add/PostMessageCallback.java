/*
 * Receives the reply to a new message board post and reports it through the view's onResult with
 * an empty message. Success means a non-null body whose result is "message_posted". Failures and
 * responses both close the progress dialog, and each view call is guarded because the view may be
 * null.
 */
package app.message.add;

import app.network.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public final class PostMessageCallback extends BaseCallback<BaseEntity> {

    public final AddMessagePresenter presenter;

    public PostMessageCallback(AddMessagePresenter presenter) {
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
            presenter.view.onResult(Objects.equals(body == null ? null : body.getResult(), "message_posted"), "");
        }
    }

}
