/*
 * Reloads the market list from the start when the user swipes to refresh, keeping the filter
 * currently set on the listing activity.
 */
package app.market.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.ui.buyswapsell.list.MarketListingActivity;

public final class MarketRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MarketListingActivity activity;

    public MarketRefreshListener(MarketListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        MarketListingActivity activity = this.activity;
        int defaultValue = MarketListingActivity.DEFAULT_VALUE;
        // Mask 5 applies the defaults for refresh and offset, so this call becomes
        // loadMarkets(false, activity.filter, 0) on the activity's presenter.
        MarketListPresenter.loadMarkets$default(activity.getViewModel(), false, activity.filter, 0, 5);
    }
}
