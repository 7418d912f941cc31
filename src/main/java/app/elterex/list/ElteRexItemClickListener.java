/*
 * Row click handler: it forwards the item at the holder's current adapter position, the row view
 * and that position to the adapter's ItemActionListener.
 */
package app.elterex.list;

import android.view.View;

import app.common.recycler.ItemActionListener;

public final class ElteRexItemClickListener implements View.OnClickListener {
    public final ElteRexAdapter              adapter;
    public final View                          view;
    public final ElteRexAdapter.ViewHolder   holder;

    public ElteRexItemClickListener(ElteRexAdapter elteRexAdapter, ElteRexAdapter.ViewHolder viewHolder, View view) {
        this.adapter = elteRexAdapter;
        this.holder = viewHolder;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        ItemActionListener listener = adapter.itemActionListener;
        // The position is read when clicked, not when bound, so rows that moved report their
        // current item. The view passed is the row view captured at construction.
        listener.onItemAction(adapter.adapterItems.get(holder.getAdapterPosition()), this.view, holder.getAdapterPosition());
    }
}
