/*
 * Handles a room being picked on the daily information screen by fetching that room's daily
 * information reports, or the reports for all rooms when the first entry is picked. It reaches the
 * screen's presenter through the held activity and shows the activity's progress dialog. It then
 * enqueues getDailyInformationByRoom with the stored centre id, user id and token, and sends the
 * response to a ReportListCallback that wraps a ReportCallback for that presenter.
 */
package au.com.dortelio.ui.dailyinfodetail;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import app.network.DataApiClient;
import app.api.ApiService;
import app.report.room.ReportCallback;
import app.report.room.ReportPresenter;
import app.auth.AppPrefs;
import app.auth.ReportListCallback;

import au.com.dortelio.entity.RoomEntity;

import java.util.List;

public final class RoomSelectedListener implements AdapterView.OnItemSelectedListener {
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the "all rooms" entry.
        String roomId = "all";
        if (position != 0) {
            List<RoomEntity> mRooms = this.rooms;
            // Any other position indexes rooms directly, so position must be below the list's
            // size.
            roomId = mRooms.get(position).getId();
        }
        this.activity.showProgressDialog();
        ReportPresenter viewModel = (ReportPresenter) this.activity.getViewModel();
        ReportCallback callback = new ReportCallback(viewModel);
        ApiService api = new DataApiClient().dataApi;
        SharedPreferences prefs = AppPrefs.preferences;
        String centreId;
        if (prefs == null || (centreId = prefs.getString("pref_centre_id", "")) == null) {
            centreId = "";
        }
        prefs = AppPrefs.preferences;
        String userId;
        if (prefs == null || (userId = prefs.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        prefs = AppPrefs.preferences;
        String token;
        if (prefs == null || (token = prefs.getString("pref_user_tkn", "")) == null) {
            token = "";
        }
        // Each selection starts a new request. onNothingSelected sends none and leaves the current
        // reports in place.
        api.getDailyInformationByRoom(centreId, roomId, userId, token).enqueue(new ReportListCallback(callback));
    }

    /**
     * This is the same list the activity handed to the view in showRooms, so positions and list
     * indices line up.
     */
    public final List<RoomEntity> rooms;
    public final DailyInfoDetailActivity activity;

    public RoomSelectedListener(List<RoomEntity> rooms, DailyInfoDetailActivity activity) {
        this.rooms = rooms;
        this.activity = activity;
    }
}
