/*
 * Error consumer for saving an injury report. It passes a failed result to the view through
 * onSaveResult, with the throwable's message as the text.
 */
package app.injury.click;

import io.reactivex.rxjava3.functions.Consumer;

public final class InjurySaveErrorConsumer implements Consumer {
    public final InjuryEntityJsonMapper presenter;

    public InjurySaveErrorConsumer(InjuryEntityJsonMapper presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        InjuryEntityJsonMapper presenter = this.presenter;
        Throwable error = (Throwable) value;
        InjuryReportView view = (InjuryReportView) presenter.view;
        if (view != null) {
            // getMessage may return null when the throwable carries no message.
            view.onSaveResult(false, true, error.getMessage());
        }

    }
}
