/*
 * Drives the calendar screen's two tasks. loadCalendarEvents shows a progress dialog, reads the
 * centre id, user id and user token from shared preferences, and queues a request for one month's
 * events; the response goes through CalendarEventsCallback. displayEvents feeds each event,
 * together with the month, to a CalendarEventSaver.
 */
package app.calendar;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.SharedPreferences;

import app.auth.AppPrefs;
import app.auth.CalendarEventSaver;
import app.mvvm.BasePresenter;
import app.network.DataApiClient;
import app.api.ApiService;

import au.com.dortelio.entity.CalendarEntity;
import au.com.dortelio.mvvm.base.BaseActivity;

import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.core.Observable;

public final class CalendarPresenter extends BasePresenter<CalendarFragmentView> {

    public final void displayEvents(BaseActivity ctx, List<CalendarEntity> events, int monthOfYear) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Objects.requireNonNull(events, "source is null");
        // Emission starts on a new thread, but each event is delivered to the saver on the Android
        // main thread, one at a time in list order.
        Observable.fromIterable(events)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CalendarEventSaver(monthOfYear, ctx));
    }

    public final void loadCalendarEvents(Activity act, int month, int year) {
        Intrinsics.checkNotNullParameter(act, "act");
        CalendarFragmentView calendarFragmentView = this.view;
        if (calendarFragmentView != null) {
            calendarFragmentView.showProgressDialog();
        }
        ApiService api = new DataApiClient().dataApi;
        String yearStr = String.valueOf(year);
        // Shifts the month by one for the request: 0 is sent as "1" and 11 as "12".
        String monthStr = String.valueOf(month + 1);
        Intrinsics.checkNotNullParameter("pref_centre_id", "preName");
        Intrinsics.checkNotNullParameter("", "defaultValue");
        SharedPreferences preferences = AppPrefs.preferences;
        String centreId;
        // If the preferences are not loaded or the key is missing, an empty string is sent
        // instead; the same holds for the user id and token below.
        if (preferences == null || (centreId = preferences.getString("pref_centre_id", "")) == null) {
            centreId = "";
        }
        Intrinsics.checkNotNullParameter("pref_user_id", "preName");
        Intrinsics.checkNotNullParameter("", "defaultValue");
        SharedPreferences preferences2 = AppPrefs.preferences;
        String userId;
        if (preferences2 == null || (userId = preferences2.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        Intrinsics.checkNotNullParameter("pref_user_tkn", "preName");
        Intrinsics.checkNotNullParameter("", "defaultValue");
        SharedPreferences preferences3 = AppPrefs.preferences;
        String userToken;
        if (preferences3 == null || (userToken = preferences3.getString("pref_user_tkn", "")) == null) {
            userToken = "";
        }
        // enqueue returns at once; the response arrives later on CalendarEventsCallback, which
        // holds this presenter to reach the view.
        api.getCalendarEvents(yearStr, monthStr, centreId, userId, userToken)
                .enqueue(new CalendarEventsCallback(act, this));
    }
}
