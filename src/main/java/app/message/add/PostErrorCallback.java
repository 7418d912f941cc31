/*
 * Handles an error from the message update request by closing the progress dialog when a view is
 * attached. It does not call onResult, so the view gets no result for a failed update.
 */
package app.message.add;

public final class PostErrorCallback implements io.reactivex.rxjava3.functions.Consumer {

    public final AddMessagePresenter presenter;

    public PostErrorCallback(AddMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object error) {
        AddMessagePresenter addMessagePresenter = presenter;
        if (addMessagePresenter.view != null) {
            addMessagePresenter.view.dismissProgressDialog();
        }
    }
}
