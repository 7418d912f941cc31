package app.market.item;

import n.o.c.h_2;

@SuppressWarnings("unused")
public final class ItemLoadFailureCallback implements l.a.a.e.d {
    public final MarketItemPresenter presenter;

    public ItemLoadFailureCallback(MarketItemPresenter marketItemPresenter) {
        this.presenter = marketItemPresenter;
    }

    @Override
    public final void a(Object obj) {
        MarketItemPresenter marketItemPresenter = this.presenter;
        Throwable th = (Throwable) obj;
        h_2.e(marketItemPresenter, "this$0");
        MarketItemDetailView marketItemDetailView = (MarketItemDetailView) marketItemPresenter.view;
        if (marketItemDetailView != null) {
            marketItemDetailView.onCommentsLoaded(null);
        }
    }
}
