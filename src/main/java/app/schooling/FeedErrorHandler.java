/*
 * Handles a failed feed load by closing the progress dialog and ignoring the error value; the view
 * is null-checked because none may be attached.
 */
package app.schooling;

import io.reactivex.rxjava3.functions.Consumer;

public final class FeedErrorHandler implements Consumer<Object> {
    public final SchoolingOnlinePresenter presenter;

    public FeedErrorHandler(SchoolingOnlinePresenter schoolingOnlinePresenter) {
        this.presenter = schoolingOnlinePresenter;
    }

    @Override
    public final void accept(Object obj) {
        SchoolingView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }
}
