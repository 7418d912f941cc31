/*
 * Presenter typed to MessageListView; the message callbacks read its view field.
 */
package app.media.load;

import app.mvvm.BasePresenter;

public final class MessagePresenter extends BasePresenter<MessageListView> {
}
