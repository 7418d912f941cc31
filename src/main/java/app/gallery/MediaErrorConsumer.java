/*
 * Error handler for a gallery media load: for any error it calls showMedia with null on the
 * presenter's view when one is attached, and does nothing otherwise.
 */
package app.gallery;

import kotlin.jvm.internal.Intrinsics;
public final class MediaErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final GalleryPresenter presenter;

    public MediaErrorConsumer(GalleryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object t) {
        GalleryPresenter presenter = this.presenter;
        Throwable error = (Throwable) t;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        GalleryView view = presenter.view;
        if (view != null) {
            view.showMedia(null);
        }
    }
}
