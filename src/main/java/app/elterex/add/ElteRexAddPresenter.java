/*
 * Builds the request that creates a new ElteRex log and sends it through the data API, then hands
 * the outcome to the bound view. saveReport copies the stored session values and the form fields
 * into one JSON object, turns the tagged staff into a list of ids and wraps everything under a
 * "log" key. SaveSuccessConsumer and SaveErrorConsumer receive the response and both read this
 * presenter's view field when it arrives.
 */
package app.elterex.add;

import android.annotation.SuppressLint;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import app.auth.PreferenceReader;
import app.mvvm.BasePresenter;
import app.network.DataApiClient;
import au.com.dortelio.entity.UserEntity;

public final class ElteRexAddPresenter extends BasePresenter<ElteRexAddView> {

    /** Saves a new hazard log (ElteRexAddActivity, once its photos are uploaded); the result goes to onSaveResult. */
    @SuppressLint("CheckResult")
    public final void saveReport(int priority, List<UserEntity> taggedStaff, String issue, String description,
                                 String solution, String dueDate, String location, String mediaUrl) {
        JsonObject object = new JsonObject();
        // Token, staff and centre values come from PreferenceReader when the call is made, so they
        // follow the current stored session, not anything the caller passes in.
        object.addProperty("Token", PreferenceReader.getUserToken());
        object.addProperty("StaffId", PreferenceReader.getUserId());
        object.addProperty("Staff", PreferenceReader.getFullName());
        object.addProperty("CentreId", PreferenceReader.getCentreId());
        object.addProperty("Issue", issue);
        object.addProperty("Priority", priority);
        object.addProperty("Description", description);
        object.addProperty("Solution", solution);
        object.addProperty("DueDate", dueDate);
        object.addProperty("Location", location);
        object.addProperty("MediaUrl", mediaUrl);
        JsonArray teamMembers = new JsonArray();
        // A null taggedStaff still sends an empty TeamMembers array. Only ids are sent, so two
        // tagged users with ids 4 and 9 give [4, 9].
        if (taggedStaff != null) {
            for (UserEntity staff : taggedStaff) {
                teamMembers.add(staff.getId());
            }
        }
        object.add("TeamMembers", teamMembers);
        JsonObject body = new JsonObject();
        body.add("log", object);
        // The request runs on the io scheduler and results arrive on the Android main thread, so
        // the consumers can update the view directly. The returned Disposable is not stored, hence
        // the CheckResult suppression.
        new DataApiClient().rxDataApi.addElteRex(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaveSuccessConsumer(this), new SaveErrorConsumer(this));
    }
}
