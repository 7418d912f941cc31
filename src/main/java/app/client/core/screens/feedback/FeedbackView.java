/*
 * Feedback screen contract: told whether a message was sent.
 */
package app.client.core.screens.feedback;

import app.mvvm.BaseView;

public interface FeedbackView extends BaseView {
    void onFeedbackSent(boolean isSuccess);
}
