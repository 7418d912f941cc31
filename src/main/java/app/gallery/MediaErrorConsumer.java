package app.gallery;

import static n.o.c.h_2.e;

public final class MediaErrorConsumer implements l.a.a.e.d {
    public final GalleryPresenter presenter;

    public MediaErrorConsumer(GalleryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Object t) {
        GalleryPresenter presenter = this.presenter;
        Throwable error = (Throwable) t;
        e(presenter, "this$0");
        GalleryView view = presenter.view;
        if (view != null) {
            view.showMedia(null);
        }
    }
}
