/*
 * Sends one staff sign-in or sign-out request covering a list of children when the user confirms a
 * dialog. onClick takes the room from the fragment's room spinner and builds a JSON body with the
 * room, the staff id and token from AppPrefs, every report's child id and the staff member's full
 * name. It nests that body under "checkin" or "checkout" and enqueues the matching DataApiClient
 * call with the presenter's AttendanceCallback. A progress dialog is shown first, through the
 * presenter's view when one is attached.
 */
package app.attendance.report;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.auth.AppPrefs;
import app.auth.PreferenceReader;
import app.mvvm.BaseView;
import app.network.DataApiClient;
import app.text.util.TextHelper;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.ui.report.attendances.AttendancesFragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BulkSignConfirmListener implements DialogInterface.OnClickListener {
    public final AttendancesFragment fragment;
    public final List reports;
    public final boolean signIn;

    public BulkSignConfirmListener(AttendancesFragment attendancesFragment, List list, boolean signIn) {
        this.fragment = attendancesFragment;
        this.reports = list;
        this.signIn = signIn;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int defaultFlag = AttendancesFragment.DEFAULT_FLAG;
        // The spinner position indexes straight into the fragment's room list, so the two must
        // stay aligned; position 0 is used here like any other.
        RoomEntity roomEntity = (RoomEntity) this.fragment.getRooms().get(this.fragment.getRoomSpinner().getSelectedItemPosition());
        AttendancePresenter presenter = this.fragment.getViewModel();
        boolean signIn = this.signIn;
        BaseView baseView = presenter.view;
        if (baseView != null) {
            ((AttendanceView) baseView).showProgressDialog();
        }
        JsonObject singleJsonProperty = TextHelper.singleJsonProperty("ChildId", "");
        singleJsonProperty.addProperty("RoomId", roomEntity.getId());
        SharedPreferences preferences = AppPrefs.preferences;
        String userId;
        // A missing preferences store or a null stored value falls back to an empty string, so
        // StaffId and Token are always added to the body.
        if (preferences == null || (userId = preferences.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        singleJsonProperty.addProperty("StaffId", userId);
        SharedPreferences preferences2 = AppPrefs.preferences;
        String token;
        if (preferences2 == null || (token = preferences2.getString("pref_user_tkn", "")) == null) {
            token = "";
        }
        singleJsonProperty.addProperty("Token", token);
        // A null report list gives an empty ChildrenIds array, and a report with a null child id
        // adds an empty string, so the array has one entry per report, in list order.
        ArrayList arrayList = new ArrayList();
        List list = this.reports;
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                String childId = ((ReportEntity) it.next()).getChildId();
                if (childId == null) {
                    childId = "";
                }
                arrayList.add(childId);
            }
        }
        singleJsonProperty.add("ChildrenIds", new Gson().toJsonTree(arrayList));
        JsonObject jsonObject = new JsonObject();
        String fullName = PreferenceReader.getFullName();
        Call<BaseEntity> call;
        DataApiClient dataApiClient;
        String requestKey;
        // The full name goes under SignInParent or SignOutParent depending on the direction fixed
        // at construction; the API call is built with the outer jsonObject while it is still
        // empty.
        if (signIn) {
            dataApiClient = TextHelper.addJsonProperty(singleJsonProperty, "SignInParent", fullName);
            requestKey = "checkin";
            call = dataApiClient.dataApi.checkInChildByStaff(jsonObject);
        } else {
            dataApiClient = TextHelper.addJsonProperty(singleJsonProperty, "SignOutParent", fullName);
            requestKey = "checkout";
            call = dataApiClient.dataApi.checkOutChildByStaff(jsonObject);
        }
        // The body is nested under the checkin or checkout key only now, after the call was built
        // but before enqueue; this is the same jsonObject instance that was passed to the API
        // method.
        jsonObject.add(requestKey, singleJsonProperty);
        call.enqueue(presenter.new AttendanceCallback());
    }
}
