/*
 * Loads one event through the presenter, keeps the first result in event and binds it to the
 * views. event stays null until a non-empty result arrives, which is why onRsvpClick and
 * openTeldaDex check it. onRsvpClick maps the pressed button to an action string with actionOf and
 * opens a people-count dialog whose OK button gets an RsvpClickListener. setRsvpResult then
 * reloads the event, and the same actionOf strings are compared with its attending value to mark
 * the current choice.
 */
package au.com.dortelio.ui.eventdetail;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import app.auth.AppPrefs;
import app.auth.UiUtils;
import app.event.calendar.CalendarPresenter;
import app.event.calendar.CalendarView2;
import app.event.calendar.EventTextClickListener;
import app.event.calendar.EventTextClickListener2;
import app.event.calendar.EventTextClickListener3;
import app.event.calendar.RsvpClickListener;
import app.resources.ViewIds;

import au.com.dortelio.entity.CalendarEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;

/**
 * A calendar event (opened from the calendar tab and from notifications with intent_event_details = the event id):
 * its dates, description, rooms and picture, the parents' RSVP (going, maybe, not attending) and "add to calendar".
 */
public final class EventDetailActivity extends BaseViewModelActivity<CalendarView2, CalendarPresenter> implements CalendarView2 {

    public static final int DEFAULT_INDEX = 0;

    /** Most people one RSVP can bring. */
    private static final int MAX_PEOPLE = 10;

    public CalendarEntity event;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_event_detail;
    }

    @Override
    public Class<CalendarPresenter> getViewModelClass() {
        return CalendarPresenter.class;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        attachView(this);
        ((TextView) findViewById(ViewIds.toolbar_txt_title)).setText(R.string.calendar);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_event_add);
        findViewById(ViewIds.event_detail_btn_going).setOnClickListener(new EventTextClickListener(this));
        findViewById(ViewIds.event_detail_btn_maybe).setOnClickListener(new EventTextClickListener2(this));
        findViewById(ViewIds.event_detail_btn_not_attending).setOnClickListener(new EventTextClickListener3(this));
        showProgressDialog();
        String eventId = getIntent().getStringExtra("intent_event_details");
        // A missing extra is sent as an empty id rather than null.
        getViewModel().loadEvents(eventId == null ? "" : eventId);
    }

    @Override
    public void showEvents(List<CalendarEntity> events) {
        // Dismissed before the checks, so both the error path and the bind path close it.
        dismissProgressDialog();
        // A null or empty result is reported as a connection error, and the previous event, if
        // any, stays shown.
        if (events == null || events.isEmpty()) {
            showToast(R.string.internet_connection_error);
            return;
        }
        event = events.get(0);
        ((TextView) findViewById(ViewIds.event_detail_tv_title)).setText(event.getTitle());
        ((TextView) findViewById(ViewIds.event_detail_tv_description)).setText(event.getDescription());
        // Dates print as weekday, month, day, year and 12-hour time with an AM/PM marker; a null
        // date leaves that text view as it was.
        if (event.getStartDate() != null) {
            ((TextView) findViewById(ViewIds.event_detail_tv_start_date)).setText(event.getStartDate().getDateString("EEE, MMM dd yyyy hh:mm a"));
        }
        if (event.getEndDate() != null) {
            ((TextView) findViewById(ViewIds.event_detail_tv_end_date)).setText(event.getEndDate().getDateString("EEE, MMM dd yyyy hh:mm a"));
        }
        ImageView picture = findViewById(ViewIds.event_detail_imv);
        // A null or empty picture hides the view so it takes no space; otherwise it is shown and
        // loaded.
        if (event.getPicture() == null || event.getPicture().isEmpty()) {
            picture.setVisibility(View.GONE);
        } else {
            picture.setVisibility(View.VISIBLE);
            UiUtils.INSTANCE.loadImage(this, picture, event.getPicture(), 0, 0);
        }
        FlowLayout rooms = findViewById(ViewIds.event_detail_v_rooms);
        // Cleared first so reloading after an RSVP does not stack a second set of room tags.
        rooms.removeAllViews();
        if (event.getRooms() != null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            for (RoomEntity room : event.getRooms()) {
                // Inflated with the flow layout as parent but not attached, so it gets that
                // parent's layout params before addView.
                TextView roomView = (TextView) inflater.inflate(R.layout.item_room_tag, rooms, false);
                roomView.setText(room.getRoomName());
                rooms.addView(roomView);
            }
        }
        // Parents answer when the centre asks for an RSVP and has the RSVP feature
        SharedPreferences prefs = AppPrefs.preferences;
        // Missing preferences or an empty user type count as a parent, and the type is matched
        // ignoring case, so any other type hides the RSVP panel.
        String userType = prefs == null ? "" : prefs.getString("pref_user_type", "");
        boolean parent = userType == null || userType.isEmpty() || userType.equalsIgnoreCase("parent");
        // All must hold: a parent, an event that requires RSVP, preferences present and the RSVP
        // config flag set, which defaults to off.
        boolean rsvp = parent && event.isRsvpReq() && prefs != null && prefs.getBoolean("PREF_CONFIG_EVENTS_RSVP", false);
        findViewById(ViewIds.ll_event_detail_rsvp).setVisibility(rsvp ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(ViewIds.event_detail_rvsp_counter)).setText(String.valueOf(event.getRvsp() == null ? 0 : event.getRvsp().size()));
        // With attending "maybe" only the maybe button is selected; a null or unknown value
        // selects none.
        String attending = event.getAttending() == null ? "" : event.getAttending();
        findViewById(ViewIds.event_detail_btn_going).setSelected(attending.equals(actionOf(ViewIds.event_detail_btn_going)));
        findViewById(ViewIds.event_detail_btn_maybe).setSelected(attending.equals(actionOf(ViewIds.event_detail_btn_maybe)));
        findViewById(ViewIds.event_detail_btn_not_attending).setSelected(attending.equals(actionOf(ViewIds.event_detail_btn_not_attending)));
    }

    /**
     * Any id other than going or maybe maps to "no", including the not-attending button.
     */
    private static String actionOf(int buttonId) {
        if (buttonId == ViewIds.event_detail_btn_going) return "yes";
        if (buttonId == ViewIds.event_detail_btn_maybe) return "maybe";
        return "no";
    }

    /** An RSVP button: ask how many people come, then send the answer. */
    public void onRsvpClick(TextView button) {
        // Nothing to answer until an event has loaded.
        if (event == null) return;
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_rsvp, null);
        ((TextView) dialogView.findViewById(ViewIds.dialog_rsvp_note_lb_title)).setText(button.getText());
        // Choices run from "1" to "10", so spinner position 0 means one person.
        List<String> counts = new ArrayList<>();
        for (int i = 1; i <= MAX_PEOPLE; i++) {
            counts.add(String.valueOf(i));
        }
        ((Spinner) dialogView.findViewById(ViewIds.dialog_rsvp_spn_people))
                .setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, counts));
        // Built before the listener, so the listener gets the dialog along with this activity, the
        // action and the dialog view.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();
        dialogView.findViewById(ViewIds.dialog_rsvp_btn_ok)
                .setOnClickListener(new RsvpClickListener(dialog, this, actionOf(button.getId()), dialogView));
        dialog.show();
    }

    @Override
    public void setRsvpResult(boolean success) {
        // A failed answer only shows a toast; the screen keeps its current data.
        if (!success) {
            showToast(R.string.err_event_cant_response);
            return;
        }
        // On success the same event is fetched again by its id, and showEvents redraws the counter
        // and the selected button.
        showProgressDialog();
        getViewModel().loadEvents(event.getId());
    }

    /** The toolbar's right button adds the event to the device calendar. */
    @Override
    public void openTeldaDex() {
        if (event != null) {
            getViewModel().addToCalendar(this, event);
        }
    }
}
