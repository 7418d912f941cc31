/*
 * Receives the room list fetched by handleAttendanceAction. It caches the list in the helper after
 * ApiHelper adds its default entries, then continues the flow by showing the PIN dialog with those
 * rooms.
 */
package app.attendance.dialog;

import app.auth.ApiHelper;
import app.auth.RoomCallback;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.mvvm.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public final class RoomListCallback implements RoomCallback {
    public final BaseActivity activity;
    public final AttendanceDialogHelper helper;
    public final int resourceId;
    public final AttendanceCallback callback;

    @Override
    public void onRoomsLoaded(List<RoomEntity> response) {
        activity.dismissProgressDialog();
        // Raw cast: addDefaultRooms must return an ArrayList or this line throws
        // ClassCastException. The cached list lets the next room check-in skip the request.
        helper.rooms = (ArrayList)ApiHelper.INSTANCE.addDefaultRooms(activity, response);
        helper.showPinDialog(activity, resourceId, helper.rooms, callback);
    }

    public RoomListCallback(BaseActivity activity, AttendanceDialogHelper helper, int resourceId, AttendanceCallback callback) {
        this.activity = activity;
        this.helper = helper;
        this.resourceId = resourceId;
        this.callback = callback;
    }

    /**
     * Only the progress dialog is closed; no dialog opens and no AttendanceCallback event follows
     * a failed load.
     */
    @Override
    public void onFailure(Throwable throwable) {
        activity.dismissProgressDialog();
    }
}
