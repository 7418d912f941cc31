/*
 * Error handler for the ISBN lookup: a failed request is shown as no match by passing null to
 * showLookupResult, after which the progress dialog is closed.
 */
package app.library.add;

import io.reactivex.rxjava3.functions.Consumer;

public final class IsbnLookupFailure implements Consumer
{
    public final AddLibraryItemPresenter presenter;
    
    @Override
    public final void accept(final Object o) {
        final AddLibraryItemPresenter presenter = this.presenter;
        final Throwable t = (Throwable)o;
        final AddLibraryItemView view = presenter.view;
        if (view != null) {
            // Null is the same no-match signal that IsbnLookupSuccess sends when no entry parses.
            view.showLookupResult(null);
        }
        final AddLibraryItemView view2 = presenter.view;
        if (view2 != null) {
            view2.dismissProgressDialog();
        }
    }

    public IsbnLookupFailure(AddLibraryItemPresenter presenter) {
        this.presenter = presenter;
    }
}
