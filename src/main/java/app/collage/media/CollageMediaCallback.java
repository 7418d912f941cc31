/*
 * Delivers the result of a media-list request to the presenter's current view, passing on
 * unchanged the refresh flag given at construction. A response body goes to showMediaList as it
 * is, and a failure first runs the base callback handling and then reports null. Both paths skip
 * the view when none is attached.
 */
package app.collage.media;

import app.network.BaseCallback;

import au.com.dortelio.entity.MediaEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public final class CollageMediaCallback extends BaseCallback<List<MediaEntity>> {
    public final CollagePresenter presenter;
    public final boolean refresh;

    public CollageMediaCallback(CollagePresenter presenter, boolean refresh) {
        super();
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(Call<List<MediaEntity>> call, Response<List<MediaEntity>> response) {
        CollageView view = presenter.view;
        if (view != null) {
            // The cast requires the deserialized list to be an ArrayList. An unsuccessful response
            // has a null body, which reaches the view the same way as a failure does.
            view.showMediaList((ArrayList<MediaEntity>) response.body(), refresh);
        }
    }

    @Override
    public void onFailure(Call<List<MediaEntity>> call, Throwable t) {
        super.onFailure(call, t);
        CollageView view = presenter.view;
        if (view != null) {
            view.showMediaList(null, refresh);
        }
    }
}
