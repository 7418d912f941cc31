/*
 * An RxJava Consumer that inserts one CalendarEntity at a time into the device calendar through
 * the given BaseActivity's ContentResolver. Events missing a start or end are skipped. When month
 * is not -1, an event whose start falls in another month is skipped too. Each inserted event also
 * dismisses the activity's progress dialog and shows a toast.
 */
package app.auth;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.CalendarContract;
import android.widget.Toast;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CalendarEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Writes each exported event into the device calendar (the calendar screen passes the month shown, the diary and
 * roster pass -1 for all events).
 */
public final class CalendarEventSaver implements Consumer<CalendarEntity> {

    public final int month;
    public final BaseActivity activity;

    public CalendarEventSaver(int month, BaseActivity activity) {
        this.month = month;
        this.activity = activity;
    }

    @Override
    public void accept(CalendarEntity event) {
        BaseEntity.DateEntity start = event.getStartDate();
        BaseEntity.DateEntity end = event.getEndDate();
        if (start == null || end == null) return;
        // Compared with Calendar.MONTH, which counts from 0: an event starting in March has MONTH
        // 2, so it is kept only for month 2 or -1.
        if (month != -1) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(start.getDate());
            if (calendar.get(Calendar.MONTH) != month) return;
        }
        ContentResolver contentResolver = activity.getContentResolver();
        ContentValues contentValues = new ContentValues();
        // The keys are CalendarContract.Events columns; start and end are getDate values used as
        // epoch milliseconds, and the zone is the device default.
        contentValues.put("dtstart", start.getDate());
        contentValues.put("dtend", end.getDate());
        contentValues.put("title", event.getTitle());
        contentValues.put("description", event.getDescription());
        contentValues.put("eventTimezone", TimeZone.getDefault().getID());
        // The event is written to the calendar with id 1.
        contentValues.put("calendar_id", 1);
        contentResolver.insert(CalendarContract.Events.CONTENT_URI, contentValues);
        activity.dismissProgressDialog();
        Toast.makeText(activity, R.string.msg_event_added, Toast.LENGTH_SHORT).show();
    }
}
