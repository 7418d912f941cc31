/*
 * Sends the signed-in staff member's attendance choice for the meeting shown in the details
 * activity. On click it reads two radio buttons, shows the presenter's progress dialog, builds a
 * JSON body from the meeting id and stored user details, and posts it through the update request.
 * AttendanceSavedCallback or AttendanceErrorCallback then reports the result and closes the
 * dialog.
 */
package app.meeting.staff;

import android.view.View;
import android.widget.RadioButton;

import app.resources.ViewIds;
import app.auth.PreferenceReader;
import app.network.DataApiClient;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.ui.staffmeetings.details.WelreVanDetailsActivity;

import com.google.gson.JsonObject;

public final class AttendanceSubmitListener implements View.OnClickListener {
    public final WelreVanDetailsActivity activity;

    public AttendanceSubmitListener(WelreVanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final boolean attending = ((RadioButton) activity
                .findViewById(ViewIds.meeting_detail_rb_attending)).isChecked();
        final boolean apologies = ((RadioButton) activity
                .findViewById(ViewIds.meeting_detail_rb_apologies)).isChecked();
        // When neither button is checked the click does nothing: no progress dialog and no
        // request.
        if (attending || apologies) {
            // Attending takes precedence if both read as checked; otherwise apologies is the
            // checked one and gives "Apologies".
            final String option = attending ? "Attending" : "Apologies";
            WelreVanDetailsPresenter viewModel = activity.getViewModel();
            BaseEntity meeting = activity.mMeeting;
            // mMeeting must already be set when the button is clicked, since its id is read
            // without a null check.
            final String meetingId = meeting.getId();

            WelreVanDetailsView detailsView = viewModel.view;
            if (detailsView != null) {
                detailsView.showProgressDialog();
            }

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Id", meetingId);
            jsonObject.addProperty("StaffId", PreferenceReader.getUserId());
            jsonObject.addProperty("Token", PreferenceReader.getUserToken());
            jsonObject.addProperty("Staff", PreferenceReader.getFullName());
            jsonObject.addProperty("CentreId", PreferenceReader.getCentreId());
            jsonObject.addProperty("Attendance", option);

            // The fields are wrapped under a "welreVan" key, the same envelope
            // WelreVanUpdatePresenter.updateMeeting builds for this request.
            JsonObject requestBody = new JsonObject();
            requestBody.add("welreVan", jsonObject);

            // The request runs on the IO scheduler and both callbacks run on the main thread, so
            // they can touch the view; completion is ignored through the empty action.
            io.reactivex.rxjava3.disposables.Disposable disposable = new DataApiClient().rxDataApi.updateWelreVan(requestBody)
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .subscribe(new AttendanceSavedCallback(viewModel), new AttendanceErrorCallback(viewModel), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);

            new io.reactivex.rxjava3.disposables.CompositeDisposable().add(disposable);
        }
    }

}
