/*
 * Reports a delete request's outcome to a ResultCallback through onSent. The value is true only
 * when the body's result equals "deleted", and false for any other or a null result.
 */
package app.message;

import app.network.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class DeleteCallback extends BaseCallback<BaseEntity> {
    public final ResultCallback callback;

    public DeleteCallback(ResultCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onResponse(retrofit2.Call<BaseEntity> call, Response<BaseEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        BaseEntity baseEntity = response.body();
        // If the response has no body, this method makes no callback, so the caller is told
        // nothing in that case.
        if (baseEntity != null) {
            ResultCallback resultCallback = callback;
            Intrinsics.checkNotNull(baseEntity);
            String result = baseEntity.getResult();
            resultCallback.onSent(Intrinsics.areEqual(result, "deleted"));
        }
    }
}
