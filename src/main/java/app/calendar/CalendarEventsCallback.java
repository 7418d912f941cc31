package app.calendar;

import static n.o.c.h_2.e;

import android.app.Activity;

import app.auth.ApiHelper;
import app.network.BaseCallback;

import o.m0;

import s.y;

public final class CalendarEventsCallback extends BaseCallback<m0> {
    public final Activity activity;
    public final CalendarPresenter presenter;

    public CalendarEventsCallback(Activity activity, CalendarPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public void onFailure(s.d<m0> call, Throwable t) {
        e(call, "call");
        e(t, "t");
        super.onFailure(call, t);
        CalendarFragmentView calendarFragmentView = this.presenter.view;
        if (calendarFragmentView != null) {
            calendarFragmentView.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(s.d<m0> call, y<m0> response) {
        e(call, "call");
        e(response, "response");
        ApiHelper.INSTANCE.handleResponse(this.activity, response.b, new PdfUrlCallback(this.presenter));
    }
}
