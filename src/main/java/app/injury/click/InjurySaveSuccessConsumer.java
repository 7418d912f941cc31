/*
 * Success consumer for saving an injury report that reports success to the view with an empty
 * message.
 */
package app.injury.click;

import io.reactivex.rxjava3.functions.Consumer;

import au.com.dortelio.entity.BaseEntity;

public final class InjurySaveSuccessConsumer implements Consumer {
    public final InjuryEntityJsonMapper presenter;

    public InjurySaveSuccessConsumer(InjuryEntityJsonMapper presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        InjuryEntityJsonMapper presenter = this.presenter;
        // The cast only checks the type; none of the entity's fields, including its result, affect
        // the outcome.
        BaseEntity entity = (BaseEntity) value;
        InjuryReportView view = (InjuryReportView) presenter.view;
        if (view != null) {
            view.onSaveResult(true, true, "");
        }

    }
}
