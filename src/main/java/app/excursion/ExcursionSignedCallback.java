/*
 * Handles the reply to an excursion signing request. A result equal to "excursion_signed" reports
 * signed, and any other result reports not signed. The second entry of the names array is passed
 * along as the display text. The progress dialog closes on every response path.
 */
package app.excursion;

import androidx.annotation.NonNull;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class ExcursionSignedCallback extends BaseCallback<BaseEntity> {
    @Override
    public void onResponse(@NonNull Call<BaseEntity> call, @NonNull Response<BaseEntity> response) {
        // An empty body closes the dialog and returns without reporting any status.
        if (response.body() == null) {
            final ExcursionView emptyView = presenter.getView();
            if (emptyView != null) {
                emptyView.dismissProgressDialog();
            }
            return;
        }

        final ExcursionView view = presenter.getView();
        if (view != null) {
            // names must hold at least two entries, or this throws ArrayIndexOutOfBoundsException.
            view.onSignedStatus(Intrinsics.areEqual(response.body().getResult(), "excursion_signed"), names[1]);
        }

        final ExcursionView view2 = presenter.getView();
        if (view2 != null) {
            view2.dismissProgressDialog();
        }
    }

    public final ExcursionPresenter presenter;
    public final String[] names;

    public ExcursionSignedCallback(final ExcursionPresenter presenter, final String[] names) {
        this.presenter = presenter;
        this.names = names;
    }
}
