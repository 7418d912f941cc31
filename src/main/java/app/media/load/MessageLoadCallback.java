/*
 * Rx success consumer for a message request: it ignores the response entity and tells the
 * presenter's view, if one is attached, that the post succeeded.
 */
package app.media.load;

import au.com.dortelio.entity.BaseEntity;

import app.mvvm.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

public final class MessageLoadCallback implements io.reactivex.rxjava3.functions.Consumer {
    public final MessagePresenter presenter;

    public MessageLoadCallback(MessagePresenter messagePresenter) {
        this.presenter = messagePresenter;
    }

    @Override
    public final void accept(Object obj) {
        BasePresenter basePresenter = presenter;
        BaseEntity baseEntity = (BaseEntity) obj;
        Intrinsics.checkNotNullParameter(basePresenter, "this$0");
        // A detached presenter has a null view, and then nothing is reported.
        MessageListView messageListView = (MessageListView) basePresenter.view;
        if (messageListView != null) {
            messageListView.onPostSuccess();
        }
    }
}
