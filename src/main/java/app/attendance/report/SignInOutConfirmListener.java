/*
 * Signs a single child in or out when the user confirms a dialog for one report. onClick picks the
 * direction from the report's status and takes the room from the fragment's spinner. It builds a
 * JSON body with the staff token, staff id, child id, room id and the staff member's full name,
 * then nests it under checkin or checkout. It enqueues the matching DataApiClient call with the
 * presenter's AttendanceCallback.
 */
package app.attendance.report;

import android.content.DialogInterface;

import app.auth.PreferenceReader;
import app.network.DataApiClient;
import app.text.util.TextHelper;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.ui.report.attendances.AttendancesFragment;

import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;

public final class SignInOutConfirmListener implements DialogInterface.OnClickListener {
    public final AttendancesFragment fragment;
    public final ReportEntity report;

    public SignInOutConfirmListener(AttendancesFragment attendancesFragment, ReportEntity reportEntity) {
        this.fragment = attendancesFragment;
        this.report = reportEntity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        String roomId;
        int defaultFlag = AttendancesFragment.DEFAULT_FLAG;
        // Spinner position 0 sends an empty RoomId instead of looking up a room.
        if (this.fragment.getRoomSpinner().getSelectedItemPosition() != 0) {
            roomId = ((RoomEntity) this.fragment.getRooms().get(this.fragment.getRoomSpinner().getSelectedItemPosition())).getId();
        } else {
            roomId = "";
        }
        AttendancePresenter presenter = this.fragment.getViewModel();
        int status = this.report.getStatus();
        // A report in status 1 is signed in, so the action signs the child out
        boolean signOut = true;
        // Any other status, including 0, 2 and 3, signs the child in.
        if (status != 1) {
            signOut = false;
        }
        String childId = this.report.getChildId();
        // A null child id throws NullPointerException here, before the progress dialog is shown or
        // any request is built.
        Objects.requireNonNull(childId);
        AttendanceView attendanceView = (AttendanceView) presenter.view;
        if (attendanceView != null) {
            attendanceView.showProgressDialog();
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Token", PreferenceReader.getUserToken());
        jsonObject.addProperty("StaffId", PreferenceReader.getUserId());
        jsonObject.addProperty("ChildId", childId);
        jsonObject.addProperty("RoomId", roomId);
        // The key for the full name follows the direction; for example, status 1 gives
        // SignOutParent and a checkout wrapper.
        jsonObject.addProperty(signOut ? "SignOutParent" : "SignInParent", PreferenceReader.getFullName());
        JsonObject jsonObject2 = new JsonObject();
        DataApiClient apiClient = TextHelper.addJsonObject(jsonObject2, signOut ? "checkout" : "checkin", jsonObject);
        // Both directions use the same presenter callback; only the API method differs.
        if (signOut) {
            Call<BaseEntity> checkoutCall = apiClient.dataApi.checkOutChildByStaff(jsonObject2);
            checkoutCall.enqueue(presenter.new AttendanceCallback());
            return;
        }
        Call<BaseEntity> checkinCall = apiClient.dataApi.checkInChildByStaff(jsonObject2);
        checkinCall.enqueue(presenter.new AttendanceCallback());
    }
}
