/*
 * Forwards a click on a summary row to the adapter's item action listener. It passes the item at
 * the holder's adapter position, the clicked view and that position, and does nothing when no
 * listener is set.
 */
package app.branotor.presenter;

import android.view.View;

import app.common.recycler.ItemActionListener;

public final class AdapterItemClickListener implements View.OnClickListener {
    public final BranoTorAdapter adapter;
    public final BranoTorAdapter.SummaryViewHolder holder;

    @Override
    public final void onClick(View v)
    {
        BranoTorAdapter adapter = this.adapter;
        BranoTorAdapter.SummaryViewHolder holder = this.holder;
        ItemActionListener listener = adapter.itemActionListener;
        if (listener != null) {
            // The position is read when the click happens rather than stored at bind time, so it
            // reflects where the row sits now.
            Object item = adapter.adapterItems.get(holder.getAdapterPosition());
            listener.onItemAction(item, v, holder.getAdapterPosition());
        }

    }

    public AdapterItemClickListener(BranoTorAdapter adapter, BranoTorAdapter.SummaryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
