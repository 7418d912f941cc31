/*
 * Receives the loaded rooms for the room screen, adds default rooms, pre-ticks the room stored in
 * shared preferences and hands the result to the view. A room matches when the stored id equals
 * either its id or its room id. Only if neither matches is the stored name compared. On failure it
 * just closes the progress dialog.
 */
package app.altavio.room;

import android.app.Activity;
import android.content.SharedPreferences;

import au.com.dortelio.entity.RoomEntity;

import app.auth.AppPrefs;
import app.auth.ApiHelper;
import app.auth.RoomCallback;
import app.mvvm.BaseView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RoomLoadCallback implements RoomCallback {
    public final AltaVioPresenter presenter;
    public final Activity activity;
    
    @Override
    public void onRoomsLoaded(final List<RoomEntity> list) {
        Intrinsics.checkNotNullParameter((Object)list, "response");
        // Both stored values fall back to an empty string when preferences are absent or return
        // null. An empty value turns off that test.
        String stringPref2 = "";
        final SharedPreferences preferences = AppPrefs.preferences;
        String stringPref;
        if (preferences == null || (stringPref = preferences.getString("pref_room_id", "")) == null) {
            stringPref = "";
        }
        final SharedPreferences namePreferences = AppPrefs.preferences;
        if (namePreferences != null) {
            final String storedRoomName = namePreferences.getString("pref_room_name", "");
            if (storedRoomName != null) {
                stringPref2 = storedRoomName;
            }
        }
        // The list returned by addDefaultRooms, not the input, is what gets marked and shown.
        final List<RoomEntity> addDefaultRooms = ApiHelper.INSTANCE.addDefaultRooms(this.activity, list);
        for (final RoomEntity roomEntity : addDefaultRooms) {
            final boolean notEmpty = stringPref.length() > 0;
            boolean checked = false;
            // Example: a stored id "12" ticks a room whose id or room id is "12"; a room with
            // neither value equal to "12" falls through to the name test.
            if (notEmpty && (Intrinsics.areEqual(roomEntity.getId(), (Object)stringPref) || Intrinsics.areEqual(roomEntity.getRoomId(), (Object)stringPref))) {
                checked = true;
            }
            // Matching is done per room, so every room sharing the stored name ends up ticked.
            if (!checked && stringPref2.length() > 0) {
                checked = Intrinsics.areEqual(roomEntity.getRoomName(), (Object)stringPref2);
            }
            // Each room's flag is overwritten, which also clears ticks left over from any earlier
            // load of the same entities.
            roomEntity.setChecked(checked);
        }
        final AltaVioView altaVioView = this.presenter.view;
        if (altaVioView != null) {
            altaVioView.showRooms(addDefaultRooms);
        }
        final BaseView baseView = (BaseView)this.presenter.view;
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }
    }
    
    /**
     * No error is shown; the view only loses its progress dialog.
     */
    @Override
    public void onFailure(final Throwable t) {
        Intrinsics.checkNotNullParameter((Object)t, "throwable");
        final BaseView baseView = (BaseView)this.presenter.view;
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }
    }
    
    public RoomLoadCallback(final AltaVioPresenter presenter, final Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }
}
