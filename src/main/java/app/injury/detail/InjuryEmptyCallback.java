/*
 * Serves viewInjuryDetail's fire-and-forget call: any response, success or error status, is
 * dropped, and a failure gets only the handling it inherits from BaseCallback.
 */
package app.injury.detail;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback that ignores the response.
 */
public final class InjuryEmptyCallback extends BaseCallback<BaseEntity> {
    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
    }
}
