/*
 * Error handler for the document loading stream: it ignores the value it receives and only closes
 * the progress dialog on the presenter's view, if one is attached.
 */
package app.document.detail;

import app.mvvm.BaseView;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorCallback implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final DocumentAckPresenter presenter;

    public ErrorCallback(DocumentAckPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object object) {
        DocumentAckPresenter presenter = this.presenter;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        BaseView view = (DocumentDetailView) presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }
}
