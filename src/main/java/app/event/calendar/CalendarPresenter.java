/*
 * Presenter for event screens with three independent actions. addToCalendar writes an event
 * straight into the device calendar provider. loadEvents fetches one event by id, using the centre
 * id, user id and token from shared preferences. rsvp posts the user's attendance reply. Both
 * network calls are asynchronous Retrofit enqueues; their callbacks report to whatever
 * CalendarView2 is attached when they finish and skip the view when none is. Both outcomes of
 * loadEvents dismiss the progress dialog, so the caller is the one expected to show it.
 */
package app.event.calendar;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.CalendarContract;

import app.api.ApiService;
import app.auth.AppPrefs;
import app.auth.PreferenceReader;
import app.mvvm.BasePresenter;
import app.network.BaseCallback;
import app.network.DataApiClient;
import app.text.util.TextHelper;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CalendarEntity;
import au.com.dortelio.kindalin.R;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class CalendarPresenter extends BasePresenter<CalendarView2> {

    /**
     * Inserts one row into CalendarContract.Events. This needs calendar write permission at
     * runtime; without it the content resolver throws SecurityException.
     */
    public final void addToCalendar(Context context, CalendarEntity event) {

        Intrinsics.checkNotNullParameter(context, "ctx");
        Intrinsics.checkNotNullParameter(event, "event");
        CalendarView2 preActivity = (CalendarView2) super.view;
        Intrinsics.checkNotNullParameter(context, "ctx");
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        BaseEntity.DateEntity date = event.getStartDate();
        // Start and end dates must both be set. A missing date throws NullPointerException before
        // anything is written.
        Intrinsics.checkNotNull(date);
        contentValues.put("dtstart", Long.valueOf(date.getDate()));
        BaseEntity.DateEntity date2 = event.getEndDate();
        Intrinsics.checkNotNull(date2);
        contentValues.put("dtend", Long.valueOf(date2.getDate()));
        contentValues.put("title", event.getTitle());
        contentValues.put("description", event.getDescription());
        // The provider requires an event timezone, and the device's default zone id is used.
        contentValues.put("eventTimezone", TimeZone.getDefault().getID());
        // Every call targets the calendar with id 1.
        contentValues.put("calendar_id", Integer.valueOf(1));
        // insert returns null when no row was created. The toast appears only when the insert
        // succeeded and a view is attached.
        if (contentResolver.insert(CalendarContract.Events.CONTENT_URI, contentValues) != null && preActivity != null) {
            preActivity.showToast(R.string.msg_event_added);
        }
    }

    public final void loadEvents(String eventId) {

        ApiService apiHelper = TextHelper.newCheckedEntity(eventId, "eventId").dataApi;
        Intrinsics.checkNotNullParameter("pref_centre_id", "preName");
        String str = "";
        Intrinsics.checkNotNullParameter("", "defaultValue");
        SharedPreferences preferences = AppPrefs.preferences;
        String centreId;
        // Each preference falls back to empty when preferences are uninitialised or the key is
        // missing, so the request is still sent, with empty values.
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
        if (preferences3 != null) {
            String token = preferences3.getString("pref_user_tkn", "");
            if (token != null) {
                str = token;
            }
        }
        // Argument order is centre id, user id, token, then event id.
        apiHelper.getEventById(centreId, userId, str, eventId)
                .enqueue(new BaseCallback<List<CalendarEntity>>() {

                    @Override
                    public void onFailure(Call<List<CalendarEntity>> call, Throwable t) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(t, "t");
                        super.onFailure(call, t);
                        CalendarView2 baseView = CalendarPresenter.this.view;
                        if (baseView != null) {
                            baseView.dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onResponse(Call<List<CalendarEntity>> call, Response<List<CalendarEntity>> response) {

                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(response, "response");
                        // The dialog is dismissed before the events are shown. Retrofit also calls
                        // onResponse for HTTP error codes, and then body() is null, which
                        // showEvents receives as is.
                        CalendarView2 baseView = CalendarPresenter.this.view;
                        if (baseView != null) {
                            baseView.dismissProgressDialog();
                        }
                        CalendarView2 baseView2 = CalendarPresenter.this.view;
                        if (baseView2 != null) {
                            baseView2.showEvents((List) response.body());
                        }
                    }

                });
    }

    /**
     * Sends an attendance reply for eventId. The head count i is sent as NumbersAttending only
     * when it is above zero, so 0 or a negative value leaves the field out.
     */
    public final void rsvp(String attending, String eventId, int i) {

        Intrinsics.checkNotNullParameter(attending, "attending");
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        JsonObject jsonObject = new JsonObject();
        // Identity and centre fields are read through PreferenceReader at call time, not cached.
        jsonObject.addProperty("Id", PreferenceReader.getUserId());
        jsonObject.addProperty("Firstname", PreferenceReader.getFirstName());
        jsonObject.addProperty("Surname", PreferenceReader.getSurname());
        jsonObject.addProperty("Token", PreferenceReader.getUserToken());
        jsonObject.addProperty("Attending", attending);
        jsonObject.addProperty("CentreId", PreferenceReader.getCentreId());
        jsonObject.addProperty("EventId", eventId);
        if (i > 0) {
            jsonObject.addProperty("NumbersAttending", Integer.valueOf(i));
        }
        // The built object is wrapped by TextHelper under the name parent, and the wrapped object
        // is the request body.
        JsonObject jsonObject1 = TextHelper.wrapJsonObject("parent", jsonObject);
        // A new DataApiClient is created for each RSVP call.
        new DataApiClient().dataApi.addEventRsvp(jsonObject1).enqueue(new BaseCallback<BaseEntity>() {

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                super.onFailure(call, t);
                CalendarView2 baseView = CalendarPresenter.this.view;
                if (baseView != null) {
                    // A network failure reports false to the view.
                    baseView.setRsvpResult(false);
                }
            }

            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {

                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                CalendarView2 baseView = CalendarPresenter.this.view;
                if (baseView != null) {
                    Object body = response.body();
                    // Success needs a non-null body whose result equals "rsvp" exactly. A null
                    // body, as from an HTTP error, or any other result reports false.
                    baseView.setRsvpResult(body != null && Intrinsics.areEqual(((BaseEntity) body).getResult(), "rsvp"));
                }
            }
        });
    }
}
