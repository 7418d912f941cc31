/*
 * Handles the reply listing posts that a new post can be linked to. It marks as selected the post
 * whose id equals linkTo, clears the mark on every other post, and hands the list to the
 * presenter's view together with isLoadMore. Both the reply and the failure dismiss the progress
 * dialog, and only while a view is still attached.
 */
package app.relatedpost;

import app.network.BaseCallback;

import au.com.dortelio.entity.MediaEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

// Posts a new post can be linked to (posts/related): the one it is linked to now comes checked
public final class RelatedPostsCallback extends BaseCallback<List<MediaEntity>> {
    public final MediaEntity related;
    public final String linkTo;
    public final RelatedPostPresenter presenter;
    public final boolean isLoadMore;

    public RelatedPostsCallback(MediaEntity related, String linkTo, RelatedPostPresenter presenter, boolean isLoadMore) {
        this.related = related;
        this.linkTo = linkTo;
        this.presenter = presenter;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onResponse(Call<List<MediaEntity>> call, Response<List<MediaEntity>> response) {
        RelatedPostView view = presenter.view;
        // A detached view means the screen is gone, so the reply is dropped, and the dialog is
        // left as it is.
        if (view == null) {
            return;
        }
        view.dismissProgressDialog();
        // A null body becomes an empty list, so the view still gets a list to show.
        ArrayList<MediaEntity> posts = response.body() == null ? new ArrayList<>() : new ArrayList<>(response.body());
        for (MediaEntity post : posts) {
            // Every post's flag is set, not only the match: with linkTo "42", only the post with
            // id "42" is selected, and with linkTo null none is.
            post.setSelected(linkTo != null && Objects.equals(post.getId(), linkTo));
        }
        view.showRelatedPosts(posts, isLoadMore);
    }

    @Override
    public void onFailure(Call<List<MediaEntity>> call, Throwable t) {
        // A failure only dismisses the dialog; no message is shown and the list is left unchanged.
        RelatedPostView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }
}
