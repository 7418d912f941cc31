/*
 * Handles a successful market list load: it closes the progress dialog and passes the received
 * list to the view, with the flag the presenter used for the request.
 */
package app.market.list;

import app.mvvm.BasePresenter;
import app.mvvm.BaseView;

import java.util.List;

public final class MarketListConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public MarketListConsumer(MarketListPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public final void accept(Object list) {
        BasePresenter presenter = this.presenter;
        boolean refresh = this.refresh;
        // The result must be a List, or this cast throws before the dialog is closed.
        List items = (List) list;
        // The view is null once the presenter is detached, so both calls are guarded.
        BaseView view = (MarketListView) presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
        MarketListView listView = (MarketListView) presenter.view;
        if (listView != null) {
            listView.showItems(items, refresh);
        }
    }

    public final MarketListPresenter presenter;
    public final boolean refresh;
}
