/*
 * Handles a failed staff request by closing the progress dialog, if a view is attached.
 */
package app.board.staff;

import io.reactivex.rxjava3.functions.Consumer;

public final class StaffErrorHandler implements Consumer {

    public final StaffPresenter presenter;

    public StaffErrorHandler(StaffPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        StaffView view = this.presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }
}
