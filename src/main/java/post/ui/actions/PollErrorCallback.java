/*
 * Error consumer for a poll request that reports any failure as a null result with success false.
 */
package post.ui.actions;

import io.reactivex.rxjava3.functions.Consumer;

public final class PollErrorCallback implements Consumer<Throwable> {
    public final PostActionCallback callback;

    public PollErrorCallback(PostActionCallback postActionCallback) {
        this.callback = postActionCallback;
    }

    @Override
    public final void accept(Throwable th) {
        this.callback.onPollResult(null, false);
    }
}
