/*
 * On success, closes the progress dialog and then gives the loaded list to the view; each step
 * runs only when a view is attached.
 */
package app.dalvelix.add.listeners;

import app.mvvm.BaseView;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Passes the loaded staff list to the view.
 */
public class StaffListLoadedCallback implements Consumer {

    private final DalveLixAddPresenter presenter;

    public StaffListLoadedCallback(DalveLixAddPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        // The result must be a List; its element type is not checked here.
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
