/*
 * Rx error consumer for a message request: on failure, it turns off the unread indicator in the
 * presenter's view.
 */
package app.media.load;

import app.mvvm.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

public final class LoadErrorCallback implements io.reactivex.rxjava3.functions.Consumer {
    public final MessagePresenter presenter;

    public LoadErrorCallback(MessagePresenter messagePresenter) {
        this.presenter = messagePresenter;
    }

    @Override
    public final void accept(Object obj) {
        BasePresenter basePresenter = presenter;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(basePresenter, "this$0");

        // The view is null when none is attached, and then the update is skipped.
        MessageListView messageListView = (MessageListView) basePresenter.view;
        if (messageListView != null) {
            messageListView.setUnreadIndicator(false);
        }
    }
}
