/*
 * Reports the outcome of a delete-post request to the PostActionCallback with the media and
 * position stored at construction. Success is true only when the body is non-null and its result
 * equals "post_deleted". A null body reports false.
 */
package post.ui.actions;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.MediaEntity;

import app.network.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class PostDeleteCallback extends BaseCallback<BaseEntity> {
    public final PostActionCallback callback;
    public final MediaEntity media;
    public final int position;

    public PostDeleteCallback(PostActionCallback postActionCallback, MediaEntity mediaEntity, int i) {
        this.callback = postActionCallback;
        this.media = mediaEntity;
        this.position = i;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        PostActionCallback postActionCallback = this.callback;
        MediaEntity mediaEntity = this.media;
        int i = this.position;
        BaseEntity body = response.body();
        postActionCallback.onDeleteResult(mediaEntity, i, body != null && Intrinsics.areEqual(body.getResult(), "post_deleted"));
    }
}
