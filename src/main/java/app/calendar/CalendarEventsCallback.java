/*
 * Receives the raw body of the calendar events request queued by
 * CalendarPresenter.loadCalendarEvents. On a network failure it runs the base handling and closes
 * the progress dialog. On a response it leaves the JSON to ApiHelper with a PdfUrlCallback, which
 * closes the dialog itself once the text is decoded.
 */
package app.calendar;

import retrofit2.Call;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import app.auth.ApiHelper;
import app.network.BaseCallback;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class CalendarEventsCallback extends BaseCallback<ResponseBody> {
    public final Activity activity;
    public final CalendarPresenter presenter;

    public CalendarEventsCallback(Activity activity, CalendarPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        super.onFailure(call, t);
        CalendarFragmentView calendarFragmentView = this.presenter.view;
        // The presenter's view may be null, so the dialog is closed only when a view is attached.
        if (calendarFragmentView != null) {
            calendarFragmentView.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        ApiHelper.INSTANCE.handleResponse(this.activity, response.body(), new PdfUrlCallback(this.presenter));
    }
}
