/*
 * Error handler for loading form details that behaves like DetailsErrorConsumer: it closes the
 * progress dialog when a view is attached and does nothing else.
 */
package app.forms.details;

public final class DetailsLoadErrorConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final FormDetailsPresenter presenter;

    @Override
    public final void accept(Object obj) {
        FormDetailsPresenter formDetailsPresenter = this.presenter;
        Throwable th = (Throwable) obj;
        FormDetailsView formDetailsView = (FormDetailsView) formDetailsPresenter.view;
        if (formDetailsView != null) {
            formDetailsView.dismissProgressDialog();
        }
    }

    public DetailsLoadErrorConsumer(FormDetailsPresenter formDetailsPresenter) {
        this.presenter = formDetailsPresenter;
    }
}
