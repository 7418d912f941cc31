/*
 * On error, hands the view a null staff list and then closes the progress dialog; each step is
 * skipped when no view is attached.
 */
package app.dalvelix.add.listeners;

import app.mvvm.BaseView;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Handles a failed staff list request.
 */
public class DalveLixErrorCallback implements Consumer {

    private final DalveLixAddPresenter presenter;

    public DalveLixErrorCallback(DalveLixAddPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        // The error value is ignored, and setStaffs receives null, so the view must accept a null
        // list.
        DalveLixAddView view = presenter.view;
        if (view != null) {
            view.setStaffs(null);
        }
        BaseView baseView = presenter.view;
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }
    }
}
