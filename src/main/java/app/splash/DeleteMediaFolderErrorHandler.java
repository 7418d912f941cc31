package app.splash;

public final class DeleteMediaFolderErrorHandler implements l.a.a.e.d {
    @Override
    public final void a(Object value) {
        // Errors while deleting the private media folder are ignored.
    }

    public static final DeleteMediaFolderErrorHandler INSTANCE = new DeleteMediaFolderErrorHandler();
}
