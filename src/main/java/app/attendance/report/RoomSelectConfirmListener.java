/*
 * Handles the confirm button of a room-picking dialog. It closes the dialog and, if the adapter
 * holds a selected room, calls the presenter's submitAttendance with the list given at
 * construction, that room and the fragment's current date formatted as yyyy-MM-dd.
 */
package app.attendance.report;

import android.app.AlertDialog;
import android.text.format.DateFormat;
import android.view.View;

import app.altavio.room.RoomListAdapter;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.ui.report.attendances.AttendancesFragment;

import java.util.List;

public final class RoomSelectConfirmListener implements View.OnClickListener {
    public final RoomListAdapter adapter;
    public final AlertDialog dialog;
    public final AttendancesFragment fragment;
    /**
     * Passed unchanged as the first argument of submitAttendance.
     */
    public final List rooms;

    public RoomSelectConfirmListener(AlertDialog dialog, RoomListAdapter roomListAdapter, AttendancesFragment attendancesFragment, List list) {
        this.dialog = dialog;
        this.adapter = roomListAdapter;
        this.fragment = attendancesFragment;
        this.rooms = list;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultFlag = AttendancesFragment.DEFAULT_FLAG;
        // The dialog closes even when no room was selected; in that case nothing is submitted and
        // no message is shown.
        this.dialog.dismiss();
        RoomEntity roomEntity = this.adapter.selectedRoom;
        if (roomEntity != null) {
            ((AttendancePresenter) this.fragment.getViewModel()).submitAttendance(this.rooms, roomEntity, DateFormat.format("yyyy-MM-dd", this.fragment.calendar.getTime()).toString());
        }
    }
}
