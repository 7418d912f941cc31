/*
 * Handles a typed list of calendar entities by showing the events PDF named by the first entity. A
 * null or empty list, or a first entity with a null or empty PDF link, ends the call without
 * touching the view.
 */
package app.calendar;

import retrofit2.Call;

import kotlin.jvm.internal.Intrinsics;

import au.com.dortelio.entity.CalendarEntity;

import app.network.BaseCallback;

import java.util.Collection;
import java.util.List;

import retrofit2.Response;

public final class CalendarPdfCallback extends BaseCallback<List<CalendarEntity>> {
    public final CalendarPresenter presenter;

    public CalendarPdfCallback(CalendarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<List<CalendarEntity>> call, Response<List<CalendarEntity>> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        Collection body = (Collection) response.body();
        if (body == null || body.isEmpty()) {
            return;
        }
        Object obj = response.body();
        Intrinsics.checkNotNull(obj);
        // Only element 0 is consulted: a list of three entities still yields one PDF, the one from
        // the first entity.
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
