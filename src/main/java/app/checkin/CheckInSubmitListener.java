/*
 * Sends a centre check-in or check-out for the signed-in staff member when submit is tapped. The
 * button's selected state picks the direction and a progress dialog is shown. A JSON body is then
 * built from stored preferences. The call is queued with a SignInCallback, which updates the view
 * and closes the dialog.
 */
package app.checkin;

import android.view.View;

import au.com.dortelio.ui.centercheckin.CentreCheckInActivity;

import app.auth.PreferenceReader;
import app.network.DataApiClient;
import app.resources.ViewIds;

import com.google.gson.JsonObject;

import java.util.Locale;

public final class CheckInSubmitListener implements View.OnClickListener {

    private final CentreCheckInActivity activity;

    public CheckInSubmitListener(CentreCheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A selected button means check-out and an unselected one means check-in. The same flag is
        // passed on to SignInCallback.
        final boolean checkOut = activity.findViewById(ViewIds.centre_check_in_btn_submit).isSelected();
        CentreCheckInPresenter presenter = activity.getViewModel();
        if (presenter.getView() != null) presenter.getView().showProgressDialog();

        // Get request body
        final String status = (checkOut ? "centre checkout" : "centre checkin");
        // RoomId is sent as an empty string, and RoomName carries the centre name instead of a
        // room.
        JsonObject req = new JsonObject();
        req.addProperty("RoomId", "");
        req.addProperty("StaffId", PreferenceReader.getUserId());
        req.addProperty("Token", PreferenceReader.getUserToken());
        req.addProperty("CentreId", PreferenceReader.getCentreId());
        // The status text is already lowercase, and Locale.US keeps the lowercasing independent of
        // the device locale.
        req.addProperty("Status", status.toLowerCase(Locale.US));
        req.addProperty("RoomName", PreferenceReader.getCentreName());
        req.addProperty("StaffName", PreferenceReader.getFullName());
        // The fields are nested under one key, giving a body of the form {"status": {...}}.
        JsonObject req1 = new JsonObject();
        req1.add("status", req);

        // Perform request
        new DataApiClient().dataApi
                .updateStaffStatus(req1)
                .enqueue(new SignInCallback(presenter, checkOut));
    }
}
