/*
 * Wraps a single media download as a Callable. Each call creates a new MediaDownloader and returns
 * whatever its download gives for the entity's media URL.
 */
package app.collage.media;

import android.content.Context;

import au.com.dortelio.entity.MediaEntity;

import java.util.concurrent.Callable;

public final class MediaDownloadTask implements Callable {
    public final Context context;
    public final MediaEntity media;

    public MediaDownloadTask(Context context, MediaEntity media) {
        this.context = context;
        this.media = media;
    }

    @Override
    public final Object call() {
        return new MediaDownloader().download(context, media.getMediaUrl());
    }
}
