/*
 * Presents a document's detail screen and holds the callback that receives the reply to an
 * acknowledge request.
 */
package app.document.detail;

import app.mvvm.BasePresenter;
import app.network.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class DocumentAckPresenter extends BasePresenter<DocumentDetailView> {
    public final BaseCallback<BaseEntity> ackCallback = new BaseCallback<BaseEntity>() {
        @Override
        public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            // When no view is attached the reply is dropped, and no dialog is dismissed.
            DocumentDetailView view = DocumentAckPresenter.this.view;
            if (view != null) {
                view.dismissProgressDialog();
                BaseEntity baseEntity = response.body();
                // An empty body counts as not acknowledged; only a result equal to "acknowledged"
                // reports true.
                view.showAcknowledged(baseEntity != null && Intrinsics.areEqual(baseEntity.getResult(), "acknowledged"));
            }
        }
    };
}
