/*
 * Error handler for report loading. It closes the view's progress dialog if a view is attached and
 * shows no message.
 */
package app.listener.temperature;
import io.reactivex.rxjava3.functions.Consumer;

public final class ReportLoadErrorConsumer implements Consumer {

    private final ReportPresenter presenter;

    public ReportLoadErrorConsumer(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        Throwable t = Throwable.class.cast(o);
        ReportView view = presenter.getView();
        if (view != null) view.dismissProgressDialog();
    }
}
