/*
 * Error handler for a library presenter request: the throwable is not used, and only the progress
 * dialog is dismissed, provided the presenter still has a view.
 */
package app.library.listing;

import io.reactivex.rxjava3.functions.Consumer;

public final class LibraryErrorCallback implements Consumer {
    public final LibraryPresenter presenter;

    @Override
    public final void accept(Object result) {
        LibraryPresenter presenter = this.presenter;
        Throwable error = (Throwable) result;
        LibraryListView view = (LibraryListView) presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }

    }

    public LibraryErrorCallback(LibraryPresenter presenter) {
        this.presenter = presenter;
    }
}
