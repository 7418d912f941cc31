package app.gallery;

import static n.o.c.h_2.e;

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
        e(presenter, "this$0");
        GalleryView view = presenter.view;
        if (view != null) {
            view.showMedia(list);
        }
    }
}
