package app.market.item;

import au.com.dortelio.entity.MarketEntity;

import java.util.List;

import n.o.c.h_2;

public final class ItemLoadedCallback implements l.a.a.e.d {
    public final MarketItemPresenter presenter;

    public ItemLoadedCallback(MarketItemPresenter marketItemPresenter) {
        this.presenter = marketItemPresenter;
    }

    @SuppressWarnings("unused")
    @Override
    public final void a(Object obj) {
        MarketItemPresenter marketItemPresenter = this.presenter;
        List list = (List) obj;
        h_2.e(marketItemPresenter, "this$0");
        h_2.d(list, "it");
        if (!list.isEmpty()) {
            MarketItemDetailView marketItemDetailView = (MarketItemDetailView) marketItemPresenter.view;
            if (marketItemDetailView != null) {
                marketItemDetailView.onItemLoaded((MarketEntity) list.get(0));
            }
        }
    }
}
