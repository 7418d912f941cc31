/*
 * Reacts to any save error by sending a false save result to the attached view; the error itself
 * is not inspected.
 */
package app.dalvelix.add.listeners;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Reports a failed save.
 */
public class DalveLixSaveErrorCallback implements Consumer {

    private final DalveLixAddPresenter presenter;

    public DalveLixSaveErrorCallback(DalveLixAddPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        DalveLixAddView view = presenter.view;
        // With no view attached, the failure is dropped silently.
        if (view != null) {
            view.onSaveResult(false);
        }
    }
}
