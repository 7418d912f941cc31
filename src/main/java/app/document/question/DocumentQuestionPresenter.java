/*
 * Holds the Retrofit callback that receives the reply to a document feedback submission and
 * reports it to the attached view. Both the failure path and the response path close the progress
 * dialog. A response reports success to onAcknowledged only when the body's result is
 * "acknowledged". The view may be null, so each call on it is guarded.
 */
package app.document.question;

import app.network.BaseCallback;
import app.mvvm.BasePresenter;

import au.com.dortelio.entity.BaseEntity;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public final class DocumentQuestionPresenter extends BasePresenter<DocumentQuestionView> {

    public final BaseCallback<BaseEntity> callback = new BaseCallback<BaseEntity>() {

        @Override
        public void onFailure(Call<BaseEntity> call, Throwable t) {
            super.onFailure(call, t);
            if (view != null) {
                view.dismissProgressDialog();
            }
        }

        @Override
        public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
            if (view != null) {
                view.dismissProgressDialog();
            }
            if (view != null) {
                boolean success = false;
                // Retrofit returns a null body for non-2xx responses, and that case leaves success
                // false.
                BaseEntity body = response.body();
                if (body != null) {
                    if (Objects.equals(body.getResult(), "acknowledged")) {
                        success = true;
                    }
                }
                view.onAcknowledged(success);
            }
        }
    };

}
