/*
 * Retrofit callback for the casual-day booking request. When the returned result equals
 * "added_to_waitlist" it shows an OK dialog with the waitlist notice string, using the stored
 * context. Any other result, a null body or a failure shows nothing. Each path ends by dismissing
 * the presenter's progress dialog when a view is attached.
 */
package app.norrotia;

import android.content.Context;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.kindalin.R;

import app.auth.UiUtils;
import app.network.BaseCallback;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Response;

public final class WaitlistCallback extends BaseCallback<BaseEntity> {
    /**
     * Context used to load the notice string and to host the OK dialog.
     */
    public final Context context;

    public final NorroTiaPresenter presenter;

    public WaitlistCallback(Context ctx, NorroTiaPresenter presenter) {
        this.context = ctx;
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable throwable) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(throwable, "t");
        NorroTiaView view = this.presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        BaseEntity baseEntity = (BaseEntity) response.body();
        // A null body maps to null here, which never equals the expected result, so no dialog
        // appears.
        if (Intrinsics.areEqual(baseEntity == null ? null : baseEntity.getResult(), "added_to_waitlist")) {
            UiUtils uiUtils = UiUtils.INSTANCE;
            Context ctx = this.context;
            String string = ctx.getString(R.string.you_will_be_notice_if_spot_made_avai);
            Intrinsics.checkNotNullExpressionValue(string, "ctx.getString(R.string.y…notice_if_spot_made_avai)");
            uiUtils.showOkDialog(ctx, string);
        }
        NorroTiaView view = this.presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }
}
