/*
 * Click handler for the add tile of the media list: it forwards the click to the adapter's item
 * action listener with a null item and position -1.
 */
package app.sell.popup;

import android.view.View;

import app.common.recycler.ItemActionListener;

import kotlin.jvm.internal.Intrinsics;

public final class AddMediaClickListener implements View.OnClickListener {
    public final SellMediaAdapter adapter;

    public AddMediaClickListener(SellMediaAdapter sellMediaAdapter) {
        adapter = sellMediaAdapter;
    }

    @SuppressWarnings({"NullableProblems", "unused"})
    @Override
    public final void onClick(View view) {
        SellMediaAdapter sellMediaAdapter = adapter;
        Intrinsics.checkNotNullParameter(sellMediaAdapter, "this$0");
        ItemActionListener itemActionListener = sellMediaAdapter.itemActionListener;
        // The adapter's listener must be set, or this assertion throws; SellMediaAdapter sets it
        // to its activity in the constructor.
        Intrinsics.checkNotNull(itemActionListener);
        Intrinsics.checkNotNullExpressionValue(view, "it");
        // No media item backs the add tile, so null and -1 stand in for item and position.
        itemActionListener.onItemAction(null, view, -1);
    }
}
