/*
 * Receives progress and completion reports from a media upload started for one QIP question and,
 * once the upload succeeds, saves the returned media URL to the QIP record on the server. Progress
 * values update the activity's LoadingDialog. A finished upload is saved, unless the activity's
 * isLoaded flag is already set, in which case it only hides loading. The save request carries the
 * session token, user id and centre id from AppPrefs plus MediaUrl and Element, and its reply goes
 * to QipSaveCallback with this callback's position.
 */
package app.qip;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.auth.AppPrefs;
import app.widget.loading.LoadingDialog;
import app.upload.UploadResultReceiver.UploadCallback;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.qip.QIPActivity;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import app.text.util.TextHelper;

public final class MediaUploadCallback implements UploadCallback {

    public final QIPActivity activity;

    /**
     * Row position handed on to QipSaveCallback, which passes it to onQipUpdated to identify the
     * updated row.
     */
    public final int position;

    /**
     * Element value sent along with the saved media URL; MediaUploadClickListener fills it with
     * the question's tag.
     */
    public final String element;

    public MediaUploadCallback(QIPActivity activity, int position, String element) {
        this.activity = activity;
        this.position = position;
        this.element = element;
    }

    // 200 reports upload progress, 201 reports the finished upload
    @Override
    public void onUploadResult(int resultCode, Bundle resultData) {
        // Without result data no code is inspected, so even a progress report ends up as the
        // failure toast.
        if (resultData == null) {
            this.activity.showToast(R.string.injury_report_media_fails);
            return;
        }
        // Any code other than 200 and 201 is ignored.
        if (resultCode != 200) {
            if (resultCode == 201) {
                if (resultData.getBoolean("intent_upload_service_success")) {
                    QIPActivity qipActivity = this.activity;
                    // isLoaded is cleared when an upload starts and set again by
                    // QipDismissListener on dismiss. When it is set, the finished upload is not
                    // saved.
                    if (qipActivity.isLoaded) {
                        QIPActivity.hideLoading(qipActivity);
                        return;
                    }
                    String mediaUrl = resultData.getString("intent_upload_service_media_url");

                    BaseViewModelActivity baseViewModelActivity = this.activity;
                    int position = this.position;
                    String element = this.element;

                    QipPresenter qipPresenter = (QipPresenter) baseViewModelActivity.getViewModel();
                    String centreId = "";
                    JsonObject json = TextHelper.newJsonChecked("pref_user_tkn", "preName", "", "defaultValue");
                    SharedPreferences preferences = AppPrefs.preferences;
                    String token;
                    // Each preference falls back to an empty string when AppPrefs.preferences is
                    // null or getString yields null.
                    if (preferences == null || (token = preferences.getString("pref_user_tkn", "")) == null) {
                        token = "";
                    }
                    TextHelper.addJsonPropertyChecked(json, "Token", token, "pref_user_id", "preName", "", "defaultValue");
                    SharedPreferences preferences2 = AppPrefs.preferences;
                    String userId;
                    if (preferences2 == null || (userId = preferences2.getString("pref_user_id", "")) == null) {
                        userId = "";
                    }
                    TextHelper.addJsonPropertyChecked(json, "UserId", userId, "pref_centre_id", "preName", "", "defaultValue");
                    SharedPreferences preferences3 = AppPrefs.preferences;
                    if (preferences3 != null) {
                        String string = preferences3.getString("pref_centre_id", "");
                        if (string != null) {
                            centreId = string;
                        }
                    }
                    json.addProperty("CentreId", centreId);
                    JsonObject json2 = TextHelper.addTwoJsonProperties(json, "MediaUrl", mediaUrl, "Element", element);
                    TextHelper.addJsonObject(json2, "qip", json).dataApi.updateQip(json2).enqueue(new QipSaveCallback(qipPresenter, position));
                    return;
                }
                // A finished but unsuccessful upload shows the failure toast and hides loading.
                this.activity.showToast(R.string.injury_report_media_fails);
                QIPActivity.hideLoading(this.activity);
            }
        } else {
            int progress = resultData.getInt("intent_upload_service_progress");
            LoadingDialog loadingDialog = this.activity.loadingView;
            // A progress report that arrives before loadingView is set throws
            // UninitializedPropertyAccessException instead of being dropped.
            if (loadingDialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
                throw null;
            }
            loadingDialog.updateProgress(progress);
        }
    }
}
