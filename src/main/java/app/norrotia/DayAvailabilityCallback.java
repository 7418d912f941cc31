/*
 * Retrofit callback for a day-availability request: on success it hands the response body to the
 * presenter's view as a list of days and then closes the progress dialog; on failure it only
 * closes the dialog.
 */
package app.norrotia;

import app.network.BaseCallback;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public final class DayAvailabilityCallback extends BaseCallback {
    public final NorroTiaPresenter presenter;

    public DayAvailabilityCallback(NorroTiaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(throwable, "t");
        NorroTiaView view = this.presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        NorroTiaView view = this.presenter.view;
        if (view != null) {
            // The body is cast without a check and may be null, for example on an error status; it
            // is passed on as is.
            view.showDayAvailability((List) response.body());
        }
        NorroTiaView view2 = this.presenter.view;
        if (view2 != null) {
            view2.dismissProgressDialog();
        }
    }
}
