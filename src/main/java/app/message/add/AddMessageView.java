package app.message.add;

import app.mvvm.BaseView;

/**
 * This View is bound to AddMessageActivity
 * and represents the view of adding new message
 */
public interface AddMessageView extends BaseView {
    /**
     * Both the post and update callbacks pass an empty msg.
     */
    void onResult(boolean success, String msg);
}
