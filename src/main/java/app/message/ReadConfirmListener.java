/*
 * Maps the reply to a read-confirmation request to onReadConfirmed on the wrapped callback.
 */
package app.message;

import au.com.dortelio.entity.BaseEntity;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ReadConfirmListener implements Consumer {
    public final  ResultCallback  callback;

    public ReadConfirmListener(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public final void accept(Object obj) {
        ResultCallback resultCallback = this.callback;
        BaseEntity baseEntity = (BaseEntity) obj;
        Intrinsics.checkNotNullParameter(resultCallback, "$callback");
        // A null entity, a null result or any text other than exactly "read_confirmed" all report
        // false.
        boolean confirmed = baseEntity != null && Intrinsics.areEqual(baseEntity.getResult(), "read_confirmed");
        resultCallback.onReadConfirmed(confirmed);
    }
}
