/*
 * Builds the JSON request for one notification and sends it with RxJava through the data API's
 * markNotificationRead call. The body holds the given Id plus the user id, token and centre id
 * from AppPrefs; each defaults to "" when preferences are absent. The request runs on the IO
 * scheduler and its results arrive on the Android main thread. On success the row at the given
 * position is removed from the view; on error only the progress dialog is hidden.
 */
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
        // id must be non-null. position is used only by DeleteSuccessConsumer, after the call
        // succeeds.
        Intrinsics.checkNotNullParameter(id, "id");
        JsonObject notification = new JsonObject();
        notification.addProperty("Id", id);
        //userId
        Intrinsics.checkNotNullParameter("pref_user_id", "preName");
        String centreId = "";
        Intrinsics.checkNotNullParameter("", "defaultValue");
        SharedPreferences preferences = AppPrefs.preferences;
        String userId;
        // Falls back to "" when no preferences object exists or the stored value is null, so the
        // request is still sent with an empty user id.
        if (preferences == null || (userId = preferences.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        TextHelper.addJsonPropertyChecked(notification, "UserId", userId, "pref_user_tkn", "preName", "", "defaultValue");
        //token
        SharedPreferences tokenPreferences = AppPrefs.preferences;
        String token;
        // The same empty-string fallback applies to the token.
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
        // subscribeOn puts the network call on the IO pool wherever it appears in the chain, and
        // observeOn runs both consumers on the main thread, where they touch views. The Disposable
        // is not kept, so the call runs to completion even after the view detaches, and the
        // consumers then skip the null view.
        new DataApiClient().rxDataApi.markNotificationRead(jsonObject)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(new DeleteSuccessConsumer(this, position), new RetryErrorConsumer(this), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
    }
}
