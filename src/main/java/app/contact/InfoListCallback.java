/*
 * Retrofit callback that passes a successful info-list response to the contact presenter's view
 * and then closes its progress dialog. A response that is not successful is sent into onFailure,
 * so every path ends by dismissing the dialog. The view is read from the presenter each time and
 * skipped when null.
 */
package app.contact;

import java.util.List;

import app.mvvm.BaseView;
import app.network.BaseCallback;
import au.com.dortelio.entity.InfoEntity;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class InfoListCallback extends BaseCallback<List<InfoEntity>> {
    public final ContactPresenter presenter;

    public InfoListCallback(ContactPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (!response.isSuccessful()) {
            // Example: a 404 becomes Exception("HTTP 404") in the failure path, and the return
            // keeps the success steps from also running.
            onFailure(call, new Exception("HTTP " + response.code()));
            return;
        }
        ContactView view = presenter.view;
        if (view != null) {
            // The body is cast and passed as it is, with no null check of its own.
            view.showInfoList((List) response.body());
        }
        BaseView view2 = presenter.view;
        if (view2 != null) {
            view2.dismissProgressDialog();
        }
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        // Base failure handling runs first; the dialog is dismissed after it.
        super.onFailure(call, th);
        BaseView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }
}
