/*
 * Report presenter whose deleteReport sends a sleep check delete request built from the stored
 * user token, user id and centre id plus the given ids.
 */
package app.report;

import app.auth.PreferenceReader;
import app.mvvm.BasePresenter;
import app.network.DataApiClient;
import com.google.gson.JsonObject;

public final class ReportPresenter extends BasePresenter<ReportView> {

    /**
     * The body has the form {"sleepCheck": {Token, StaffId, CentreId, Id, ChildId,
     * AttendanceDate}}; the call runs asynchronously, BaseEntityCallback discards its result, and
     * nothing here refreshes the list.
     */
    public final void deleteReport(String id, String childId, String attendanceDate) {
        JsonObject sleepCheck = new JsonObject();
        sleepCheck.addProperty("Token", PreferenceReader.getUserToken());
        sleepCheck.addProperty("StaffId", PreferenceReader.getUserId());
        sleepCheck.addProperty("CentreId", PreferenceReader.getCentreId());
        sleepCheck.addProperty("Id", id);
        sleepCheck.addProperty("ChildId", childId);
        sleepCheck.addProperty("AttendanceDate", attendanceDate);
        JsonObject body = new JsonObject();
        body.add("sleepCheck", sleepCheck);
        new DataApiClient().dataApi.deleteSleepCheck(body).enqueue(new BaseEntityCallback());
    }
}
