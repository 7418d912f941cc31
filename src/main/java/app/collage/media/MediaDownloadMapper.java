/*
 * Maps each MediaEntity to a deferred Observable that downloads the entity's media URL when
 * subscribed. The Observable emits the downloader's result once or signals the thrown exception;
 * in RxJava 3 a null result becomes an error.
 */
package app.collage.media;

import android.content.Context;

import au.com.dortelio.entity.MediaEntity;

public final class MediaDownloadMapper implements io.reactivex.rxjava3.functions.Function<MediaEntity, io.reactivex.rxjava3.core.Observable<Object>> {
    public final Context ctx;

    public MediaDownloadMapper(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public final io.reactivex.rxjava3.core.Observable<Object> apply(MediaEntity value) {
        MediaEntity media = value;
        MediaDownloadTask task = new MediaDownloadTask(ctx, media);
        // fromCallable defers the work, so no download starts before subscription, and the thread
        // it runs on is chosen by the subscriber's schedulers.
        return io.reactivex.rxjava3.core.Observable.fromCallable((java.util.concurrent.Callable<Object>) task);
    }
}
