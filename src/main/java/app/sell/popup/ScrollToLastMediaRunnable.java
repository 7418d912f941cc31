/*
 * Scrolls the media RecyclerView of the add-sell-item screen to index mMedias.size(), which is the
 * add tile when the adapter is showing mMedias, since that tile follows the last media item.
 */
package app.sell.popup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import au.com.dortelio.ui.buyswapsell.add.AddSellItemActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToLastMediaRunnable implements Runnable {
    public final AddSellItemActivity activity;

    public ScrollToLastMediaRunnable(AddSellItemActivity addSellItemActivity) {
        this.activity = addSellItemActivity;
    }

    @SuppressWarnings("unused")
    @Override
    public final void run() {
        AddSellItemActivity activity = this.activity;
        int i = AddSellItemActivity.DEFAULT_ID;
        // The RecyclerView is looked up on every run, so it must be present in the activity's
        // layout when this runs.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((RecyclerView) activity.findViewById(ViewIds.item_add_sell_item_rv_media)).scrollToPosition(activity.mMedias.size());
    }
}
