package app.attendance2;

import java.util.List;

public final class ListLoadedHandler implements l.a.a.e.d {
    public final AttendancePresenter presenter;

    @Override
    public final void a(Object o) {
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
