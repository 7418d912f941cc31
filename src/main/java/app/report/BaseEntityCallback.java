/*
 * Retrofit callback used by deleteReport whose onResponse only null-checks its arguments and
 * discards the result; failures fall through to BaseCallback's onFailure.
 */
package app.report;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class BaseEntityCallback extends BaseCallback<BaseEntity> {
    @Override // retrofit2.Callback
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
    }
}
