/*
 * Success handler for a status change: it gives the view the server's result string along with the
 * requested status. That status is captured at construction so it can be reported next to the
 * reply. Neither status handler closes a progress dialog.
 */
package app.library.detail;

import au.com.dortelio.entity.BaseEntity;

import io.reactivex.rxjava3.functions.Consumer;

public final class StatusUpdateSuccess implements Consumer
{
    public final String status;
    public final LibraryLikePresenter presenter;
    
    @Override
    public final void accept(final Object o) {
        final LibraryLikePresenter presenter = this.presenter;
        final String status = this.status;
        final BaseEntity baseEntity = (BaseEntity)o;
        final LibraryDetailsView view = presenter.view;
        if (view != null) {
            view.showStatusResult(baseEntity.getResult(), status);
        }
    }

    public StatusUpdateSuccess(LibraryLikePresenter presenter, String status) {
        this.presenter = presenter;
        this.status = status;
    }
}
