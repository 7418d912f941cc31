/*
 * Forwards a click on a row's edit button to the adapter's item action listener, passing that
 * row's item, the clicked view and its position.
 */
package app.market.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.recycler.ItemActionListener;
import kotlin.jvm.internal.Intrinsics;

public final class EditClickListener implements View.OnClickListener {
    public final MarketListAdapter.MarketViewHolder holder;
    public final MarketListAdapter adapter;

    public EditClickListener(MarketListAdapter adapter, MarketListAdapter.MarketViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        MarketListAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        ItemActionListener itemActionListener = adapter.itemActionListener;
        // The adapter's listener must be set; a null listener fails here instead of inside the
        // call.
        Intrinsics.checkNotNull(itemActionListener);
        // The position is read from the holder at click time, so a recycled holder reports the row
        // it is bound to now.
        itemActionListener.onItemAction(adapter.adapterItems.get(holder.getAdapterPosition()), v, holder.getAdapterPosition());
    }
}
