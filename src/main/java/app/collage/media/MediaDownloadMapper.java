package app.collage.media;

import android.content.Context;

import au.com.dortelio.entity.MediaEntity;

public final class MediaDownloadMapper implements io.reactivex.rxjava3.functions.Function {
    public final Context ctx;

    public MediaDownloadMapper(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public final Object apply(Object value) {
        MediaEntity media = (MediaEntity) value;
        MediaDownloadTask task = new MediaDownloadTask(ctx, media);
        return new l.a.a.f.d.b.h_2<>(task);
    }
}
