package app.notification.ui;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;

import app.auth.AppPrefs;
import app.mvvm.BasePresenter;
import app.network.DataApiClient;
import app.text.util.TextHelper;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationPresenter extends BasePresenter<NotificationView> {
    @SuppressLint("CheckResult")
    public final void deleteNotification(String id, int position) {
        Intrinsics.e(id, "id");
        JsonObject notification = new JsonObject();
        notification.addProperty("Id", id);
        //userId
        Intrinsics.e("pref_user_id", "preName");
        String centreId = "";
        Intrinsics.e("", "defaultValue");
        SharedPreferences preferences = AppPrefs.preferences;
        String userId;
        if (preferences == null || (userId = preferences.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        TextHelper.addJsonPropertyChecked(notification, "UserId", userId, "pref_user_tkn", "preName", "", "defaultValue");
        //token
        SharedPreferences tokenPreferences = AppPrefs.preferences;
        String token;
        if (tokenPreferences == null || (token = tokenPreferences.getString("pref_user_tkn", "")) == null) {
            token = "";
        }
        TextHelper.addJsonPropertyChecked(notification, "Token", token, "pref_centre_id", "preName", "", "defaultValue");
        //centreId
        SharedPreferences centrePreferences = AppPrefs.preferences;
        if (centrePreferences != null) {
            String storedCentreId = centrePreferences.getString("pref_centre_id", "");
            if (storedCentreId != null) {
                centreId = storedCentreId;
            }
        }

        //body
        JsonObject jsonObject = TextHelper.addNestedJsonProperty(notification, "CentreId", centreId, "notification", notification);
        new DataApiClient().rxDataApi.deleteNotification(jsonObject)
                .l(l.a.a.a.c.b.a())
                .o(l.a.a.i.a.a_4)
                .m(new DeleteSuccessConsumer(this, position), new RetryErrorConsumer(this), l.a.a.f.b.a.c_4);
    }
}
