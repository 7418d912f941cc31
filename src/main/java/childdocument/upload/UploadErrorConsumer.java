/*
 * Error consumer for the add-document request that reports failure through setSaveResult(false);
 * it discards the throwable and does nothing when no view is attached.
 */
package childdocument.upload;

public final class UploadErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final UploadPresenter presenter;

    public UploadErrorConsumer(UploadPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        UploadPresenter presenter = this.presenter;
        Throwable error = (Throwable) value;
        UploadView view = (UploadView) presenter.view;
        if (view != null) {
            view.setSaveResult(false);
        }

    }
}
