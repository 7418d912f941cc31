/*
 * Callable that deletes the directory returned by MediaUploader.getMediaDir(false, ctx). It
 * returns the result of File.delete, or null when no directory is returned. File.delete removes
 * only an empty directory, so a non-empty folder yields false.
 */
package app.splash;

import android.content.Context;

import app.auth.MediaUploader;

import java.io.File;
import java.text.DecimalFormat;
import java.util.concurrent.Callable;

public final class DeleteMediaFolderTask implements Callable<Boolean> {
    @Override
    public final Boolean call() {
        new DecimalFormat("#.##");

        final MediaUploader mediaUploader = new MediaUploader();
        final File mediaFolder = mediaUploader.getMediaDir(false, ctx);

        return mediaFolder == null ? null : mediaFolder.delete();
    }

    public final Context ctx;

    public DeleteMediaFolderTask(final Context ctx) {
        this.ctx = ctx;
    }
}
