/*
 * RxJava consumer that treats the emitted value as a List and shows it as child notes on the
 * presenter's view, if one is attached.
 */
package app.attendance2;

import java.util.List;

public final class ListLoadedHandler implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final AttendancePresenter presenter;

    @Override
    public final void accept(Object o) {
        List list = (List) o;
        AttendanceView view = presenter.view;
        if (view != null) {
            view.showChildNotes(list);
        }
    }

    public ListLoadedHandler(AttendancePresenter presenter) {
        this.presenter = presenter;
    }
}
