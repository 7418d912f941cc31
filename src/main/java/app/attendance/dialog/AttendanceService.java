/*
 * Builds the JSON request bodies for the two check-in routes and enqueues them. checkInWithPin
 * wraps the user id, token, PIN, optional room and centre id under "staff" for the data API, and
 * CheckInCallback reports the result. checkInWithSignature wraps only the PIN and centre id under
 * "user" for a staff PIN login on the user API, and LoginCallback continues from there. Both show
 * the progress dialog first and leave its dismissal to their callbacks.
 */
package app.attendance.dialog;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import app.auth.AppPrefs;
import app.network.DataApiClient;
import app.network.UserApiClient;
import au.com.dortelio.mvvm.base.BaseActivity;

import com.google.gson.JsonObject;

public final class AttendanceService {

    /**
     * roomName must be non-null; an empty name omits both Room and RoomId, which is what happens
     * when PinConfirmClickListener passes "" for centre check-ins.
     */
    public final void checkInWithPin(BaseActivity act, String pin, String roomId, String roomName, int type, AttendanceCallback attendanceCallback) {
        act.showProgressDialog();
        JsonObject jsonObject = new JsonObject();
        SharedPreferences prefs = AppPrefs.preferences;
        // Stored values fall back to "" when the preferences object or the stored value is null.
        String userId = prefs == null ? null : prefs.getString("pref_user_id", "");
        if (userId == null) {
            userId = "";
        }
        jsonObject.addProperty("Id", userId);
        prefs = AppPrefs.preferences;
        String userToken = prefs == null ? null : prefs.getString("pref_user_tkn", "");
        if (userToken == null) {
            userToken = "";
        }
        jsonObject.addProperty("Token", userToken);
        jsonObject.addProperty("Pin", pin);
        if (roomName.length() > 0) {
            jsonObject.addProperty("Room", roomName);
            jsonObject.addProperty("RoomId", roomId);
        }
        prefs = AppPrefs.preferences;
        String centreId = prefs == null ? null : prefs.getString("pref_centre_id", "");
        if (centreId == null) {
            centreId = "";
        }
        jsonObject.addProperty("CentreId", centreId);
        JsonObject msg = new JsonObject();
        msg.add("staff", jsonObject);
        new DataApiClient().dataApi.checkInOutByPin(msg).enqueue(new CheckInCallback(attendanceCallback, type, act));
    }

    /**
     * bitmap may be null; LoginCallback only reads it for the responsible-person ids.
     */
    public final void checkInWithSignature(BaseActivity act, String pin, int type, Bitmap bitmap, AttendanceCallback attendanceCallback) {
        act.showProgressDialog();
        LoginCallback loginCallback = new LoginCallback(act, attendanceCallback, type, bitmap, this);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Pin", pin);
        SharedPreferences prefs = AppPrefs.preferences;
        String centreId = prefs == null ? null : prefs.getString("pref_centre_id", "");
        if (centreId == null) {
            centreId = "";
        }
        jsonObject.addProperty("CentreId", centreId);
        JsonObject msg = new JsonObject();
        msg.add("user", jsonObject);
        new UserApiClient().userApi.staffPinLogin(msg).enqueue(loginCallback);
    }
}
