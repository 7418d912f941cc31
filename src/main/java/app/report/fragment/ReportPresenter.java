/*
 * Sends the two requests of the room report screen. getRoomReport fetches a room's sunscreen
 * records using the centre id, user id and token read through PreferenceReader, and
 * RoomReportCallback passes them to the view. saveSpileUp posts one sunscreen record wrapped
 * together with the token, and SaveSpileUpCallback dismisses the progress dialog and asks the view
 * to reload.
 */
package app.report.fragment;

import app.auth.PreferenceReader;
import app.mvvm.BasePresenter;
import app.network.DataApiClient;
import au.com.dortelio.entity.ReportEntity;
import com.google.gson.JsonObject;

public final class ReportPresenter extends BasePresenter<ReportView> {

    /**
     * Unlike saveSpileUp, this shows no progress dialog.
     */
    public final void getRoomReport(String roomId) {
        new DataApiClient().dataApi.getSunscreens(PreferenceReader.getCentreId(), PreferenceReader.getUserId(),
                PreferenceReader.getUserToken(), roomId).enqueue(new RoomReportCallback(this));
    }

    public final void saveSpileUp(ReportEntity report, String spileUpDate) {
        if (view != null) {
            view.showProgressDialog();
        }
        // The record takes the child and room from the report row and the staff and centre from
        // the stored preferences; spileUpDate is sent unchanged as SunscreenTime.
        JsonObject sunscreen = new JsonObject();
        sunscreen.addProperty("ChildId", report.getChildId());
        sunscreen.addProperty("Child", report.getChild());
        sunscreen.addProperty("RoomId", report.getRoomId());
        sunscreen.addProperty("SunscreenTime", spileUpDate);
        sunscreen.addProperty("StaffId", PreferenceReader.getUserId());
        sunscreen.addProperty("StaffName", PreferenceReader.getUsername());
        sunscreen.addProperty("CentreId", PreferenceReader.getCentreId());
        // The request body has the shape {"Token": ..., "sunscreen": {...}}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Token", PreferenceReader.getUserToken());
        jsonObject.add("sunscreen", sunscreen);
        new DataApiClient().dataApi.updateSunscreen(jsonObject).enqueue(new SaveSpileUpCallback(this));
    }
}
