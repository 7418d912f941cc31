package app.market.item;

import java.util.List;

import n.o.c.h_2;

@SuppressWarnings("unused")
public final class CommentsLoadedCallback implements l.a.a.e.d {
    public final MarketItemPresenter presenter;

    public CommentsLoadedCallback(MarketItemPresenter marketItemPresenter) {
        this.presenter = marketItemPresenter;
    }

    @Override
    public final void a(Object obj) {
        MarketItemPresenter marketItemPresenter = this.presenter;
        List list = (List) obj;
        h_2.e(marketItemPresenter, "this$0");
        MarketItemDetailView marketItemDetailView = (MarketItemDetailView) marketItemPresenter.view;
        if (marketItemDetailView != null) {
            marketItemDetailView.onCommentsLoaded(list);
        }
    }
}
