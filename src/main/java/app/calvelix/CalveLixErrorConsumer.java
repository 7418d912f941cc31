/*
 * Error handler for the news request that ignores the error itself and only hides the progress
 * dialog, and only when the presenter still has a view attached.
 */
package app.calvelix;

public final class CalveLixErrorConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {

    public final CalveLixPresenter presenter;

    public CalveLixErrorConsumer(final CalveLixPresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public final void accept(final Object o) {
        final CalveLixView baseView = (CalveLixView) this.presenter.view;
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }
    }

    }
