/*
 * On a swipe-to-refresh gesture, asks the detail activity's presenter to reload both the status
 * and the messages of the item whose id was captured when the listener was made.
 */
package app.market.item;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.ui.buyswapsell.details.MarketItemDetailActivity;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"UnusedReceiverParameter", "FieldCanBeLocal", "unused", "UnusedVariable"})
public final class RefreshItemListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MarketItemDetailActivity activity;
    // Final, so a refresh always reloads the id given at construction even if the activity later
    // shows another item.
    public final String itemId;

    public RefreshItemListener(MarketItemDetailActivity marketItemDetailActivity, String str) {
        this.activity = marketItemDetailActivity;
        this.itemId = str;
    }

    @Override
    public final void onRefresh() {
        MarketItemDetailActivity marketItemDetailActivity = this.activity;
        String str;
        str = this.itemId;
        int i = MarketItemDetailActivity.DEFAULT_VALUE;
        // getViewModel() is cast to MarketItemPresenter, so the activity must be running with that
        // presenter; the two loads are issued one after the other on it.
        Intrinsics.checkNotNullParameter(marketItemDetailActivity, "this$0");
        ((MarketItemPresenter) marketItemDetailActivity.getViewModel()).loadItemStatus(str);
        ((MarketItemPresenter) marketItemDetailActivity.getViewModel()).loadItemMessages(str);
    }
}
