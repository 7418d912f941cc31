package app.media.load;

import au.com.dortelio.entity.SettingEntity;

import app.mvvm.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

public final class UnreadStatusCallback implements io.reactivex.rxjava3.functions.Consumer {
    public final MessagePresenter presenter;

    public UnreadStatusCallback(MessagePresenter messagePresenter) {
        this.presenter = messagePresenter;
    }

    @Override
    public final void accept(Object obj) {
        BasePresenter basePresenter = presenter;
        SettingEntity settingEntity = (SettingEntity) obj;
        Intrinsics.checkNotNullParameter(basePresenter, "this$0");

        MessageListView messageListView = (MessageListView) basePresenter.view;
        if (messageListView != null) {
            // The indicator is on only when the unread count is above zero. A null view means no
            // update.
            messageListView.setUnreadIndicator(settingEntity.getUnreadMessage() > 0);
        }
    }
}
