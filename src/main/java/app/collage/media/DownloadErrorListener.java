/*
 * Reports a failed download to the presenter's view with success false and the error's message,
 * and does nothing when no view is attached. The error object is cast to Throwable.
 */
package app.collage.media;

public final class DownloadErrorListener implements io.reactivex.rxjava3.functions.Consumer {
    public final CollagePresenter presenter;

    public DownloadErrorListener(CollagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object error) {
        Throwable throwable = (Throwable) error;
        CollageView view = presenter.view;
        if (view != null) {
            // getMessage can return null, and that null is passed on as the error text.
            String message = throwable.getMessage();
            view.onDownloadFinished(false, message);
        }
    }
}
