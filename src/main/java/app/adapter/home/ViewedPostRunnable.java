/*
 * Delayed check that reports a post as viewed. When it runs, it confirms the list's first visible
 * position still equals the one it was created with. If that item is a post that is not an
 * advertisement, it sends a media-activity record built from the stored user details. Scrolling
 * away before it runs means nothing is sent.
 */
package app.adapter.home;

import app.text.util.TextHelper;

import androidx.recyclerview.widget.LinearLayoutManager;

import au.com.dortelio.entity.MediaEntity;

import com.google.gson.JsonObject;

import app.auth.ApiHelper;
import app.auth.PreferenceReader;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ViewedPostRunnable implements Runnable {
    public final int position;
    public final LinearLayoutManager layoutManager;
    public final HomeFragment owner;

    public ViewedPostRunnable(int i, LinearLayoutManager linearLayoutManager,
            HomeFragment homeFragment) {
        this.position = i;
        this.layoutManager = linearLayoutManager;
        this.owner = homeFragment;
    }

    @Override
    public final void run() {
        int i = this.position;
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        HomeFragment homeFragment = this.owner;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        // Compares with the first visible item at run time. For example, if it was created for
        // position 4 and the list now starts at 5, nothing is sent.
        if (i == linearLayoutManager.findFirstVisibleItemPosition()) {
            ArrayList<MediaEntity> items = homeFragment.mItems;
            // mItems must be assigned before this runs; otherwise Kotlin's uninitialized property
            // exception is thrown.
            if (items == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mItems");
                throw null;
            }
            // The bounds check covers a list that has shrunk since the position was taken.
            if (i < items.size()) {
                ArrayList<MediaEntity> items2 = homeFragment.mItems;
                if (items2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mItems");
                    throw null;
                }
                Object obj = items2.get(i);
                Intrinsics.checkNotNullExpressionValue(obj, "mItems[curPos]");
                MediaEntity mediaEntity = (MediaEntity) obj;
                // Advertisements are not reported as post activity
                if (mediaEntity.getMediaType() != null && !Intrinsics.areEqual(mediaEntity.getMediaType(), "Advertisement")) {
                    String id = mediaEntity.getId();
                    Intrinsics.checkNotNullParameter(id, "postId");
                    // The inner object holds the post and user fields, and it is placed under the
                    // "activity" key of an outer object before sending.
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("Token", PreferenceReader.getUserToken());
                    jsonObject.addProperty("UserId", PreferenceReader.getUserId());
                    jsonObject.addProperty("PostId", id);
                    jsonObject.addProperty("UserType", PreferenceReader.getUserType());
                    jsonObject.addProperty("CentreId", PreferenceReader.getCentreId());
                    jsonObject.addProperty("Username", PreferenceReader.getFullName());
                    JsonObject jsonObject2 = new JsonObject();
                    // The request is enqueued and runs asynchronously; its outcome goes to
                    // ActivityPostCallback.
                    TextHelper.addJsonObject(jsonObject2, "activity", jsonObject).dataApi.trackMediaActivity(jsonObject2)
                            .enqueue(new app.auth.ActivityPostCallback());
                }
            }
        }
    }
}
