/*
 * Failure handler for a library list request. It ignores the throwable and calls showLibraryItems
 * with the same reload flag and a null list, so the view meets failure through its normal item
 * path. It then dismisses the progress dialog.
 */
package app.library.listing;

import io.reactivex.rxjava3.functions.Consumer;

public final class LibraryUpdateErrorCallback implements Consumer {
    public final LibraryPresenter presenter;
    public final boolean reload;

    @Override
    public final void accept(Object result) {
        LibraryPresenter presenter = this.presenter;
        boolean reload = this.reload;
        Throwable error = (Throwable) result;
        LibraryListView view = (LibraryListView) presenter.view;
        if (view != null) {
            view.showLibraryItems(reload, null);
        }

        view = (LibraryListView) presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }

    }

    public LibraryUpdateErrorCallback(LibraryPresenter presenter, boolean reload) {
        this.presenter = presenter;
        this.reload = reload;
    }
}
