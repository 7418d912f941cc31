/*
 * RxJava consumer that hands a loaded list of users to the presenter's injury report view, and
 * delivers nothing when the presenter holds no view.
 */
package app.injury.click;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class InjuryListConsumer implements Consumer {
    public final InjuryEntityJsonMapper presenter;

    public InjuryListConsumer(InjuryEntityJsonMapper presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        InjuryEntityJsonMapper presenter = this.presenter;
        // The raw Object is cast without a check, so a value that is not a List throws
        // ClassCastException inside the subscriber.
        List users = (List) value;
        InjuryReportView view = (InjuryReportView) presenter.view;
        if (view != null) {
            view.showUsers(users);
        }

    }
}
