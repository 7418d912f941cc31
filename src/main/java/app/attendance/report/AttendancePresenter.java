package app.attendance.report;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.auth.AppPrefs;
import app.base.BasePresenter;
import app.network.BaseCallback;
import app.text.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

import s.y;

@SuppressLint({"CheckResult"})
public final class AttendancePresenter extends BasePresenter<AttendanceView> {

    public final class AttendanceCallback extends BaseCallback<BaseEntity> {
        public AttendanceCallback() {
        }

        @Override
        public void a(s.d<BaseEntity> call, Throwable t) {
            super.a(call, t);
            AttendanceView attendanceView = AttendancePresenter.this.view;
            if (attendanceView != null) {
                attendanceView.hideLoading();
            }
        }

        @Override
        public void b(s.d<BaseEntity> call, y<BaseEntity> response) {
            AttendanceView attendanceView = AttendancePresenter.this.view;
            if (attendanceView != null) {
                attendanceView.showResponse(response.b);
            }
            AttendanceView attendanceView2 = AttendancePresenter.this.view;
            if (attendanceView2 != null) {
                attendanceView2.hideLoading();
            }
        }
    }

    public final void submitAttendance(List<UserEntity> list, RoomEntity roomEntity, String date) {
        AttendanceView attendanceView = this.view;
        if (attendanceView != null) {
            attendanceView.showLoading();
        }
        JsonObject jsonObject = new JsonObject();
        SharedPreferences preferences = AppPrefs.sharedPreferences;
        String userId;
        if (preferences == null || (userId = preferences.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        TextHelper.addJsonPropertyChecked(jsonObject, "StaffId", userId, "pref_user_tkn", "preName", "", "defaultValue");
        SharedPreferences preferences2 = AppPrefs.sharedPreferences;
        String token;
        if (preferences2 == null || (token = preferences2.getString("pref_user_tkn", "")) == null) {
            token = "";
        }
        jsonObject.addProperty("Token", token);
        TextHelper.addJsonPropertyChecked(jsonObject, "AttendanceDate", date, "pref_centre_id", "preName", "", "defaultValue");
        SharedPreferences preferences3 = AppPrefs.sharedPreferences;
        String centreId;
        if (preferences3 == null || (centreId = preferences3.getString("pref_centre_id", "")) == null) {
            centreId = "";
        }
        jsonObject.addProperty("CentreId", centreId);
        jsonObject.addProperty("RoomId", roomEntity.getId());
        jsonObject.addProperty("Room", roomEntity.getRoomName());
        ArrayList arrayList = new ArrayList<>();
        ArrayList arrayList2 = new ArrayList<>();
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
        s.d<BaseEntity> updateChildrenAttendance = TextHelper.addJsonObject(jsonObject2, "attendance", jsonObject).service.updateChildrenAttendance(jsonObject2);
        updateChildrenAttendance.z(new BaseCallback<BaseEntity>() {
            @Override
            public void a(s.d<BaseEntity> call, Throwable t) {
                super.a(call, t);
                AttendanceView attendanceView = AttendancePresenter.this.view;
                if (attendanceView != null) {
                    attendanceView.hideLoading();
                }
            }

            @Override
            public void b(s.d<BaseEntity> call, y<BaseEntity> response) {
                AttendanceView attendanceView = AttendancePresenter.this.view;
                if (attendanceView != null) {
                    BaseEntity body = response.b;
                    attendanceView.showUpdateResult("attendance_updated".equals(body == null ? null : body.getResult()));
                }
                AttendanceView attendanceView2 = AttendancePresenter.this.view;
                if (attendanceView2 != null) {
                    attendanceView2.hideLoading();
                }
            }
        });
    }
}
