/*
 * Error handler for book actions on the details screen: a failed request only closes the progress
 * dialog when a view is present, and nothing else is reported to the view.
 */
package app.library.detail;

import io.reactivex.rxjava3.functions.Consumer;

public final class BookActionFailure implements Consumer
{
    public final LibraryLikePresenter presenter;
    
    @Override
    public final void accept(final Object o) {
        final LibraryLikePresenter presenter = this.presenter;
        final Throwable t = (Throwable)o;
        final LibraryDetailsView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    public BookActionFailure(LibraryLikePresenter presenter) {
        this.presenter = presenter;
    }
}
