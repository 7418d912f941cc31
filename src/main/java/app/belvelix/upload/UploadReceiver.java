/*
 * Handles upload-service results for the record screen. Progress codes move the progress bar. A
 * successful completion builds the record from intent extras, the chosen time and stored user
 * details, then posts it, and BelvelixUploadCallback passes the server's answer to the view.
 * Failures show a toast and close the progress dialog.
 */
package app.belvelix.upload;

import android.os.Bundle;
import android.widget.Spinner;

import app.auth.PreferenceReader;
import app.resources.ViewIds;
import app.text.util.TextHelper;
import app.upload.UploadResultReceiver;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.immunisationrecord.BelvelixRecordActivity;

import com.google.gson.JsonObject;

public final class UploadReceiver implements UploadResultReceiver.UploadCallback {
    public final BelvelixRecordActivity activity;

    @Override
    public void onUploadResult(int resultCode, Bundle bundle) {
        String str = "";
        // A null bundle counts as a failure, whatever the result code.
        if (bundle == null) {
            this.activity.showToast(R.string.injury_report_media_fails);
            this.activity.dismissProgressDialog();
            return;
        }
        switch (resultCode) {
            // Code 200 carries progress, and Bundle.getInt returns 0 when the key is missing.
            case 200:
                this.activity.progressHelper.updateProgress(bundle.getInt("intent_upload_service_progress"));
                return;
            // Code 201 marks completion, and success is read with a false default, so a missing
            // flag counts as a failure.
            case 201:
                if (!bundle.getBoolean("intent_upload_service_success", false)) {
                    this.activity.showToast(R.string.injury_report_media_fails);
                    this.activity.dismissProgressDialog();
                    return;
                } else if (this.activity.isUploading) {
                    this.activity.dismissProgressDialog();
                    return;
                } else {
                    // Missing URL and intent extras become empty strings, so every property added
                    // below is a string rather than JSON null.
                    String mediaUrl = bundle.getString("intent_upload_service_media_url", "");
                    if (mediaUrl == null) {
                        mediaUrl = "";
                    }
                    BelvelixRecordActivity belvelixRecordActivity = this.activity;
                    String stringExtra = belvelixRecordActivity.getIntent().getStringExtra("intent_injury_child");
                    if (stringExtra == null) {
                        stringExtra = "";
                    }
                    BelvelixRecordActivity belvelixRecordActivity2 = this.activity;
                    String stringExtra2 = belvelixRecordActivity2.getIntent().getStringExtra("intent_injury_child_name");
                    if (stringExtra2 != null) {
                        str = stringExtra2;
                    }
                    // The text of the spinner's selected item becomes VaccinationType.
                    String belvelixTime = ((Spinner) this.activity.findViewById(ViewIds.belvelix_spn_time)).getSelectedItem().toString();
                    UploadPresenter viewModel = this.activity.getViewModel();
                    // The order in strArr matches the Id, Name, VaccinationType and MediaUrl
                    // properties below.
                    String[] strArr = {stringExtra, str, belvelixTime, mediaUrl};
                    JsonObject belvelix = new JsonObject();
                    belvelix.addProperty("Token", PreferenceReader.getUserToken());
                    belvelix.addProperty("UserId", PreferenceReader.getUserId());
                    belvelix.addProperty("Id", strArr[0]);
                    belvelix.addProperty("Name", strArr[1]);
                    belvelix.addProperty("VaccinationType", strArr[2]);
                    belvelix.addProperty("MediaUrl", strArr[3]);
                    // The centre id and name come from stored preferences, like the token and user
                    // id.
                    belvelix.addProperty("CentreId", PreferenceReader.getCentreId());
                    belvelix.addProperty("Centre", PreferenceReader.getCentreName());
                    JsonObject request = new JsonObject();
                    // The record is sent wrapped under the "belvelix" key
                    TextHelper.addJsonObject(request, "belvelix", belvelix).dataApi.addBelvelix(request).enqueue(new BelvelixUploadCallback(viewModel));
                    return;
                }
            // Any other result code is ignored.
            default:
                return;
        }
    }

    public UploadReceiver(BelvelixRecordActivity activity) {
        this.activity = activity;
    }
}
