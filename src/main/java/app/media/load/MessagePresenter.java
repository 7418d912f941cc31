package app.media.load;

import app.base.BasePresenter;

public final class MessagePresenter extends BasePresenter<MessageListView> {
}
