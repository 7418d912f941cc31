/*
 * Handles the reply to a save request. It reports to the presenter's current view whether the
 * server result was "added", then closes the progress dialog on every outcome. Each step fetches
 * the view again and skips the update when it is null.
 */
package app.belviren;

import androidx.annotation.NonNull;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class BelviRenSaveCallback extends BaseCallback<BaseEntity> {
    @Override
    public void onFailure(@NonNull Call<BaseEntity> call, @NonNull Throwable t) {
        // Base failure handling runs first, and the dialog is closed after it.
        super.onFailure(call, t);

        final BelviRenView view = presenter.getView();
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(@NonNull Call<BaseEntity> call, @NonNull Response<BaseEntity> response) {
        if (response.body() != null) {
            final BelviRenView view = presenter.getView();
            if (view != null) {
                // Only the exact string "added" counts as success; any other or null result
                // reports false.
                view.onAddResult(Intrinsics.areEqual(response.body().getResult(), "added"));
            }
        }

        // Runs whether or not the body was null, so an empty response still closes the dialog.
        final BelviRenView view = presenter.getView();
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    public final BelviRenPresenter presenter;

    public BelviRenSaveCallback(final BelviRenPresenter presenter) {
        this.presenter = presenter;
    }
}
