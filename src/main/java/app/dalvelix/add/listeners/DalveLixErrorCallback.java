package app.dalvelix.add.listeners;

import app.mvvm.BaseView;

import l.a.a.e.d;

/**
 * Handles a failed staff list request.
 */
public class DalveLixErrorCallback implements d {

    private final DalveLixAddPresenter presenter;

    public DalveLixErrorCallback(DalveLixAddPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Object o) {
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
