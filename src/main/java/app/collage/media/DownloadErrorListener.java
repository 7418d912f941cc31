package app.collage.media;

public final class DownloadErrorListener implements l.a.a.e.d {
    public final CollagePresenter presenter;

    public DownloadErrorListener(CollagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Object error) {
        Throwable throwable = (Throwable) error;
        CollageView view = presenter.view;
        if (view != null) {
            String message = throwable.getMessage();
            view.onDownloadFinished(false, message);
        }
    }
}
