/*
 * Success handler for turning a book's flag off: it calls the presenter's updateLike with the book
 * id and false, then closes the progress dialog.
 */
package app.library.detail;

import au.com.dortelio.entity.BaseEntity;

import io.reactivex.rxjava3.functions.Consumer;

public final class BookFlagOffSuccess implements Consumer
{
    public final String bookId;
    public final LibraryLikePresenter presenter;
    
    @Override
    public final void accept(final Object o) {
        final LibraryLikePresenter presenter = this.presenter;
        final String bookId = this.bookId;
        final BaseEntity baseEntity = (BaseEntity)o;
        // The server reply is not inspected, so any successful response counts as the flag being
        // cleared.
        presenter.updateLike(bookId, false);
        final LibraryDetailsView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    public BookFlagOffSuccess(LibraryLikePresenter presenter, String bookId) {
        this.presenter = presenter;
        this.bookId = bookId;
    }
}
