/*
 * Forwards the result string of a pin request to the PostActionCallback through onPinResult. When
 * the body or its result is null, the callback is never called.
 */
package post.ui.actions;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class PinCallback extends BaseCallback<BaseEntity> {
    public final PostActionCallback callback;

    public PinCallback(PostActionCallback postActionCallback) {
        this.callback = postActionCallback;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        BaseEntity baseEntity = response.body();
        String result = baseEntity != null ? baseEntity.getResult() : null;
        if (result != null) {
            this.callback.onPinResult(result);
        }
    }

}
