package app.message;

import app.network.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import kotlin.jvm.internal.Intrinsics;

import s.y;

public final class CountCallback extends BaseCallback<BaseEntity> {
    public final ResultCallback callback;

    public CountCallback(ResultCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void handleResponse(s.d<BaseEntity> call, y<BaseEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        BaseEntity baseEntity = response.b;
        if (baseEntity != null) {
            String result = baseEntity.getResult();
            if (result != null) {
                callback.onProgress(Integer.parseInt(result));
            }
        }
    }
}
