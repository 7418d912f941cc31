/*
 * Background task that downloads the fragment's media through its host activity and returns the
 * downloader's result, which SaveResultCallback casts to Boolean.
 */
package app.preview.media;

import app.collage.media.MediaDownloader;

import java.util.concurrent.Callable;

public final class SaveMediaCallable implements Callable {
    public final PreviewMediaFragment activity;

    @Override
    public final Object call() {
        final PreviewMediaFragment fragment = this.activity;
        return new MediaDownloader().download(fragment.getBaseActivity(), fragment.media);
    }

    public SaveMediaCallable(PreviewMediaFragment previewMediaFragment) {
        this.activity = previewMediaFragment;
    }
}
