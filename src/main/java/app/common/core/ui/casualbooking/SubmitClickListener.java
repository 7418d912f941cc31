/*
 * Click handler that gathers a booking from the screen. It takes the child chosen in the
 * report_list_spn_room spinner, a room of that child chosen in report_list_spn_filter, the
 * attendance date of the day shown, the points checkbox and the stored parent id, token, centre id
 * and name. These go under "booking" to addCasualDay, and ResultCallback receives the result with
 * the screen's presenter.
 */
package app.common.core.ui.casualbooking;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import app.auth.PreferenceReader;
import app.network.DataApiClient;
import app.norrotia.NorroTiaPresenter;
import app.norrotia.ResultCallback;
import app.resources.ViewIds;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.casualbooking.NorroTiaActivity;

import com.google.gson.JsonObject;

/** The booking screen's submit button: books the selected day for the selected child and room. */
public final class SubmitClickListener implements View.OnClickListener {
    public final NorroTiaActivity activity;

    public SubmitClickListener(NorroTiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NorroTiaActivity activity = this.activity;
        // A click before the child list or the day's availability has loaded does nothing and
        // shows no message, so no partial booking is sent.
        if (activity.userList == null || activity.dayAvailabilityView == null || activity.dayAvailabilityView.dayAvailability == null) {
            return;
        }
        // Spinner positions are used directly as list indexes. Each spinner's entries must
        // therefore be in the same order as userList and as the chosen child's rooms. A position
        // of -1, meaning nothing selected, would make get throw.
        UserEntity user = activity.userList.get(((Spinner) activity.findViewById(ViewIds.report_list_spn_room)).getSelectedItemPosition());
        RoomEntity room = user.getRooms().get(((Spinner) activity.findViewById(ViewIds.report_list_spn_filter)).getSelectedItemPosition());
        NorroTiaPresenter presenter = activity.getViewModel();
        // The progress dialog opens before the request is queued, and nothing in this method
        // closes it.
        activity.showProgressDialog();
        JsonObject booking = new JsonObject();
        booking.addProperty("ParentId", PreferenceReader.getUserId());
        booking.addProperty("Token", PreferenceReader.getUserToken());
        booking.addProperty("CentreId", PreferenceReader.getCentreId());
        booking.addProperty("ParentName", PreferenceReader.getFullName());
        booking.addProperty("RoomId", room.getRoomId());
        booking.addProperty("Room", room.getRoomName());
        booking.addProperty("ChildId", user.getChildId());
        booking.addProperty("ChildName", user.getName());
        booking.addProperty("AttendanceDate", activity.dayAvailabilityView.dayAvailability.getAttendanceDate());
        // UsePoints is sent as a JSON boolean taken from the checkbox state at the moment of the
        // click.
        booking.addProperty("UsePoints", ((CheckBox) activity.findViewById(ViewIds.casual_booking_cb_point)).isChecked());
        JsonObject body = new JsonObject();
        body.add("booking", booking);
        new DataApiClient().dataApi.addCasualDay(body).enqueue(new ResultCallback(presenter));
    }
}
