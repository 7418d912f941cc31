package app.dalvelix.add.listeners;

import l.a.a.e.d;

/**
 * Reports a failed save.
 */
public class DalveLixSaveErrorCallback implements d {

    private final DalveLixAddPresenter presenter;

    public DalveLixSaveErrorCallback(DalveLixAddPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Object o) {
        DalveLixAddView view = presenter.view;
        if (view != null) {
            view.onSaveResult(false);
        }
    }
}
