/*
 * Handles the reply to an over-limit check by dismissing the presenter's progress dialog and then,
 * when a body arrived and a view is still attached, telling the view whether the result equals
 * "over_limit".
 */
package app.ui.main.nav;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class OverLimitCallback extends BaseCallback<BaseEntity> {
    public final OverLimitPresenter presenter;
    /**
     * Passed unchanged to setOverLimit alongside the result.
     */
    public final int type;

    public OverLimitCallback(OverLimitPresenter presenter, int i2) {
        this.presenter = presenter;
        this.type = i2;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        OverLimitView overLimitView = (OverLimitView) this.presenter.view;
        if (overLimitView != null) {
            overLimitView.dismissProgressDialog();
        }
        // A missing response or empty body stops here, after the dialog is dismissed, so the view
        // gets no setOverLimit call.
        if ((response == null ? null : (BaseEntity) response.body()) == null) {
            return;
        }
        OverLimitView overLimitView2 = this.presenter.view;
        if (overLimitView2 == null) {
            return;
        }
        BaseEntity baseEntity = (BaseEntity) response.body();
        Intrinsics.checkNotNull(baseEntity);
        // A null result compares unequal, giving false.
        overLimitView2.setOverLimit(Intrinsics.areEqual(baseEntity.getResult(), "over_limit"), this.type);
    }
}
