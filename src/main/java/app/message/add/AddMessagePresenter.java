/*
 * Sends a staff message board post, creating a new post or updating an existing one depending on
 * whether an id is given. Both paths send the same message body of credentials, text, media URL
 * and tagged staff. Creation goes through a Retrofit call handled by PostMessageCallback. Update
 * goes through an RxJava call handled by UpdateSuccessCallback and PostErrorCallback.
 */
package app.message.add;

import app.auth.PreferenceReader;
import app.mvvm.BasePresenter;
import app.network.DataApiClient;

import au.com.dortelio.entity.UserEntity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public final class AddMessagePresenter extends BasePresenter<AddMessageView> {

    // Posts a new staff message, or updates the message with the given id
    public final void submitMessage(String id, String post, String mediaUrl, List<UserEntity> staffs) {
        JsonObject message = new JsonObject();
        message.addProperty("CentreId", PreferenceReader.getCentreId());
        message.addProperty("UserId", PreferenceReader.getUserId());
        message.addProperty("Token", PreferenceReader.getUserToken());
        message.addProperty("Post", post);
        message.addProperty("MediaUrl", mediaUrl);
        JsonArray staffIds = new JsonArray();
        JsonArray staffNames = new JsonArray();
        // staffs must not be null. Ids and names are added in the same order so the two arrays
        // stay parallel; for example, staff A then B give Staff [idA, idB] and StaffName [A, B].
        for (UserEntity staff : staffs) {
            staffIds.add(staff.getId());
            staffNames.add(staff.getName());
        }
        message.add("Staff", staffIds);
        message.add("StaffName", staffNames);
        JsonObject request = new JsonObject();
        request.add("message", message);
        if (id == null || id.length() == 0) {
            new DataApiClient().dataApi.addMessageBoardPost(request).enqueue(new PostMessageCallback(this));
        } else {
            // Gson's JsonObject.add keeps a reference, so adding Id here still reaches the request
            // built above.
            message.addProperty("Id", id);
            // The call runs on the IO scheduler and delivers its results on the Android main
            // thread, where the callbacks touch the view.
            new DataApiClient().rxDataApi.updateStaffMessage(request)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UpdateSuccessCallback(this), new PostErrorCallback(this));
        }
    }
}
