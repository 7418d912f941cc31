/*
 * Sends the upcoming-attendance requests: it loads pages of a child's attendances, records a
 * parent's signature for a day, and reports a planned absence. Each request carries the centre,
 * user and token that PreferenceReader stores, and it is enqueued with its own callback. Each
 * callback then reports back through this presenter's view and checks first that the view is still
 * attached.
 */
package app.attendance.upcoming;

import app.auth.PreferenceReader;
import app.mvvm.BasePresenter;
import app.network.DataApiClient;
import au.com.dortelio.entity.ReportEntity;

import com.google.gson.JsonObject;

public final class UpcomingDaysPresenter extends BasePresenter<ReportView> {

    /** One page of the child's attendances for the filter (upcoming, previous, quasadex), from [skip]. */
    public final void getChildAttendances(String childId, String filterBy, int skip) {
        // Every call builds a new DataApiClient and asks for 20 records from the given skip
        // offset. The skip is passed to the callback, so any offset above 0 is treated as a later
        // page.
        new DataApiClient().dataApi.getChildAttendances(PreferenceReader.getCentreId(), filterBy, childId,
                PreferenceReader.getUserId(), PreferenceReader.getUserToken(), skip, 20)
                .enqueue(new ReportListCallback(this, skip));
    }

    /** Records the parent's signature for the day of [report]. */
    public final void updateChildAttendance(String signature, String childId, ReportEntity report) {
        // The user id is sent here as the staff id.
        JsonObject params = new JsonObject();
        params.addProperty("Token", PreferenceReader.getUserToken());
        params.addProperty("StaffId", PreferenceReader.getUserId());
        params.addProperty("CentreId", PreferenceReader.getCentreId());
        params.addProperty("ChildId", childId);
        params.addProperty("Signature", signature);
        params.addProperty("AttendanceDate", report.getAttendanceDate());
        JsonObject body = new JsonObject();
        // The server expects the fields inside an "attendance" object, not at the top level of the
        // body.
        body.add("attendance", params);
        // The report itself goes to the callback, which writes the signature onto it only when the
        // server confirms the update.
        new DataApiClient().dataApi.updateChildAttendance(body).enqueue(new SignatureUpdateCallback(report, signature, this));
    }

    /** Reports that the child will not attend on [attendanceDate], with the parent's comment and signature. */
    public final void attendanceSubmit(String childId, String roomId, String comment, String attendanceDate, String signature) {
        JsonObject params = new JsonObject();
        params.addProperty("Token", PreferenceReader.getUserToken());
        params.addProperty("ChildId", childId);
        params.addProperty("Comments", comment);
        params.addProperty("RoomId", roomId);
        // The current user is sent as the signing parent, both by id and by full name.
        params.addProperty("SignInParentId", PreferenceReader.getUserId());
        params.addProperty("SignInParent", PreferenceReader.getFullName());
        params.addProperty("AttendanceDate", attendanceDate);
        params.addProperty("Signature", signature);
        JsonObject body = new JsonObject();
        body.add("attendance", params);
        // The callback chooses its toast from the reply body, so no report entity is needed here.
        new DataApiClient().dataApi.addNonAttendance(body).enqueue(new AttendanceSubmitCallback(this));
    }
}
