package childdocument.upload;

public final class UploadErrorConsumer implements l.a.a.e.d {
    public final UploadPresenter presenter;

    public UploadErrorConsumer(UploadPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void a(Object value) {
        UploadPresenter presenter = this.presenter;
        Throwable error = (Throwable) value;
        UploadView view = (UploadView) presenter.view;
        if (view != null) {
            view.setSaveResult(false);
        }

    }
}
