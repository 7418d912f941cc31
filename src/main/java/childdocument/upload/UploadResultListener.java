/*
 * Handles results from the media upload. Once a file upload succeeds, it builds the add-document
 * request from the form fields and intent extras and sends it. Progress results update the loading
 * dialog, while a null bundle or a failed upload shows a toast and closes the dialog. The request
 * runs on the io scheduler, and its result is delivered on the main thread to
 * UploadSuccessConsumer or UploadErrorConsumer, which both report through the presenter's view.
 */
package childdocument.upload;

import android.os.Bundle;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.childdocument.add.UploadChildDocumentActivity;
import au.com.dortelio.ui.view.CustomEditText;

import com.google.gson.JsonObject;

import app.resources.ViewIds;
import app.auth.PreferenceReader;
import app.network.DataApiClient;
import app.upload.UploadResultReceiver;
import app.text.util.TextHelper;

import java.util.Objects;

public final class UploadResultListener implements UploadResultReceiver.UploadCallback {
    public final UploadChildDocumentActivity activity;

    public UploadResultListener(UploadChildDocumentActivity activity) {
        this.activity = activity;
    }

    // 200 reports upload progress, 201 reports the finished upload.
    @Override
    public void onUploadResult(int resultCode, Bundle resultData) {
        // A null bundle is treated as a failure for any result code, including a progress code.
        if (resultData == null) {
            this.activity.showToast(R.string.injury_report_media_fails);
            Objects.requireNonNull(this.activity);

            // Any exception thrown by dismiss is swallowed, so the callback finishes normally.
            try {
                this.activity.loadingDialog.dismiss();
            } catch (Exception ignored) { }

        } else {
            if (resultCode != 200) {
                // Codes other than 200 and 201 are ignored, and the dialog is left as it is.
                if (resultCode != 201) {
                    return;
                }

                boolean success = resultData.getBoolean("intent_upload_service_success");
                if (success) {
                    String extra = resultData.getString("intent_upload_service_media_url");
                    UploadChildDocumentActivity activity = this.activity;
                    String mediaUrl;
                    // A missing URL becomes an empty string, so the request always carries a
                    // string MediaUrl.
                    if (extra == null) {
                        mediaUrl = "";
                    } else {
                        mediaUrl = extra;
                    }

                    int defaultIndex = UploadChildDocumentActivity.DEFAULT_INDEX;
                    // String.valueOf turns a null getText result into the text null rather than
                    // throwing.
                    String title = String.valueOf(((CustomEditText) activity.findViewById(ViewIds.upload_child_document_tv_title)).getText());
                    String expiryDate = String.valueOf(((CustomEditText) activity.findViewById(ViewIds.upload_child_document_tv_time)).getText());
                    String note = String.valueOf(((CustomEditText) activity.findViewById(ViewIds.upload_child_document_tv_note)).getText());
                    extra = activity.getIntent().getStringExtra("intent_injury_child");
                    String childId;
                    if (extra == null) {
                        childId = "";
                    } else {
                        childId = extra;
                    }

                    extra = activity.getIntent().getStringExtra("intent_injury_child_name");
                    String childName;
                    if (extra == null) {
                        childName = "";
                    } else {
                        childName = extra;
                    }

                    // getViewModel supplies the presenter here; the consumers read its view when
                    // the response arrives, not at this point.
                    final UploadPresenter presenter = activity.getViewModel();
                    // The array fixes the order read back below: 0 child id, 1 child name, 2
                    // title, 3 media URL, 4 expiry date, 5 note.
                    String[] params = new String[]{childId, childName, title, mediaUrl, expiryDate, note};
                    JsonObject json = new JsonObject();
                    // User, token and centre values come from stored preferences rather than from
                    // the intent.
                    json.addProperty("UserId", PreferenceReader.getUserId());
                    json.addProperty("Token", PreferenceReader.getUserToken());
                    json.addProperty("CentreId", PreferenceReader.getCentreId());
                    json.addProperty("Centre", PreferenceReader.getCentreName());
                    json.addProperty("Child", params[1]);
                    json.addProperty("ChildId", params[0]);
                    json.addProperty("Title", params[2]);
                    json.addProperty("MediaUrl", params[3]);
                    json.addProperty("ExpiryDate", params[4]);
                    // addNestedJsonProperty receives the note with the keys Comments and document,
                    // and its return value, not json, is the body that gets sent.
                    final JsonObject body = TextHelper.addNestedJsonProperty(json, "Comments", params[5], "document", json);
                    final DataApiClient apiClient = new DataApiClient();
                    // subscribeOn applies wherever it sits in the chain, and observeOn affects
                    // only the steps after it. So the request runs on io and both consumers run on
                    // the main thread, where view calls are allowed.
                    apiClient.rxDataApi.addChildDocument(body)
                            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .subscribe(new UploadSuccessConsumer(presenter), new UploadErrorConsumer(presenter));
                    // This path leaves the loading dialog open; neither consumer shown here
                    // dismisses it.
                    return;
                }

                // A 201 result without the success flag lands here; getBoolean returns false when
                // the key is absent.
                this.activity.showToast(R.string.injury_report_media_fails);
                UploadChildDocumentActivity failedActivity = this.activity;
                Objects.requireNonNull(failedActivity);

                try {
                    failedActivity.loadingDialog.dismiss();
                } catch (Exception ignored) { }

                return;
            }

            // Code 200 ends here; a missing progress key reads as 0 through the default of getInt.
            int progress = resultData.getInt("intent_upload_service_progress");
            this.activity.loadingDialog.updateProgress(progress);
        }

    }
}
