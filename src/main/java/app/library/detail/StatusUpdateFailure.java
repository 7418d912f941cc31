/*
 * Error handler for a status change on the details screen. It calls showStatusResult with null in
 * place of the server's result string, together with the status that was requested.
 */
package app.library.detail;

import io.reactivex.rxjava3.functions.Consumer;

public final class StatusUpdateFailure implements Consumer
{
    public final String status;
    public final LibraryLikePresenter presenter;
    
    @Override
    public final void accept(final Object o) {
        final LibraryLikePresenter presenter = this.presenter;
        final String status = this.status;
        final Throwable t = (Throwable)o;
        final LibraryDetailsView view = presenter.view;
        if (view != null) {
            view.showStatusResult(null, status);
        }
    }

    public StatusUpdateFailure(LibraryLikePresenter presenter, String status) {
        this.presenter = presenter;
        this.status = status;
    }
}
