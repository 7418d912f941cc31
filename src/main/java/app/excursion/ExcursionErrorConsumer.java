/*
 * RxJava consumer for the error path. It ignores the error value and only closes the progress
 * dialog of the current excursion view, when one is present.
 */
package app.excursion;

public final class ExcursionErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public ExcursionErrorConsumer(final ExcursionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        final ExcursionView view = presenter.getView();
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    public final ExcursionPresenter presenter;
}
