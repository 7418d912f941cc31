/*
 * Scrolls the market detail activity's ObservableScrollView to horizontal offset 0 and vertical
 * offset 130 pixels when run; like any view change, it must run on the main thread.
 */
package app.market.item;

import androidx.appcompat.app.AppCompatActivity;

import app.resources.ViewIds;

import au.com.dortelio.ui.buyswapsell.details.MarketItemDetailActivity;
import au.com.dortelio.ui.view.ObservableScrollView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToTopRunnable implements Runnable {
    public final MarketItemDetailActivity activity;

    public ScrollToTopRunnable(MarketItemDetailActivity marketItemDetailActivity) {
        this.activity = marketItemDetailActivity;
    }

    @SuppressWarnings("unused")
    @Override
    public final void run() {
        AppCompatActivity appCompatActivity = this.activity;
        int i = MarketItemDetailActivity.DEFAULT_VALUE;
        // The scroll view is looked up on every run, so it must exist in the activity's current
        // layout or the scrollTo call fails on a null view.
        Intrinsics.checkNotNullParameter(appCompatActivity, "this$0");
        ((ObservableScrollView) appCompatActivity.findViewById(ViewIds.market_detail_scroll_view)).scrollTo(0, 130);
    }
}
