/*
 * Retrofit callback for the add request made through WelteRexPresenter. On both failure and
 * response, it dismisses the progress dialog and reports a boolean to the presenter's view. Each
 * step is skipped if no view is attached.
 */
package app.welterex;

import app.network.BaseCallback;
import au.com.dortelio.entity.BaseEntity;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class AddWelteRexCallback extends BaseCallback<BaseEntity> {

    public final WelteRexPresenter presenter;

    public AddWelteRexCallback(WelteRexPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // The base callback's failure handling runs first, then the view is told the add failed.
        super.onFailure(call, t);
        WelteRexView view = (WelteRexView) this.presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
        // The view is read again for each step, so a view detached between them is skipped.
        WelteRexView view2 = this.presenter.view;
        if (view2 != null) {
            view2.onAddResult(false);
        }
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        WelteRexView view = (WelteRexView) this.presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
        WelteRexView view2 = this.presenter.view;
        if (view2 != null) {
            BaseEntity baseEntity = response.body();
            // Success is true only when the body exists and its result equals "added". A null
            // body, such as from an unsuccessful response, or a result of "updated" gives false.
            view2.onAddResult(Intrinsics.areEqual(baseEntity == null ? null : baseEntity.getResult(), "added"));
        }
    }
}
