/*
 * Builds attendance requests from stored staff credentials, sends them to the data API, and
 * reports progress and outcomes to an attached AttendanceView. Each action that shows a progress
 * dialog relies on its callback to dismiss it, on both success and failure. Read requests go
 * through the RxJava API, which subscribes on an IO thread and delivers on the Android main
 * thread. Write requests go through Retrofit enqueue. Every access to the view re-reads the
 * presenter's view field and null-checks it, because the view may be gone by the time a response
 * arrives.
 */
package app.attendance.report;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.auth.AppPrefs;
import app.mvvm.BasePresenter;
import app.network.BaseCallback;
import app.text.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

import app.auth.PreferenceReader;
import app.network.DataApiClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Response;

@SuppressLint({"CheckResult"})
public final class AttendancePresenter extends BasePresenter<AttendanceView> {

    // Reports a raw BaseEntity response. The body, possibly null, goes to showResponse and the
    // progress dialog is then dismissed; on failure the base handling runs first, then the dialog
    // is dismissed.
    public final class AttendanceCallback extends BaseCallback<BaseEntity> {
        public AttendanceCallback() {
        }

        @Override
        public void onFailure(Call<BaseEntity> call, Throwable t) {
            super.onFailure(call, t);
            AttendanceView attendanceView = AttendancePresenter.this.view;
            if (attendanceView != null) {
                attendanceView.dismissProgressDialog();
            }
        }

        @Override
        public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
            AttendanceView attendanceView = AttendancePresenter.this.view;
            if (attendanceView != null) {
                attendanceView.showResponse(response.body());
            }
            AttendanceView attendanceView2 = AttendancePresenter.this.view;
            if (attendanceView2 != null) {
                attendanceView2.dismissProgressDialog();
            }
        }
    }

    // Sends one attendance update for a room and date that covers every child in the list. The
    // room must be non-null, since its id and name are read directly.
    public final void submitAttendance(List<UserEntity> list, RoomEntity roomEntity, String date) {
        AttendanceView attendanceView = this.view;
        if (attendanceView != null) {
            attendanceView.showProgressDialog();
        }
        JsonObject jsonObject = new JsonObject();
        // A missing preferences store and a null stored value both fall back to an empty string,
        // so the id, token and centre values used below are never null.
        SharedPreferences preferences = AppPrefs.preferences;
        String userId;
        if (preferences == null || (userId = preferences.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        TextHelper.addJsonPropertyChecked(jsonObject, "StaffId", userId, "pref_user_tkn", "preName", "", "defaultValue");
        SharedPreferences preferences2 = AppPrefs.preferences;
        String token;
        if (preferences2 == null || (token = preferences2.getString("pref_user_tkn", "")) == null) {
            token = "";
        }
        jsonObject.addProperty("Token", token);
        TextHelper.addJsonPropertyChecked(jsonObject, "AttendanceDate", date, "pref_centre_id", "preName", "", "defaultValue");
        SharedPreferences preferences3 = AppPrefs.preferences;
        String centreId;
        if (preferences3 == null || (centreId = preferences3.getString("pref_centre_id", "")) == null) {
            centreId = "";
        }
        jsonObject.addProperty("CentreId", centreId);
        jsonObject.addProperty("RoomId", roomEntity.getId());
        jsonObject.addProperty("Room", roomEntity.getRoomName());
        ArrayList arrayList = new ArrayList<>();
        ArrayList arrayList2 = new ArrayList<>();
        // ChildrenIds and AttendanceIds are parallel arrays, so index i of each belongs to the
        // same child. A null info becomes an empty string rather than being skipped, which keeps
        // both arrays the same length: children A (info "x") and B (info null) give [A, B] and
        // ["x", ""]. A null list sends two empty arrays.
        if (list != null) {
            for (UserEntity userEntity : list) {
                String info = userEntity.getInfo();
                if (info == null) {
                    info = "";
                }
                arrayList2.add(info);
                arrayList.add(userEntity.getId());
            }
        }
        jsonObject.add("ChildrenIds", new Gson().toJsonTree(arrayList));
        jsonObject.add("AttendanceIds", new Gson().toJsonTree(arrayList2));
        JsonObject jsonObject2 = new JsonObject();
        // jsonObject2, passed to TextHelper together with the "attendance" key and the built
        // object, is the body that updateAttendance sends.
        Call<BaseEntity> updateChildrenAttendance = TextHelper.addJsonObject(jsonObject2, "attendance", jsonObject).dataApi.updateAttendance(jsonObject2);
        updateChildrenAttendance.enqueue(new BaseCallback<BaseEntity>() {
            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                super.onFailure(call, t);
                AttendanceView attendanceView = AttendancePresenter.this.view;
                if (attendanceView != null) {
                    attendanceView.dismissProgressDialog();
                }
            }

            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                AttendanceView attendanceView = AttendancePresenter.this.view;
                if (attendanceView != null) {
                    BaseEntity body = response.body();
                    // Success means exactly the result string "attendance_updated"; a null body or
                    // any other result reports false.
                    attendanceView.showUpdateResult("attendance_updated".equals(body == null ? null : body.getResult()));
                }
                AttendanceView attendanceView2 = AttendancePresenter.this.view;
                if (attendanceView2 != null) {
                    attendanceView2.dismissProgressDialog();
                }
            }
        });
    }

    // Loads child tags. The progress dialog shown here is left to the two subscribers, which both
    // receive this presenter.
    public final void getChildTags() {
        AttendanceView attendanceView = this.view;
        if (attendanceView != null) {
            attendanceView.showProgressDialog();
        }
        new DataApiClient().rxDataApi.getChildTags(PreferenceReader.getCentreId(), PreferenceReader.getUserId(), PreferenceReader.getUserToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShowReportsCallback(this), new ReportErrorFallbackCallback(this));
    }

    // Fetches attendances for a date, room and tag without showing a progress dialog. pendingOnly
    // and forced are handed to the subscribers unchanged.
    public final void getChildAttendanceChecked(boolean pendingOnly, String roomId, String tag, String date, boolean forced) {
        new DataApiClient().rxDataApi.getAttendancesByDate(PreferenceReader.getCentreId(), PreferenceReader.getUserId(), PreferenceReader.getUserToken(), date, roomId, tag)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupAttendanceCallback(this, pendingOnly, forced), new ReportErrorCallback(this, forced));
    }

    // Records that a child is not attending a room on a date; NonAttendanceCallback dismisses the
    // progress dialog and reports the outcome.
    public final void updateNonAttendance(String childId, String roomId, String date) {
        AttendanceView attendanceView = this.view;
        if (attendanceView != null) {
            attendanceView.showProgressDialog();
        }
        JsonObject jsonObject = attendanceJson(date);
        jsonObject.addProperty("ChildId", childId);
        jsonObject.addProperty("RoomId", roomId);
        new DataApiClient().dataApi.addNonAttendance(TextHelper.wrapJsonObject("attendance", jsonObject)).enqueue(new NonAttendanceCallback(this));
    }

    // Asks the server to revert one attendance record by id; RevertAttendanceCallback refreshes
    // the list on success.
    public final void revertAttendance(String attendanceId, String date) {
        AttendanceView attendanceView = this.view;
        if (attendanceView != null) {
            attendanceView.showProgressDialog();
        }
        JsonObject jsonObject = attendanceJson(date);
        jsonObject.addProperty("Id", attendanceId);
        new DataApiClient().dataApi.revertAttendance(TextHelper.wrapJsonObject("attendance", jsonObject)).enqueue(new RevertAttendanceCallback(this));
    }

    // Adds a further attendance entry for a child. A null date is passed, so no AttendanceDate is
    // sent.
    public final void newEntry(String childId) {
        AttendanceView attendanceView = this.view;
        if (attendanceView != null) {
            attendanceView.showProgressDialog();
        }
        JsonObject jsonObject = attendanceJson(null);
        jsonObject.addProperty("ChildId", childId);
        new DataApiClient().dataApi.addSecondEntryAttendance(TextHelper.wrapJsonObject("attendance", jsonObject)).enqueue(new RecordAttendanceCallback(this));
    }

    // Common request fields: staff id, token and centre id from PreferenceReader, plus
    // AttendanceDate only when date is non-null.
    private JsonObject attendanceJson(String date) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("StaffId", PreferenceReader.getUserId());
        jsonObject.addProperty("Token", PreferenceReader.getUserToken());
        jsonObject.addProperty("CentreId", PreferenceReader.getCentreId());
        if (date != null) {
            jsonObject.addProperty("AttendanceDate", date);
        }
        return jsonObject;
    }
}
