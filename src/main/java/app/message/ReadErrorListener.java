/*
 * Reports any error from the read-confirmation request as onReadConfirmed(false).
 */
package app.message;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ReadErrorListener implements Consumer {
    public final  ResultCallback  callback;

    public ReadErrorListener(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public final void accept(Object throwable) {
        ResultCallback resultCallback = this.callback;
        Intrinsics.checkNotNullParameter(resultCallback, "$callback");
        // The error is dropped, so the callback cannot tell a failed request from a reply with
        // another result.
        resultCallback.onReadConfirmed(false);
    }
}
