/*
 * Final step of the calendar load: decodes the JSON text passed by ApiHelper into CalendarEntity
 * objects, closes the progress dialog and gives the list to the view.
 */
package app.calendar;

import app.auth.ApiHelper;

import au.com.dortelio.entity.CalendarEntity;

import com.google.gson.Gson;

import java.util.List;

public final class PdfUrlCallback implements ApiHelper.ResultCallback {
    public final CalendarPresenter presenter;

    public PdfUrlCallback(CalendarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean isSuccess, String response) {
        List<CalendarEntity> list = null;
        try {
            // Any decoding exception is swallowed and leaves list null, and that null is still
            // passed to showCalendarEvents.
            list = new Gson().fromJson(response, new CalendarListToken().getType());
        } catch (Exception e) {
        }
        CalendarFragmentView calendarFragmentView = this.presenter.view;
        if (calendarFragmentView != null) {
            calendarFragmentView.dismissProgressDialog();
        }
        CalendarFragmentView calendarFragmentView2 = this.presenter.view;
        if (calendarFragmentView2 != null) {
            calendarFragmentView2.showCalendarEvents(list);
        }
    }
}
