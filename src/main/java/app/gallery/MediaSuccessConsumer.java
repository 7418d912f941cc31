/*
 * Success handler for a gallery media load: casts the emitted value to a list of MediaEntity and
 * passes it to showMedia on the presenter's view, doing nothing when no view is attached.
 */
package app.gallery;


import kotlin.jvm.internal.Intrinsics;
import au.com.dortelio.entity.MediaEntity;

import java.util.List;

public final class MediaSuccessConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final GalleryPresenter presenter;

    public MediaSuccessConsumer(GalleryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object media) {
        GalleryPresenter presenter = this.presenter;
        List<MediaEntity> list = (List<MediaEntity>) media;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        GalleryView view = presenter.view;
        if (view != null) {
            view.showMedia(list);
        }
    }
}
