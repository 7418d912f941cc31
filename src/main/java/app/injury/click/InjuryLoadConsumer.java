/*
 * Consumer for an injury lookup result. It shows the first injury in the list, or null when the
 * list is null or empty, and then dismisses the progress dialog. Each view call is guarded by its
 * own null check on the presenter's view.
 */
package app.injury.click;

import io.reactivex.rxjava3.functions.Consumer;

import au.com.dortelio.entity.InjuryEntity;

import java.util.List;

public final class InjuryLoadConsumer implements Consumer {
    public final InjuryEntityJsonMapper presenter;

    public InjuryLoadConsumer(InjuryEntityJsonMapper presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        InjuryEntityJsonMapper presenter = this.presenter;
        List injuries = (List) value;
        boolean isEmpty;
        // A null list counts as empty, so both null and [] reach showInjury(null). For [a, b] only
        // a is shown and b is ignored.
        if (injuries != null && !injuries.isEmpty()) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        if (!isEmpty) {
            InjuryReportView view = (InjuryReportView) presenter.view;
            if (view != null) {
                view.showInjury((InjuryEntity) injuries.get(0));
            }
        } else {
            InjuryReportView view = (InjuryReportView) presenter.view;
            if (view != null) {
                view.showInjury((InjuryEntity) null);
            }
        }

        // The dialog is dismissed on both branches, and only after the injury has been shown.
        InjuryReportView view = (InjuryReportView) presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }
}
