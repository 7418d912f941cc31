/*
 * RxJava consumer that ignores the received value and only closes the progress dialog on the
 * presenter's attached view, if any.
 */
package app.attendance2;

import app.mvvm.BaseView;

public final class LoadErrorHandler implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final AttendancePresenter presenter;

    @Override
    public final void accept(Object o) {
        BaseView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    public LoadErrorHandler(AttendancePresenter presenter) {
        this.presenter = presenter;
    }
}
