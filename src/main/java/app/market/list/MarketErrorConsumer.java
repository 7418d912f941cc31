/*
 * Handles a failed market list load: it closes the progress dialog and reports a null list to the
 * view, passing the same flag the presenter used for the request.
 */
package app.market.list;

import app.mvvm.BasePresenter;
import app.mvvm.BaseView;

public final class MarketErrorConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {

    public MarketErrorConsumer(MarketListPresenter presenter, boolean append) {
        this.presenter = presenter;
        // The constructor argument named append is kept as refresh and passed unchanged to
        // showItems.
        this.refresh = append;
    }

    @Override
    public final void accept(Object t) {
        BasePresenter presenter = this.presenter;
        boolean refresh = this.refresh;
        // The view is null once the presenter is detached, so each call on it is guarded.
        BaseView view = (MarketListView) presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
        // A failed load is passed on to the view as a null list.
        MarketListView listView = (MarketListView) presenter.view;
        if (listView != null) {
            listView.showItems(null, refresh);
        }
    }

    public final boolean refresh;
    public final MarketListPresenter presenter;
}
