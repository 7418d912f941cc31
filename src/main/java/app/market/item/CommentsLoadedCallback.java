/*
 * Forwards a loaded list of comments straight to the market item detail view, if the presenter
 * still has one attached.
 */
package app.market.item;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unused")
public final class CommentsLoadedCallback implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final MarketItemPresenter presenter;

    public CommentsLoadedCallback(MarketItemPresenter marketItemPresenter) {
        this.presenter = marketItemPresenter;
    }

    @Override
    public final void accept(Object obj) {
        MarketItemPresenter marketItemPresenter = this.presenter;
        // The list is cast without element checks or filtering, so an empty or null list reaches
        // the view as is.
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(marketItemPresenter, "this$0");
        MarketItemDetailView marketItemDetailView = (MarketItemDetailView) marketItemPresenter.view;
        if (marketItemDetailView != null) {
            marketItemDetailView.onCommentsLoaded(list);
        }
    }
}
