/*
 * Sends an update for the log shown on the details screen when its save control is clicked. It
 * reads the label of the checked status button and the progress notes text, then shows the
 * presenter's progress dialog. It posts those values with the stored session values and the log's
 * id under a "log" key. DetailsSaveConsumer and DetailsErrorConsumer receive the response on the
 * main thread, and both hide the dialog.
 */
package app.elterex.details;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.resources.ViewIds;
import app.network.DataApiClient;
import app.auth.PreferenceReader;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.ui.hazardlogs.details.ElteRexDetailsActivity;
import au.com.dortelio.ui.view.CustomEditText;

import com.google.gson.JsonObject;

public final class SaveLogClickListener implements View.OnClickListener {
    public final ElteRexDetailsActivity activity;

    public SaveLogClickListener(ElteRexDetailsActivity elteRexDetailsActivity) {
        this.activity = elteRexDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        View radioGroup = activity.findViewById(ViewIds.hazard_rg_status);

        // Precondition: a status button must be checked. The id lookup and the RadioButton cast
        // need a real button, and getCheckedRadioButtonId returns -1 when none is selected.
        View selectedStatus = activity.findViewById(((RadioGroup) radioGroup).getCheckedRadioButtonId());
        // The status sent is the button's visible label text, so the server receives exactly what
        // the layout shows.
        String status = ((RadioButton) selectedStatus).getText().toString();

        // String.valueOf turns the Editable from the notes field into a plain string for the
        // request.
        String valueOf = String.valueOf(((CustomEditText)
                activity.findViewById(ViewIds.hazard_detail_edt_progress_notes)).getText());


        ElteRexDetailsPresenter viewModel = activity.getViewModel();
        // mLog must be set before the click. Its id selects which log the server updates.
        BaseEntity entity = activity.mLog;
        String id = entity.getId();
        ElteRexDetailsView detailsView = viewModel.view;
        if (detailsView != null) {
            // The progress dialog is shown before the request. Both consumers dismiss it, whether
            // the request succeeds or fails.
            detailsView.showProgressDialog();
        }
        JsonObject object = new JsonObject();
        object.addProperty("Token", PreferenceReader.getUserToken());
        object.addProperty("StaffId", PreferenceReader.getUserId());
        object.addProperty("Id", id);
        object.addProperty("Status", status);
        object.addProperty("Staff", PreferenceReader.getFullName());
        object.addProperty("CentreId", PreferenceReader.getCentreId());
        object.addProperty("ProgressNotes", valueOf);
        // The request body wraps the log fields under "log"
        JsonObject body = new JsonObject();
        body.add("log", object);
        // The network call runs on the io scheduler and results come back on the main thread, so
        // the consumers can touch the view safely.
        new DataApiClient().rxDataApi.updateElteRex(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DetailsSaveConsumer(viewModel), new DetailsErrorConsumer(viewModel));
    }
}
