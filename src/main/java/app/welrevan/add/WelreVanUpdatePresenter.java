/*
 * Sends meeting edits and new meetings to the data API and reports outcomes to an attached
 * WelreVanUpdateView. updateMeeting builds a JSON body from the stored user details plus either
 * full meeting fields or only an attendance value, wraps it under "welreVan" and posts it;
 * insertWelreVan posts a body the caller built. Both run the request on the IO scheduler and
 * deliver results on the main thread.
 */
package app.welrevan.add;

import android.content.SharedPreferences;

import app.auth.AppPrefs;
import app.auth.PreferenceReader;
import app.mvvm.BasePresenter;
import app.network.DataApiClient;

import au.com.dortelio.entity.UserEntity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class WelreVanUpdatePresenter extends BasePresenter<WelreVanUpdateView> {

    /**
     * params is positional: 0 media URL, 1 title, 2 meeting date, 3 meeting time, 4 notes, 5
     * agenda, and for admin staff 6 minutes and 7 next meeting. It is read only when attendance is
     * null or empty, and then needs at least six entries, or eight for admin, or an
     * ArrayIndexOutOfBoundsException is thrown before any request.
     */
    public final void updateMeeting(String meetingId, List<UserEntity> staffs, String attendance, String... params) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Id", meetingId);
        jsonObject.addProperty("StaffId", PreferenceReader.getUserId());
        jsonObject.addProperty("Token", PreferenceReader.getUserToken());
        jsonObject.addProperty("Staff", PreferenceReader.getFullName());
        jsonObject.addProperty("CentreId", PreferenceReader.getCentreId());

        // A null or empty attendance selects the full edit; any other value, such as "Attending",
        // is sent alone as StaffAgenda next to the user fields.
        if (attendance == null || attendance.length() == 0) {
            String staffType = "";
            SharedPreferences preferences = AppPrefs.preferences;
            if (preferences != null) {
                // No preferences store or no stored value leaves staffType empty, which counts as
                // non-admin.
                String value = preferences.getString("pref_staff_type", "");
                if (value != null) {
                    staffType = value;
                }
            }
            // Minutes and the next meeting are only sent for admin staff
            if (Objects.equals(staffType, "admin")) {
                jsonObject.addProperty("Minutes", params[6]);
                jsonObject.addProperty("NextMeeting", params[7]);
            }

            jsonObject.addProperty("Title", params[1]);
            jsonObject.addProperty("MeetingDate", params[2]);
            jsonObject.addProperty("MeetingTime", params[3]);
            jsonObject.addProperty("Notes", params[4]);
            jsonObject.addProperty("Agenda", params[5]);
            jsonObject.addProperty("MediaUrl", params[0]);

            List<String> staffIds = new ArrayList<>();
            List<String> staffNames = new ArrayList<>();
            // The two arrays stay index-aligned, one id and one name per staff member; staffs must
            // be non-null, and a member with a null name throws NullPointerException so no request
            // is sent.
            for (UserEntity u : staffs) {
                staffIds.add(u.getId());
                staffNames.add(Objects.requireNonNull(u.getName()));
            }

            jsonObject.add("StaffIdArray", new Gson().toJsonTree(staffIds));
            jsonObject.add("StaffNameArray", new Gson().toJsonTree(staffNames));
        } else {
            jsonObject.addProperty("StaffAgenda", attendance);
        }

        JsonObject requestBody = new JsonObject();
        requestBody.add("welreVan", jsonObject);
        // Any successful response reports true whatever its body holds, unlike
        // AttendanceSavedCallback, which checks the result string; any error reports false, and
        // both skip the report when no view is attached.
        final io.reactivex.rxjava3.disposables.Disposable disposable = new DataApiClient().rxDataApi
                .updateWelreVan(requestBody)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(args -> {
                    // onSuccess
                    if (view != null) {
                        view.showUpdateResult(true);
                    }
                }, args -> {
                    // onError
                    if (view != null) {
                        view.showUpdateResult(false);
                    }
                }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
        new io.reactivex.rxjava3.disposables.CompositeDisposable().add(disposable);
    }

    // Adds a new meeting; AddResultCallback reports "added"
    public final void insertWelreVan(JsonObject body) {
        // The body is posted exactly as given, without the welreVan wrapper or the stored user
        // fields that updateMeeting adds.
        io.reactivex.rxjava3.disposables.Disposable disposable = new DataApiClient().rxDataApi
                .addWelreVan(body)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AddResultCallback(this), new UpdateFailureCallback(this));
        new io.reactivex.rxjava3.disposables.CompositeDisposable().add(disposable);
    }
}
