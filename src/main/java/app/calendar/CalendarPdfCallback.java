package app.calendar;

import static n.o.c.h_2.c;
import static n.o.c.h_2.e;

import au.com.dortelio.entity.CalendarEntity;

import app.network.BaseCallback;

import java.util.Collection;
import java.util.List;

import s.y;

public final class CalendarPdfCallback extends BaseCallback {
    public final CalendarPresenter presenter;

    public CalendarPdfCallback(CalendarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(s.d call, y response) {
        e(call, "call");
        e(response, "response");
        Collection body = (Collection) response.b;
        if (body == null || body.isEmpty()) {
            return;
        }
        Object obj = response.b;
        c(obj);
        String eventsPdf = ((CalendarEntity) ((List) obj).get(0)).getEventsPdf();
        if (eventsPdf == null || eventsPdf.length() == 0) {
            return;
        }
        CalendarFragmentView calendarFragmentView = this.presenter.view;
        if (calendarFragmentView != null) {
            calendarFragmentView.showPdf(eventsPdf);
        }
    }
}
