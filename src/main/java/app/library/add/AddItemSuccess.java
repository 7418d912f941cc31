/*
 * Success handler for the add-item request: it closes the progress dialog and reports the outcome,
 * which it takes from the server's result string.
 */
package app.library.add;

import au.com.dortelio.entity.BaseEntity;

import io.reactivex.rxjava3.functions.Consumer;

public final class AddItemSuccess implements Consumer
{
    public final AddLibraryItemPresenter presenter;
    
    @Override
    public final void accept(final Object o) {
        final AddLibraryItemPresenter presenter = this.presenter;
        final BaseEntity baseEntity = (BaseEntity)o;
        final AddLibraryItemView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
        final AddLibraryItemView view2 = presenter.view;
        if (view2 != null) {
            // Only the exact result "added" counts as success; any other string, or a null result,
            // gives false.
            view2.onAddResult("added".equals(baseEntity.getResult()));
        }
    }

    public AddItemSuccess(AddLibraryItemPresenter presenter) {
        this.presenter = presenter;
    }
}
