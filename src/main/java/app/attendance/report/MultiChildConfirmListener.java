/*
 * Handles the confirm button of a dialog that submits attendance for several checked children in a
 * chosen room. It requires a room other than the first spinner entry and at least one checked
 * child, and shows a toast otherwise. When both checks pass, it dismisses the dialog and passes
 * the checked users, the selected room and the fragment's date as yyyy-MM-dd to the presenter's
 * submitAttendance.
 */
package app.attendance.report;

import android.app.AlertDialog;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Spinner;

import app.adapter.room.PeopleAdapter;
import app.resources.ViewIds;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.report.attendances.AttendancesFragment;

import java.util.ArrayList;
import java.util.List;

public final class MultiChildConfirmListener implements View.OnClickListener {
    public final PeopleAdapter childAdapter;
    public final AttendancesFragment fragment;
    public final AlertDialog dialog;
    public final View view;

    public MultiChildConfirmListener(View view, AttendancesFragment attendancesFragment, PeopleAdapter peopleAdapter, AlertDialog alertDialog) {
        this.view = view;
        this.fragment = attendancesFragment;
        this.childAdapter = peopleAdapter;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int messageRes;
        int defaultFlag = AttendancesFragment.DEFAULT_FLAG;
        // Spinner position 0 counts as no room chosen, and the room check runs before the children
        // are read.
        if (((Spinner) this.view.findViewById(ViewIds.dialog_change_room_multiple_spn)).getSelectedItemPosition() == 0) {
            messageRes = R.string.select_room;
        } else {
            List<UserEntity> checkedUsers = this.childAdapter.getCheckedUsers();
            if (!((ArrayList) checkedUsers).isEmpty()) {
                // The dialog stays open after either validation failure, so the user can correct
                // the choice; it closes only when attendance is submitted.
                this.dialog.dismiss();
                ((AttendancePresenter) this.fragment.getViewModel()).submitAttendance(checkedUsers, (RoomEntity) this.fragment.getRooms().get(((Spinner) this.view.findViewById(ViewIds.dialog_change_room_multiple_spn)).getSelectedItemPosition()), DateFormat.format("yyyy-MM-dd", this.fragment.calendar.getTime()).toString());
                return;
            }
            messageRes = R.string.please_select_a_child;
        }
        // Both failures end here, each with its own string resource.
        this.fragment.showToast(messageRes);
    }
}
