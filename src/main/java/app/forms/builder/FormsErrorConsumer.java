/*
 * Error handler for loading the form list. It only closes the progress dialog, and does nothing
 * when the presenter has no view attached.
 */
package app.forms.builder;

public final class FormsErrorConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final FormBuilderPresenter presenter;

    @Override
    public final void accept(Object obj) {
        FormBuilderPresenter formBuilderPresenter = this.presenter;
        Throwable th = (Throwable) obj;
        FormBuilderView formBuilderView = (FormBuilderView) formBuilderPresenter.view;
        if (formBuilderView != null) {
            formBuilderView.dismissProgressDialog();
        }
    }

    public FormsErrorConsumer(FormBuilderPresenter formBuilderPresenter) {
        this.presenter = formBuilderPresenter;
    }
}
