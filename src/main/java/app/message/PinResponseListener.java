/*
 * Maps a successful pin reply to onPinned, which is true only when the entity's result is exactly
 * "message_pinned".
 */
package app.message;

import au.com.dortelio.entity.BaseEntity;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class PinResponseListener implements Consumer {
    public final  ResultCallback  callback;

    public PinResponseListener(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public final void accept(Object obj) {
        ResultCallback resultCallback = this.callback;
        BaseEntity baseEntity = (BaseEntity) obj;
        Intrinsics.checkNotNullParameter(resultCallback, "$callback");
        // A null result compares unequal and reports false.
        resultCallback.onPinned(Intrinsics.areEqual(baseEntity.getResult(), "message_pinned"));
    }
}
