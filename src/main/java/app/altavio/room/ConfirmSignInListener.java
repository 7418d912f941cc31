/*
 * Dialog button handler that sends a sign-in request for the chosen room. It closes the current
 * dialog and shows a progress dialog through the activity's presenter. It then builds a JSON
 * payload from stored user and centre values plus the room's id and name. Finally it enqueues the
 * update call with a CheckInCallback that reports the result. The action is always SIGNIN,
 * whichever button fired.
 */
package app.altavio.room;

import android.content.DialogInterface;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.ui.altavio.AltaVioActivity;

import com.google.gson.JsonObject;

import app.auth.PreferenceReader;
import app.mvvm.BaseView;
import app.text.util.TextHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class ConfirmSignInListener implements DialogInterface.OnClickListener {
    public final AltaVioActivity activity;
    public final RoomEntity room;
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        final AltaVioActivity activity = this.activity;
        final RoomEntity room = this.room;
        final int indexZero = AltaVioActivity.INDEX_ZERO;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.dismissProgressDialog();
        final AltaVioPresenter presenter = activity.getViewModel();
        final AltaVioActivity.CheckInAction status = AltaVioActivity.CheckInAction.SIGNIN;
        Intrinsics.checkNotNullParameter(room, "room");
        Intrinsics.checkNotNullParameter(status, "status");
        final BaseView baseView = (BaseView)presenter.view;
        if (baseView != null) {
            baseView.showProgressDialog();
        }
        // Keys are capitalised exactly as written here. The user and centre values come from
        // PreferenceReader at click time, while the room values come from the entity chosen when
        // the listener was built.
        final JsonObject data = new JsonObject();
        data.addProperty("Token", PreferenceReader.getUserToken());
        data.addProperty("StaffId", PreferenceReader.getUserId());
        data.addProperty("RoomId", room.getId());
        data.addProperty("RoomName", room.getRoomName());
        data.addProperty("CentreId", PreferenceReader.getCentreId());
        data.addProperty("StaffName", PreferenceReader.getFullName());
        final Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "US");
        final String statusText = "SIGNIN".toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(statusText, "(this as java.lang.String).toLowerCase(locale)");
        data.addProperty("Status", statusText);
        final JsonObject request = new JsonObject();
        // The outer request object and the payload are handed to TextHelper.addJsonObject under
        // the "status" key, and updateStaffStatus is called with the outer object. The call runs
        // asynchronously. CheckInCallback receives the reply with the SIGNIN action, so success
        // shows the checked-in toast.
        TextHelper.addJsonObject(request, "status", data).dataApi.updateStaffStatus(request)
                .enqueue(new CheckInCallback(presenter, room, status));
    }
    
    public ConfirmSignInListener(final AltaVioActivity activity, final RoomEntity room) {
        this.activity = activity;
        this.room = room;
    }
}
