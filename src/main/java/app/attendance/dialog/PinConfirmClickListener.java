/*
 * Handles OK in the PIN dialog. Once the required PIN field validates, it picks the check-in route
 * by action id. Centre and staff sign-in ids check in by PIN without a room, room check-ins need a
 * room selected in the adapter, and every other id goes through the PIN login path without a
 * signature.
 */
package app.attendance.dialog;

import android.app.AlertDialog;
import android.view.View;

import app.resources.ViewIds;
import app.auth.UiUtils;
import app.altavio.room.RoomListAdapter;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomEditText;

import java.util.Objects;

public final class PinConfirmClickListener implements View.OnClickListener {
    public final View view;
    public final int resourceId;
    public final RoomListAdapter adapter;
    public final AlertDialog dialog;
    public final AttendanceDialogHelper helper;
    public final BaseActivity activity;
    public final AttendanceCallback callback;

    @Override
    public final void onClick(View v) {
        // An invalid PIN leaves the dialog open and sends nothing.
        if (UiUtils.INSTANCE.validateRequired((CustomEditText)view.findViewById(ViewIds.dialog_attendance_pin_edt))) {
            String pin = String.valueOf(((CustomEditText)view.findViewById(ViewIds.dialog_attendance_pin_edt)).getText());
            // Both start empty, so non-room check-ins send no Room fields because
            // AttendanceService skips them for an empty name.
            String roomId = "";
            String roomName = roomId;
            switch (resourceId) {
                case R.string.centre_in_out:
                case R.string.staff_centre_in_out:
                case R.string.staff_sign_in:
                    dialog.dismiss();
                    helper.attendanceService.checkInWithPin(activity, pin, roomId, roomName, resourceId, callback);
                    return;
                case R.string.room_check_in:
                case R.string.staff_room_check_in: {
                    RoomEntity selectedRoom = adapter.selectedRoom;
                    // No room selected: the click is ignored and the dialog stays open so a room
                    // can be picked.
                    if (selectedRoom != null) {
                        roomId = selectedRoom.getId();
                        roomName = selectedRoom.getRoomName();
                        // A selected room with a null name throws before the dialog is dismissed.
                        Objects.requireNonNull(roomName);
                        dialog.dismiss();
                        helper.attendanceService.checkInWithPin(activity, pin, roomId, roomName, resourceId, callback);
                        return;
                    }
                    return;
                }
                // Reached for staff_enter_pin, which showPinDialog also wires to this listener; no
                // signature exists in this dialog, so the bitmap is null.
                default: {
                    dialog.dismiss();
                    helper.attendanceService.checkInWithSignature(activity, pin, resourceId, null, callback);
                }
            }
        }
    }

    public PinConfirmClickListener(View view, int resourceId, RoomListAdapter adapter, AlertDialog dialog, AttendanceDialogHelper helper, BaseActivity activity, AttendanceCallback callback) {
        this.view = view;
        this.resourceId = resourceId;
        this.adapter = adapter;
        this.dialog = dialog;
        this.helper = helper;
        this.activity = activity;
        this.callback = callback;
    }
}
