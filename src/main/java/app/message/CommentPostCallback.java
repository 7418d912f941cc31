/*
 * Turns each reply to an add-comment request into a single onCommented call on the wrapped
 * ResultCallback.
 */
package app.message;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Response;

public final class CommentPostCallback extends BaseCallback<BaseEntity> {
    public final  ResultCallback  callback;

    public CommentPostCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        ResultCallback resultCallback = this.callback;
        // Stays false for a null body or a null result, so onCommented is called once on each
        // onResponse, whether it succeeded or not.
        boolean commented = false;
        if (response.body() != null) {
            BaseEntity baseEntity = (BaseEntity) response.body();
            Intrinsics.checkNotNull(baseEntity);
            if (baseEntity.getResult() != null) {
                Object body = response.body();
                Intrinsics.checkNotNull(body);
                // Only the exact, case-sensitive result "commented" counts as success.
                commented = Intrinsics.areEqual(((BaseEntity) body).getResult(), "commented");
            }
        }
        resultCallback.onCommented(commented);
    }
}
