/*
 * Runs when a signature image upload finishes: frees the bitmap, closes the dialog, shows
 * progress, and sends the uploaded signature URL with staff, centre, child and date details to
 * updateChildAttendance, whose reply goes to an AttendanceUpdateCallback for the activity's
 * presenter.
 */
package app.attendance2;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;

import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;

import app.auth.AppPrefs;
import app.text.util.TextHelper;
import app.upload.UploadResultReceiver;

import com.google.gson.JsonObject;

public final class SignatureUploadCallback implements UploadResultReceiver.UploadCallback {
    public final Bitmap bitmap;
    public final AlertDialog dialog;
    public final AttendanceModeActivity activity;
    public final String childId;
    public final String attendanceDate;

    @Override
    public void onUploadResult(int resultCode, Bundle resultData) {
        // The bitmap is recycled before anything else, so nothing may draw it after this point.
        bitmap.recycle();
        dialog.dismiss();
        activity.showProgressDialog();
        String centreId = "";
        String signature;
        // A missing bundle or media URL leaves the signature empty; the request is still sent.
        if (resultData == null || (signature = resultData.getString("intent_upload_service_media_url")) == null) {
            signature = "";
        }

        AttendancePresenter presenter = activity.getViewModel();
        String childId = this.childId;
        String attendanceDate = this.attendanceDate;
        JsonObject params = new JsonObject();
        SharedPreferences prefs = AppPrefs.preferences;
        String token;
        // Token, staff id and centre id each fall back to an empty string when preferences or the
        // stored value are absent; token and staff id go to TextHelper.addJsonPropertyChecked with
        // the keys Token and StaffId.
        if (prefs == null || (token = prefs.getString("pref_user_tkn", "")) == null) {
            token = "";
        }

        TextHelper.addJsonPropertyChecked(params, "Token", token, "pref_user_id", "preName", "", "defaultValue");
        prefs = AppPrefs.preferences;
        String staffId;
        if (prefs == null || (staffId = prefs.getString("pref_user_id", "")) == null) {
            staffId = "";
        }

        TextHelper.addJsonPropertyChecked(params, "StaffId", staffId, "pref_centre_id", "preName", "", "defaultValue");
        prefs = AppPrefs.preferences;
        if (prefs != null) {
            String storedCentreId = prefs.getString("pref_centre_id", "");
            if (storedCentreId != null) {
                centreId = storedCentreId;
            }
        }

        params.addProperty("CentreId", centreId);
        params.addProperty("ChildId", childId);
        // Signature and AttendanceDate are added by TextHelper.addTwoJsonProperties, and its
        // returned object is the body that is sent.
        JsonObject body = TextHelper.addTwoJsonProperties(params, "Signature", signature, "AttendanceDate", attendanceDate);
        TextHelper.addJsonObject(body, "attendance", params).dataApi.updateChildAttendance(body).enqueue(new AttendanceUpdateCallback(presenter));
    }

    public SignatureUploadCallback(Bitmap bitmap, AlertDialog dialog, AttendanceModeActivity activity, String childId, String attendanceDate) {
        this.bitmap = bitmap;
        this.dialog = dialog;
        this.activity = activity;
        this.childId = childId;
        this.attendanceDate = attendanceDate;
    }
}
