/*
 * Error consumer for the injury load that dismisses the progress dialog if the presenter still has
 * a view; the throwable is cast but never used or shown to the user.
 */
package app.injury.click;

import io.reactivex.rxjava3.functions.Consumer;

public final class InjuryLoadErrorConsumer implements Consumer {
    public final InjuryEntityJsonMapper presenter;

    public InjuryLoadErrorConsumer(InjuryEntityJsonMapper presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        InjuryEntityJsonMapper presenter = this.presenter;
        Throwable error = (Throwable) value;
        InjuryReportView view = (InjuryReportView) presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }

    }
}
