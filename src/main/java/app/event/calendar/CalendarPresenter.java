package app.event.calendar;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.CalendarContract;

import app.api.ApiService;
import app.auth.AppPrefs;
import app.auth.PreferenceReader;
import app.base.BasePresenter;
import app.network.BaseCallback;
import app.network.DataApiClient;
import app.text.util.TextHelper;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CalendarEntity;
import au.com.dortelio.kindalin.R;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.TimeZone;

import n.o.c.h_2;

import s.y;

public final class CalendarPresenter extends BasePresenter<CalendarView2> {

    public final void addToCalendar(Context context, CalendarEntity event) {

        h_2.e(context, "ctx");
        h_2.e(event, "event");
        CalendarView2 preActivity = (CalendarView2) super.view;
        if (preActivity != null) {
            preActivity.showToast(R.string.msg_event_added);
        }
        h_2.e(context, "ctx");
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        BaseEntity.DateEntity date = event.getStartDate();
        h_2.c(date);
        contentValues.put("dtstart", Long.valueOf(date.getDate()));
        BaseEntity.DateEntity date2 = event.getEndDate();
        h_2.c(date2);
        contentValues.put("dtend", Long.valueOf(date2.getDate()));
        contentValues.put("title", event.getTitle());
        contentValues.put("description", event.getDescription());
        contentValues.put("eventTimezone", TimeZone.getDefault().getID());
        contentValues.put("calendar_id", Integer.valueOf(1));
        contentResolver.insert(CalendarContract.Events.CONTENT_URI, contentValues);
    }

    public final void loadEvents(String eventId) {

        ApiService apiHelper = TextHelper.newCheckedEntity(eventId, "eventId").dataApi;
        h_2.e("pref_centre_id", "preName");
        String str = "";
        h_2.e("", "defaultValue");
        SharedPreferences preferences = AppPrefs.preferences;
        String centreId;
        if (preferences == null || (centreId = preferences.getString("pref_centre_id", "")) == null) {
            centreId = "";
        }
        h_2.e("pref_user_id", "preName");
        h_2.e("", "defaultValue");
        SharedPreferences preferences2 = AppPrefs.preferences;
        String userId;
        if (preferences2 == null || (userId = preferences2.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        h_2.e("pref_user_tkn", "preName");
        h_2.e("", "defaultValue");
        SharedPreferences preferences3 = AppPrefs.preferences;
        if (preferences3 != null) {
            String token = preferences3.getString("pref_user_tkn", "");
            if (token != null) {
                str = token;
            }
        }
        apiHelper.getEventById(centreId, userId, str, eventId)
                .z((s.f_2<List<CalendarEntity>>) (s.f_2) new BaseCallback() {

                    @Override
                    public void a(s.d call, Throwable t) {
                        h_2.e(call, "call");
                        h_2.e(t, "t");
                        super.a(call, t);
                        CalendarView2 baseView = CalendarPresenter.this.view;
                        if (baseView != null) {
                            baseView.dismissProgressDialog();
                        }
                    }

                    @Override
                    public void b(s.d call, y response) {

                        h_2.e(call, "call");
                        h_2.e(response, "response");
                        CalendarView2 baseView = CalendarPresenter.this.view;
                        if (baseView != null) {
                            baseView.dismissProgressDialog();
                        }
                        CalendarView2 baseView2 = CalendarPresenter.this.view;
                        if (baseView2 != null) {
                            baseView2.showEvents((List) response.b);
                        }
                    }

                });
    }

    public final void rsvp(String attending, String eventId, int i) {

        h_2.e(attending, "attending");
        h_2.e(eventId, "eventId");
        JsonObject jsonObject = new JsonObject();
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
        JsonObject jsonObject1 = TextHelper.wrapJsonObject("parent", jsonObject);
        new DataApiClient().dataApi.addEventRsvp(jsonObject1).z(new BaseCallback<BaseEntity>() {

            @Override
            public void a(s.d<BaseEntity> call, Throwable t) {
                h_2.e(call, "call");
                h_2.e(t, "t");
                super.a(call, t);
                CalendarView2 baseView = CalendarPresenter.this.view;
                if (baseView != null) {
                    baseView.setRsvpResult(false);
                }
            }

            @Override
            public void b(s.d<BaseEntity> call, y<BaseEntity> response) {

                h_2.e(call, "call");
                h_2.e(response, "response");
                CalendarView2 baseView = CalendarPresenter.this.view;
                if (baseView != null) {
                    Object body = response.b;
                    h_2.c(body);
                    baseView.setRsvpResult(h_2.a(((BaseEntity) body).getResult(), "rsvp"));
                }
            }
        });
    }
}
