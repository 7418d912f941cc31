/*
 * Error consumer that, on any Throwable, calls the detail view's item-loaded handler with null, so
 * that handler must accept null as its failure case.
 */
package app.market.item;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unused")
public final class ItemLoadFailureClearCallback implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final MarketItemPresenter presenter;

    public ItemLoadFailureClearCallback(MarketItemPresenter marketItemPresenter) {
        this.presenter = marketItemPresenter;
    }

    @Override
    public final void accept(Object obj) {
        MarketItemPresenter marketItemPresenter = this.presenter;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(marketItemPresenter, "this$0");
        // Skipped when no view is attached to the presenter at the moment the error is delivered.
        MarketItemDetailView marketItemDetailView = (MarketItemDetailView) marketItemPresenter.view;
        if (marketItemDetailView != null) {
            marketItemDetailView.onItemLoaded(null);
        }
    }
}
