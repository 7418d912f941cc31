/*
 * Retrofit callback for a QIP media save. It tells the attached QipView which row was saved and
 * whether the server's result string was "updated".
 */
package app.qip;

import app.network.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class QipSaveCallback extends BaseCallback<BaseEntity> {

    public final QipPresenter presenter;

    public final int position;

    public QipSaveCallback(QipPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        // With no view attached, the reply is dropped.
        QipView view = this.presenter.view;
        if (view != null) {
            int i = this.position;
            Object body = response.body();
            boolean z;
            // A missing body, as with an unsuccessful HTTP response, counts as a failed save. A
            // body whose result is, for example, "error" also gives false.
            if (body != null) {
                Intrinsics.checkNotNull(body);
                z = Intrinsics.areEqual(((BaseEntity) body).getResult(), "updated");
            } else {
                z = false;
            }
            view.onQipUpdated(i, z);
        }
    }
}
