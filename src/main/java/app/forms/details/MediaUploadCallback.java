/*
 * Continues a form submission after one media upload finishes. The uploaded bitmap is recycled,
 * and the returned media URL goes back to the activity together with the pending media list and
 * JSON arrays.
 */
package app.forms.details;

import android.graphics.Bitmap;
import android.os.Bundle;

import app.upload.UploadResultReceiver;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.forms.details.FormDetailsActivity;

import com.google.gson.JsonArray;

import java.util.List;

public final class MediaUploadCallback implements UploadResultReceiver.UploadCallback {
    public final FormDetailsActivity activity;
    public final Bitmap bitmap;
    public final JsonArray dataArray;
    public final JsonArray extraArray;
    public final List<MediaEntity> mediaList;

    public MediaUploadCallback(Bitmap bitmap2, FormDetailsActivity formDetailsActivity, List<MediaEntity> list, JsonArray jsonArray, JsonArray jsonArray2) {
        this.bitmap = bitmap2;
        this.activity = formDetailsActivity;
        this.mediaList = list;
        this.dataArray = jsonArray;
        this.extraArray = jsonArray2;
    }

    @Override
    public void onUploadResult(int i2, Bundle bundle) {
        // The bitmap is recycled before submission continues, so it must not be drawn or reused
        // after this callback. A null bundle gives a null URL, which is passed on like any other.
        this.bitmap.recycle();
        this.activity.uploadMediaThenSubmit(bundle == null ? null : bundle.getString("intent_upload_service_media_url"), this.mediaList, this.dataArray, this.extraArray);
    }
}
