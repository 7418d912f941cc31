/*
 * Success consumer for the add-document request. It reports success only when the entity's result
 * equals the exact string document_added; any other result, including null, is reported as a
 * failure.
 */
package childdocument.upload;

import au.com.dortelio.entity.BaseEntity;

import java.util.Objects;

public final class UploadSuccessConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final UploadPresenter presenter;

    public UploadSuccessConsumer(UploadPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        UploadPresenter presenter = this.presenter;
        BaseEntity entity = (BaseEntity) value;
        UploadView view = (UploadView) presenter.view;
        if (view != null) {
            view.setSaveResult(Objects.equals(entity.getResult(), "document_added"));
        }

    }
}
