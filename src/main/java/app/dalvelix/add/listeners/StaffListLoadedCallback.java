package app.dalvelix.add.listeners;

import app.mvvm.BaseView;

import java.util.List;

import l.a.a.e.d;

/**
 * Passes the loaded staff list to the view.
 */
public class StaffListLoadedCallback implements d {

    private final DalveLixAddPresenter presenter;

    public StaffListLoadedCallback(DalveLixAddPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Object o) {
        List list = (List) o;
        BaseView baseView = presenter.view;
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }
        DalveLixAddView view = presenter.view;
        if (view != null) {
            view.setStaffs(list);
        }
    }
}
