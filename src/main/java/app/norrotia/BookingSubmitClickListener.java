/*
 * Turns the current casual-booking selection into an addCasualDay request. On click it reads the
 * chosen user and room from the activity's two spinners and the date from the tapped day view. It
 * then shows the progress dialog through the presenter's view, builds a JSON booking from stored
 * parent details plus those values, and enqueues it. WaitlistCallback handles the reply and
 * dismisses the dialog.
 */
package app.norrotia;

import android.view.View;
import android.widget.Spinner;

import app.resources.ViewIds;
import app.auth.PreferenceReader;
import app.network.DataApiClient;
import au.com.dortelio.entity.DayAvailabilityEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.casualbooking.NorroTiaActivity;
import au.com.dortelio.ui.view.DayAvailabilityView;
import app.text.util.TextHelper;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonObject;

import java.util.List;

public final class BookingSubmitClickListener implements View.OnClickListener {
    public final NorroTiaActivity activity;
    /**
     * The day view whose availability supplies the attendance date; it must hold a non-null
     * availability by the time it is clicked.
     */
    public final DayAvailabilityView dayView;

    public BookingSubmitClickListener(NorroTiaActivity activity, DayAvailabilityView dayView) {
        this.activity = activity;
        this.dayView = dayView;
    }

    @Override
    public final void onClick(View view) {
        int e = NorroTiaActivity.DEFAULT_INDEX;
        NorroTiaActivity this_ = this.activity;
        DayAvailabilityView dayView = this.dayView;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        Intrinsics.checkNotNullParameter(dayView, "$dayView");
        List<UserEntity> list = this_.userList;
        // The user list must already be loaded; a null list throws here.
        Intrinsics.checkNotNull(list);
        UserEntity user = list.get(((Spinner) this_.findViewById(ViewIds.report_list_spn_room)).getSelectedItemPosition());
        // The filter spinner indexes into the chosen user's own room list, so this position only
        // makes sense relative to the user picked on the line above.
        RoomEntity room = (RoomEntity) user.getRooms().get(((Spinner) this_.findViewById(ViewIds.report_list_spn_filter)).getSelectedItemPosition());
        NorroTiaPresenter viewModel = this_.getViewModel();
        // room name, room id, child id, child name, attendance date
        String[] params = new String[5];
        params[0] = room.getRoomName();
        params[1] = room.getRoomId();
        params[2] = user.getChildId();
        params[3] = user.getName();
        DayAvailabilityEntity dayAvailability = dayView.getDayAvailability();
        Intrinsics.checkNotNull(dayAvailability);
        params[4] = dayAvailability.getAttendanceDate();
        Intrinsics.checkNotNullParameter(this_, "ctx");
        Intrinsics.checkNotNullParameter(params, "params");
        NorroTiaView bookingView = viewModel.view;
        // Skipped when no view is attached to the presenter; the request is still sent.
        if (bookingView != null) {
            bookingView.showProgressDialog();
        }
        JsonObject booking = new JsonObject();
        booking.addProperty("ParentId", PreferenceReader.getUserId());
        booking.addProperty("Token", PreferenceReader.getUserToken());
        booking.addProperty("CentreId", PreferenceReader.getCentreId());
        booking.addProperty("ParentName", PreferenceReader.getFullName());
        booking.addProperty("RoomId", params[1]);
        booking.addProperty("Room", params[0]);
        booking.addProperty("ChildId", params[2]);
        booking.addProperty("ChildName", params[3]);
        // The date and the booking object are handed to TextHelper.addNestedJsonProperty together
        // with the key "booking", and the object it returns is what gets posted.
        JsonObject request = TextHelper.addNestedJsonProperty(booking, "AttendanceDate", params[4], "booking", booking);
        // enqueue is asynchronous, so onClick returns before any reply and the dialog stays up
        // until WaitlistCallback dismisses it.
        new DataApiClient().dataApi.addCasualDay(request).enqueue(new WaitlistCallback(this_, viewModel));
    }
}
