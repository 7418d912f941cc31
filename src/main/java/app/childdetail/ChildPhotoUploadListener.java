/*
 * Reacts to a finished photo upload by recording the returned media URL and sending a child update
 * request that carries it with the stored token, user id and centre id. A missing URL only tells
 * the view the upload failed. The request runs on the io scheduler, and its result is delivered on
 * the main thread to UploadSuccessCallback, which gets the same photoUrls list, or to
 * ErrorMessageCallback.
 */
package app.childdetail;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;

import au.com.dortelio.mvvm.base.BaseActivity;

import com.google.gson.JsonObject;

import app.auth.AppPrefs;
import app.network.DataApiClient;
import app.text.util.TextHelper;
import app.upload.UploadResultReceiver;

import java.util.ArrayList;

public final class ChildPhotoUploadListener implements UploadResultReceiver.UploadCallback {

    public final ChildDetailPresenter presenter;

    public final ArrayList<String> photoUrls;

    public final String childId;

    public final BaseActivity activity;

    public ChildPhotoUploadListener(ChildDetailPresenter presenter, ArrayList<String> photoUrls, String childId, BaseActivity activity) {
        this.presenter = presenter;
        this.photoUrls = photoUrls;
        this.childId = childId;
        this.activity = activity;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onUploadResult(int resultCode, Bundle bundle) {
        // The result code is not consulted; success is judged only by a non-empty media URL in the
        // bundle, and a null bundle counts as no URL.
        String string = bundle == null ? null : bundle.getString("intent_upload_service_media_url");
        if (string == null || string.length() == 0) {
            ChildDetailView childDetailView = (ChildDetailView) this.presenter.view;
            if (childDetailView != null) {
                childDetailView.showUploadResult(false, "", "");
                return;
            }
            return;
        }
        // The list is passed in by the caller and handed to the success callback below, so the URL
        // is added before the request is sent.
        this.photoUrls.add(string);
        JsonObject jsonObject = new JsonObject();
        TextHelper.addJsonPropertyChecked(jsonObject, "Id", this.childId, "pref_user_tkn", "preName", "", "defaultValue");
        SharedPreferences sharedPreferences = AppPrefs.preferences;
        // Each stored value falls back to an empty string when the preferences are not loaded or
        // the key is absent.
        String string2 = sharedPreferences == null ? null : sharedPreferences.getString("pref_user_tkn", "");
        if (string2 == null) {
            string2 = "";
        }
        TextHelper.addJsonPropertyChecked(jsonObject, "Token", string2, "pref_user_id", "preName", "", "defaultValue");
        SharedPreferences sharedPreferences2 = AppPrefs.preferences;
        String string3 = sharedPreferences2 == null ? null : sharedPreferences2.getString("pref_user_id", "");
        if (string3 == null) {
            string3 = "";
        }
        jsonObject.addProperty("UserId", string3);
        TextHelper.addJsonPropertyChecked(jsonObject, "Picture", string, "pref_centre_id", "preName", "", "defaultValue");
        SharedPreferences sharedPreferences3 = AppPrefs.preferences;
        String string4 = sharedPreferences3 == null ? null : sharedPreferences3.getString("pref_centre_id", "");
        if (string4 == null) {
            string4 = "";
        }
        JsonObject request = TextHelper.addNestedJsonProperty(jsonObject, "CentreId", string4, "child", jsonObject);
        io.reactivex.rxjava3.core.Observable single = new DataApiClient().rxDataApi.updateChild(request).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        // The Disposable returned by subscribe is not kept, which the CheckResult suppression
        // covers; completion uses the empty action.
        single.subscribe(new UploadSuccessCallback(this.presenter, this.activity, this.photoUrls), new ErrorMessageCallback(this.presenter), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
    }
}
