/*
 * Success handler for a library list request. It passes the loaded items and its stored reload
 * flag to the view, then dismisses the progress dialog. Both steps are skipped when the presenter
 * has no view.
 */
package app.library.listing;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

public final class LibraryListSuccessCallback implements Consumer {
    public final LibraryPresenter presenter;
    /**
     * Fixed when the callback is built and passed unchanged to showLibraryItems.
     */
    public final boolean reload;

    @Override
    public final void accept(Object result) {
        LibraryPresenter presenter = this.presenter;
        boolean reload = this.reload;
        List items = (List) result;
        LibraryListView view = (LibraryListView) presenter.view;
        if (view != null) {
            view.showLibraryItems(reload, items);
        }

        view = (LibraryListView) presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }

    }

    public LibraryListSuccessCallback(LibraryPresenter presenter, boolean reload) {
        this.presenter = presenter;
        this.reload = reload;
    }
}
