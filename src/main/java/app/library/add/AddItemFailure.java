/*
 * Error handler for the add-item request. When the call fails, it closes the presenter's progress
 * dialog and then reports a failed add to the view, checking each time that the view is not null.
 */
package app.library.add;

import io.reactivex.rxjava3.functions.Consumer;

public final class AddItemFailure implements Consumer
{
    public final AddLibraryItemPresenter presenter;
    
    @Override
    public final void accept(final Object o) {
        final AddLibraryItemPresenter presenter = this.presenter;
        final Throwable t = (Throwable)o;
        final AddLibraryItemView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
        final AddLibraryItemView view2 = presenter.view;
        if (view2 != null) {
            view2.onAddResult(false);
        }
    }

    public AddItemFailure(AddLibraryItemPresenter presenter) {
        this.presenter = presenter;
    }
}
