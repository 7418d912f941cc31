/*
 * Spinner handler for the attendance screen. It turns the selected position into a room id, stores
 * that id as the report view's tag and calls loadAttendance.
 */
package au.com.dortelio.ui.attendancedetail;

import android.view.View;
import android.widget.AdapterView;

import au.com.dortelio.entity.RoomEntity;

import app.resources.ViewIds;

import java.util.List;

public final class RoomSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final List<RoomEntity> rooms;
    public final AttendanceDetailActivity activity;

    public RoomSpinnerListener(List<RoomEntity> rooms, AttendanceDetailActivity activity) {
        this.rooms = rooms;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String roomId = "all";
        //default: all room;
        if (position != 0) {
            // Positions index rooms directly, so position 3 reads rooms.get(3) and position 0
            // never reads the list.
            roomId = rooms.get(position).getId();
        }
        activity.findViewById(ViewIds.attendance_report_view).setTag(roomId);
        activity.loadAttendance();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
