/*
 * Counts successful media downloads in a shared integer holder and reports success to the
 * presenter's view once the count equals the media list size. Each emitted result increments the
 * counter once.
 */
package app.collage.media;

import java.util.List;

import kotlin.jvm.internal.Ref;

public final class DownloadCountListener implements io.reactivex.rxjava3.functions.Consumer {
    public final Ref.IntRef downloaded;
    public final List mediaList;
    public final CollagePresenter presenter;

    public DownloadCountListener(Ref.IntRef downloaded, List mediaList, CollagePresenter presenter) {
        this.downloaded = downloaded;
        this.mediaList = mediaList;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object result) {
        // With a pre-increment and three items, the third result makes count 3 and triggers the
        // report; any later result gives a larger count and reports nothing.
        int count = ++downloaded.element;
        // all media items have been downloaded
        if (count == mediaList.size()) {
            CollageView view = presenter.view;
            if (view != null) {
                view.onDownloadFinished(true, "");
            }
        }
    }
}
