/*
 * Turns the reply to a bottle deletion into a yes/no result for the report view. Only a body whose
 * result equals "deleted" counts as success; a missing body or any other result reports false.
 * Nothing happens when no view is attached.
 */
package app.lanreza;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class DeleteBottleCallback extends BaseCallback<BaseEntity> {
    public final ReportPresenter presenter;
    
    @Override
    public void onResponse(final Call<BaseEntity> call, final Response<BaseEntity> response) {
        Intrinsics.checkNotNullParameter((Object)call, "call");
        Intrinsics.checkNotNullParameter((Object)response, "response");
        final ReportView reportView = (ReportView)this.presenter.view;
        if (reportView != null) {
            final BaseEntity baseEntity = response.body();
            boolean deleted = false;
            if (baseEntity != null) {
                Intrinsics.checkNotNull((Object)baseEntity);
                // The comparison is exact and case-sensitive, so a result of "Deleted" would
                // report false.
                if (Intrinsics.areEqual((Object)baseEntity.getResult(), (Object)"deleted")) {
                    deleted = true;
                }
            }
            reportView.onDeleteResult(deleted);
        }
    }
    
    public DeleteBottleCallback(final ReportPresenter presenter) {
        this.presenter = presenter;
    }
}
