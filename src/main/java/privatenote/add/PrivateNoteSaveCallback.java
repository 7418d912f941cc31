/*
 * Completes the save request sent by PrivateNoteAddPresenter.postReport. Both outcomes close the
 * progress dialog, and a response also tells the view whether the note was stored. Nothing reaches
 * the UI when no view is attached.
 */
package privatenote.add;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class PrivateNoteSaveCallback extends BaseCallback<BaseEntity> {
    public final PrivateNoteAddPresenter presenter;

    public PrivateNoteSaveCallback(PrivateNoteAddPresenter presenter){
        super();
        this.presenter = presenter;
    }
    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        super.onFailure(call, t);
        PrivateNoteAddView view = this.presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        PrivateNoteAddView view = this.presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }

        PrivateNoteAddView resultView = this.presenter.view;
        if (resultView != null) {
            BaseEntity body = response.body();
            // Success needs a parsed body whose result is exactly "recorded". An error status with
            // no body, a null result or any other text, such as "failed", all give false.
            boolean recorded = false;
            if (body != null) {
                Intrinsics.checkNotNull(body);
                // areEqual compares without risk of a null dereference, so a body with no result
                // does not throw.
                if ((Intrinsics.areEqual(body.getResult(), "recorded")) ) {
                    recorded = true;
                }
            }
            resultView.showSaveResult(recorded);
        }
    }
}
