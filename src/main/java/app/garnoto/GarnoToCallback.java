/*
 * Retrofit callback that reports a child-goals request back to the presenter's GarnoToView. Every
 * outcome closes the progress dialog, but only a successful response hands its body to
 * showChildGoals.
 */
package app.garnoto;

import app.network.BaseCallback;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class GarnoToCallback extends BaseCallback {

    public final GarnoToPresenter presenter;

    public GarnoToCallback(GarnoToPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // The base failure handling runs before the dialog is closed. The view is looked up at
        // call time and skipped when none is attached.
        super.onFailure(call, t);
        final GarnoToView view = this.presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        final GarnoToView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
        final GarnoToView goalView = presenter.view;
        // An unsuccessful HTTP response only closes the dialog. The body is passed as a raw List,
        // so a successful reply with no body reaches showChildGoals as null.
        if (goalView != null && response.isSuccessful()) {
            goalView.showChildGoals((List) response.body());
        }
    }
}
