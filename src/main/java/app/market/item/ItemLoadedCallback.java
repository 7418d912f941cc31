/*
 * Success consumer for an item lookup that yields a list: only the first MarketEntity is passed to
 * the detail view, and an empty list produces no call at all.
 */
package app.market.item;

import au.com.dortelio.entity.MarketEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ItemLoadedCallback implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final MarketItemPresenter presenter;

    public ItemLoadedCallback(MarketItemPresenter marketItemPresenter) {
        this.presenter = marketItemPresenter;
    }

    @SuppressWarnings("unused")
    @Override
    public final void accept(Object obj) {
        MarketItemPresenter marketItemPresenter = this.presenter;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(marketItemPresenter, "this$0");
        // Asserted non-null, so a null emission throws here instead of being treated like an empty
        // list.
        Intrinsics.checkNotNullExpressionValue(list, "it");
        if (!list.isEmpty()) {
            MarketItemDetailView marketItemDetailView = (MarketItemDetailView) marketItemPresenter.view;
            if (marketItemDetailView != null) {
                // Elements after index 0 are ignored; a two-element list shows only the first,
                // cast to MarketEntity.
                marketItemDetailView.onItemLoaded((MarketEntity) list.get(0));
            }
        }
    }
}
