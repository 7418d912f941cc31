/*
 * Handles a pick in the room spinner by requesting that room's vacancies for the week shown in the
 * activity's pager. The reply goes to a callback that holds the presenter. It reads weekDates and
 * the pager from the activity, so it relies on initData having built both.
 */
package au.com.dortelio.ui.casualbooking;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import androidx.viewpager.widget.ViewPager;

import app.resources.ViewIds;
import app.network.DataApiClient;
import app.api.ApiService;
import app.norrotia.NorroTiaPresenter;
import app.norrotia.DayAvailabilityCallback;
import app.auth.AppPrefs;

import au.com.dortelio.entity.RoomEntity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class RoomSelectListener implements AdapterView.OnItemSelectedListener {
    /**
     * The same list given to setupRoomSpinner; a selected position is read as an index into it.
     */
    public final List<RoomEntity> rooms;
    public final NorroTiaActivity activity;

    public RoomSelectListener(List<RoomEntity> rooms, NorroTiaActivity activity) {
        this.rooms = rooms;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        RoomEntity room = rooms.get(i);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // The stored Monday of the selected week, formatted as yyyy-MM-dd.
        String dateString = format.format(activity.weekDates.get(((ViewPager) activity.findViewById(ViewIds.casual_booking_week_pager)).getCurrentItem()).getDate());
        NorroTiaPresenter presenter = activity.getViewModel();
        String roomId = room.getRoomId();

        // Credentials fall back to empty strings, in the same way as in the activity.
        ApiService service = new DataApiClient().dataApi;
        SharedPreferences centrePrefs = AppPrefs.preferences;
        String centreId;
        if (centrePrefs == null || (centreId = centrePrefs.getString("pref_centre_id", "")) == null) {
            centreId = "";
        }
        SharedPreferences userPrefs = AppPrefs.preferences;
        String userId;
        if (userPrefs == null || (userId = userPrefs.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        SharedPreferences tokenPrefs = AppPrefs.preferences;
        String token;
        if (tokenPrefs == null || (token = tokenPrefs.getString("pref_user_tkn", "")) == null) {
            token = "";
        }
        // requireNonNull throws if the room has no id. Otherwise the call is queued and its result
        // goes to DayAvailabilityCallback.
        service.getVacancies(centreId, userId, token, Objects.requireNonNull(roomId), dateString)
                .enqueue(new DayAvailabilityCallback(presenter));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

}
