/*
 * Error handler for the weekly attendance request: it ignores the error and only dismisses the
 * progress dialog when a view is attached.
 */
package app.attendance;

public final class LoadErrorConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final AttendancePresenter presenter;

    @Override
    public final void accept(Object o) {
        AttendanceView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    public LoadErrorConsumer(AttendancePresenter presenter) {
        this.presenter = presenter;
    }
}
