/*
 * Handles the result of a picture upload. If the result holds a media URL, it stores the URL and
 * sends it to the user API as the profile picture. A missing or empty URL instead reports failure
 * to the presenter's view. The request runs on the IO scheduler and reports on the main thread to
 * UploadProfileCallback or to LoginErrorCallback.
 */
package app.settings;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.auth.AppPrefs;
import app.network.UserApiClient;
import app.upload.UploadResultReceiver;
import au.com.dortelio.mvvm.base.BaseActivity;

import com.google.gson.JsonObject;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class PictureUploadListener implements UploadResultReceiver.UploadCallback {

    public final BaseActivity activity;

    /**
     * One-element holder that is also handed to UploadProfileCallback. Slot 0 receives the
     * uploaded URL before the request is sent.
     */
    public final String[] mediaUrls;

    public final AccountPresenter presenter;

    public PictureUploadListener(AccountPresenter presenter, String[] mediaUrls, BaseActivity activity) {
        this.presenter = presenter;
        this.mediaUrls = mediaUrls;
        this.activity = activity;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onUploadResult(int resultCode, Bundle resultData) {
        // A null bundle is treated the same as a missing URL.
        String mediaUrl = resultData == null ? null : resultData.getString("intent_upload_service_media_url");
        if (mediaUrl == null || mediaUrl.length() == 0) {
            SettingsView view = presenter.view;
            // If the presenter has no view attached, the failure is dropped without notice.
            if (view != null) {
                view.showResult(false, "", "");
            }
            return;
        }
        mediaUrls[0] = mediaUrl;
        JsonObject userJson = new JsonObject();
        String userId;
        SharedPreferences prefs = AppPrefs.preferences;
        // Unavailable preferences or a null stored value fall back to an empty string, so Id,
        // Token and UserType are always present.
        if (prefs == null || (userId = prefs.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        userJson.addProperty("Id", userId);
        String userToken;
        SharedPreferences prefs2 = AppPrefs.preferences;
        if (prefs2 == null || (userToken = prefs2.getString("pref_user_tkn", "")) == null) {
            userToken = "";
        }
        userJson.addProperty("Token", userToken);
        String userType;
        SharedPreferences prefs3 = AppPrefs.preferences;
        if (prefs3 == null || (userType = prefs3.getString("pref_user_type", "")) == null) {
            userType = "";
        }
        userJson.addProperty("UserType", userType);
        JsonObject uploadJson = new JsonObject();
        uploadJson.addProperty("Picture", mediaUrl);
        // The resulting body nests the user fields under "user", next to "Picture".
        uploadJson.add("user", userJson);

        new UserApiClient().rxDataApi.updateUser(uploadJson).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UploadProfileCallback(mediaUrls, presenter, activity), new LoginErrorCallback(presenter));
    }
}
