package app.splash;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Swallows errors from the media-folder deletion. Because an error consumer is supplied, RxJava
 * does not send them to its global error handler.
 */
public final class DeleteMediaFolderErrorHandler implements Consumer {
    @Override
    public final void accept(Object value) {
        // Errors while deleting the private media folder are ignored.
    }

    public static final DeleteMediaFolderErrorHandler INSTANCE = new DeleteMediaFolderErrorHandler();
}
