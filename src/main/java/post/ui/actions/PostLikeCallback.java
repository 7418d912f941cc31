/*
 * Applies the server's like state to the local media after a like request and always notifies the
 * PostActionCallback. When the body is null, the media is left unchanged but onLikesUpdated still
 * runs with the stored position.
 */
package post.ui.actions;

import au.com.dortelio.entity.MediaEntity;

import app.network.BaseCallback;

import java.util.Collection;

import retrofit2.Call;
import retrofit2.Response;

public final class PostLikeCallback extends BaseCallback<MediaEntity> {
    public final PostActionCallback callback;
    public final int position;
    public final MediaEntity media;

    public PostLikeCallback(MediaEntity mediaEntity, PostActionCallback postActionCallback, int i) {
        this.media = mediaEntity;
        this.callback = postActionCallback;
        this.position = i;
    }

    @Override
    public void onResponse(Call<MediaEntity> call, Response<MediaEntity> response) {
        MediaEntity mediaEntity = response.body();
        if (mediaEntity != null) {
            MediaEntity mediaEntity2 = this.media;
            // The like count is always copied from a non-null reply, while liked-by is copied only
            // when the reply has a non-null list, so an earlier list survives.
            mediaEntity2.setLikes(mediaEntity.getTotalLikes());
            Collection likedBy = mediaEntity.getLikedBy();
            if (likedBy != null) {
                this.media.setLikedBy(mediaEntity.getLikedBy());
            }
        }
        // Runs on every response, so the caller refreshes even when the body was null.
        this.callback.onLikesUpdated(this.media, this.position);
    }
}
