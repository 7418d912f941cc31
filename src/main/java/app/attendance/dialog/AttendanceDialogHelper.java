/*
 * Opens the attendance dialog for an action chosen by a string resource id. handleAttendanceAction
 * routes the action. Room check-ins load the centre's rooms through the data API unless a cached
 * list exists, then show the dialog with a room list. PIN-only actions show the plain dialog. Any
 * other id gets a signature variant whose OK button is gated by an agreement checkbox. The OK
 * listeners pass the entered data to the shared attendanceService, whose network callbacks report
 * back through the AttendanceCallback.
 */
package app.attendance.dialog;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.auth.AppPrefs;
import app.auth.RoomsCallback;
import app.network.DataApiClient;
import app.altavio.room.RoomListAdapter;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomCheckbox;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;
import au.com.dortelio.ui.view.SignatureView;

import java.util.ArrayList;
import java.util.List;

public final class AttendanceDialogHelper {
    /**
     * Shared by the click listeners, which reach it through the helper reference they are given.
     */
    public final AttendanceService attendanceService = new AttendanceService();

    /**
     * Room cache filled by RoomListCallback; once it is non-empty, room check-ins reuse it without
     * another request.
     */
    public ArrayList<RoomEntity> rooms = new ArrayList<>();

    /**
     * list is only shown for the two room check-in ids; for other ids it may be null and the room
     * list is left untouched.
     */
    public final void showPinDialog(final BaseActivity act, final int resourceId, List<RoomEntity> list, final AttendanceCallback attendanceCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        View view = LayoutInflater.from(act).inflate(R.layout.dialog_attendance_pin, null);
        ((CustomTextView) view.findViewById(ViewIds.dialog_child_note_lb_title)).setText(act.getString(resourceId));
        builder.setCancelable(false);
        builder.setView(view);
        // Built for every id so the OK listener always has an adapter; only the room cases read
        // its selection.
        RoomListAdapter adapter = new RoomListAdapter(null, list);
        // No default branch: ids other than the room check-ins skip the room list setup entirely.
        switch (resourceId) {
            case R.string.room_check_in:
            case R.string.staff_room_check_in:
                ((CustomTextView) view.findViewById(ViewIds.dialog_child_note_lb_title)).setText(act.getString(resourceId));
                ((RecyclerView) view.findViewById(ViewIds.dialog_attendance_recycler_view)).setVisibility(View.VISIBLE);
                RecyclerView recyclerView = (RecyclerView) view.findViewById(ViewIds.dialog_attendance_recycler_view);
                LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(act, 1, false);
                // The wrapper is built before the null check, but it is only attached when the
                // view exists.
                if (recyclerView != null) {
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(linearLayoutManagerWrapper);
                }
                ((RecyclerView) view.findViewById(ViewIds.dialog_attendance_recycler_view)).setAdapter(adapter);
        }
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        // Keyboard behaviour is set on the created dialog's window before it is shown.
        window.setSoftInputMode(16);
        ((CustomClickTextView) view.findViewById(ViewIds.dialog_attendance_btn_ok)).setOnClickListener(new PinConfirmClickListener(view, resourceId, adapter, dialog, this, act, attendanceCallback));
        ((CustomClickTextView) view.findViewById(ViewIds.dialog_attendance_btn_cancel)).setOnClickListener(new CancelClickListener(dialog));
        dialog.show();
    }

    /**
     * Entry point for an attendance action; resourceId picks both the dialog variant and, later,
     * the request that is sent.
     */
    public final void handleAttendanceAction(final BaseActivity act, final int resourceId, final AttendanceCallback attendanceCallback) {
        switch (resourceId) {
            case R.string.room_check_in:
            case R.string.staff_room_check_in:
                // Empty cache: fetch the rooms asynchronously and return; RoomListCallback stores
                // them and opens the dialog once they arrive.
                if (rooms.size() == 0) {
                    act.showProgressDialog();
                    RoomListCallback roomCallback = new RoomListCallback(act, this, resourceId, attendanceCallback);
                    SharedPreferences prefs = AppPrefs.preferences;
                    // Each preference falls back to "" both when the preferences object is null
                    // and when getString returns null, so the request always gets non-null
                    // strings.
                    String centreId = prefs == null ? null : prefs.getString("pref_centre_id", "");
                    if (centreId == null) {
                        centreId = "";
                    }
                    prefs = AppPrefs.preferences;
                    String userId = prefs == null ? null : prefs.getString("pref_user_id", "");
                    if (userId == null) {
                        userId = "";
                    }
                    prefs = AppPrefs.preferences;
                    String userToken = prefs == null ? null : prefs.getString("pref_user_tkn", "");
                    if (userToken == null) {
                        userToken = "";
                    }
                    // The request is asynchronous; RoomListCallback dismisses the progress dialog
                    // shown above in both its success and failure methods.
                    new DataApiClient().dataApi.getRooms(centreId, userId, userToken).enqueue(new RoomsCallback(act, roomCallback));
                    return;
                }
                // Cached rooms: the dialog opens at once with no network call.
                showPinDialog(act, resourceId, rooms, attendanceCallback);
                return;
            case R.string.staff_enter_pin:
            case R.string.staff_sign_in:
            case R.string.centre_in_out:
            case R.string.staff_centre_in_out:
                // These ids need only a PIN, so no room list is passed.
                showPinDialog(act, resourceId, null, attendanceCallback);
                return;
            // Any other id, for example responsible_person or sign_in_as_rp, gets the signature
            // variant of the same layout. The responsible-person area is shown with its sign-in
            // button hidden, and OK starts disabled until the agreement box is ticked.
            default:
                AlertDialog.Builder builder = new AlertDialog.Builder(act);
                View view = LayoutInflater.from(act).inflate(R.layout.dialog_attendance_pin, null);
                ((CustomTextView) view.findViewById(ViewIds.dialog_child_note_lb_title)).setText(act.getString(resourceId));
                ((SignatureView) view.findViewById(ViewIds.centre_check_in_sv)).setHint(R.string.signature);
                ((CustomClickTextView) view.findViewById(ViewIds.dialog_attendance_btn_ok)).setEnabled(false);
                view.findViewById(ViewIds.dialog_attendance_view_rp).setVisibility(View.VISIBLE);
                ((CustomClickTextView) view.findViewById(ViewIds.centre_check_in_btn_rp_sign_in)).setVisibility(View.GONE);
                ((CustomCheckbox) view.findViewById(ViewIds.centre_check_in_cb_agreement)).setOnCheckedChangeListener(new AgreementCheckListener(view));
                builder.setCancelable(false);
                builder.setView(view);
                AlertDialog dialog = builder.create();
                ((CustomClickTextView) view.findViewById(ViewIds.dialog_attendance_btn_ok)).setOnClickListener(new SignaturePinClickListener(view, act, dialog, this, resourceId, attendanceCallback));
                ((CustomClickTextView) view.findViewById(ViewIds.dialog_attendance_btn_cancel)).setOnClickListener(new DismissClickListener(dialog));
                dialog.show();
        }
    }
}
