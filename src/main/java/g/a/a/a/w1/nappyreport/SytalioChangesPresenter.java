/*
 * Sends the report tab's requests to the data API. Each call builds a new DataApiClient and
 * enqueues its request, so results arrive later on a callback. The centre id, user id and token
 * are read from PreferenceReader on every request. loadUsers answers through the attached view
 * after checking it for null. loadChanges hands its response to a SytalioChangeCallback built with
 * this presenter. saveChange reports to the SaveListener it is given.
 */
package g.a.a.a.w1.nappyreport;

import android.text.format.DateFormat;

import com.google.gson.JsonObject;

import java.util.Date;
import java.util.List;

import app.auth.PreferenceReader;
import app.mvvm.BasePresenter;
import app.network.BaseCallback;
import app.network.DataApiClient;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.UserEntity;
import retrofit2.Call;
import retrofit2.Response;

/** Nappy-change report tab of ReportActivity: the room's children, today's changes of one child, recording a change. */
public final class SytalioChangesPresenter extends BasePresenter<SytalioChangeView> {

    public final void loadUsers(String roomId) {
        new DataApiClient().dataApi.getSytalioChanges(PreferenceReader.getCentreId(), PreferenceReader.getUserId(),
                PreferenceReader.getUserToken(), roomId).enqueue(new BaseCallback<List<UserEntity>>() {
            @Override
            public void onResponse(Call<List<UserEntity>> call, Response<List<UserEntity>> response) {
                if (view != null) {
                    // Retrofit's body() is null for a non-2xx response, and that null reaches
                    // showUsers as the list.
                    view.showUsers(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<UserEntity>> call, Throwable t) {
                if (view != null) {
                    // On network failure only the progress state is cleared; the list keeps its
                    // old items.
                    view.dismissProgressDialog();
                }
            }
        });
    }

    public final void loadChanges(String childId) {
        if (view != null) {
            view.showProgressDialog();
        }
        // Today's date in the device's default time zone, written as a four-digit year, month and
        // day joined by hyphens.
        String today = DateFormat.format("yyyy-MM-dd", new Date()).toString();
        new DataApiClient().dataApi.getSytalioChangePopup(PreferenceReader.getCentreId(), PreferenceReader.getUserId(),
                PreferenceReader.getUserToken(), childId, today).enqueue(new SytalioChangeCallback(this));
    }

    /**
     * time is sent as the raw text it was given, with no parsing.
     */
    public final void saveChange(UserEntity user, String time, final SaveListener listener) {
        JsonObject change = new JsonObject();
        change.addProperty("Token", PreferenceReader.getUserToken());
        change.addProperty("StaffId", PreferenceReader.getUserId());
        change.addProperty("CentreId", PreferenceReader.getCentreId());
        change.addProperty("ChildId", user.getId());
        change.addProperty("Child", user.getName());
        change.addProperty("RoomId", user.getRoomId());
        change.addProperty("ChangeType", user.getSytalio());
        change.addProperty("ChangeBy", PreferenceReader.getFullName());
        change.addProperty("Time", time);
        JsonObject body = new JsonObject();
        // The server receives the fields wrapped as {"nappyChange": {...}}.
        body.add("nappyChange", change);
        new DataApiClient().dataApi.updateSytalioChange(body).enqueue(new BaseCallback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                BaseEntity result = response.body();
                // Only a body whose result equals "recorded" exactly counts as success. A null
                // body, as on a non-2xx reply, or any other result gives false. The listener is
                // called without any view check.
                listener.onSaved(result != null && "recorded".equals(result.getResult()));
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                listener.onSaved(false);
            }
        });
    }

    public interface SaveListener {
        void onSaved(boolean recorded);
    }
}
