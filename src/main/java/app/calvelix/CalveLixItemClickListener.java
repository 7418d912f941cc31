/*
 * Forwards a tap on a news row to the adapter's item action listener, passing the item at the
 * holder's current adapter position, the tapped view and action code 0.
 */
package app.calvelix;

import android.view.View;

import app.common.recycler.ItemActionListener;

public final class CalveLixItemClickListener implements View.OnClickListener {

    public final CalveLixAdapter adapter;
    public final CalveLixAdapter.CalveLixViewHolder holder;

    public CalveLixItemClickListener(final CalveLixAdapter adapter, final CalveLixAdapter.CalveLixViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;

    }

    @Override
    public final void onClick(final View view) {
        final ItemActionListener listener = this.adapter.itemActionListener;
        if (listener != null) {
            // The position is read when the tap happens, so it reflects any moves since the holder
            // was bound.
            final Object item = this.adapter.adapterItems.get(this.holder.getAdapterPosition());
            listener.onItemAction(item, view, 0);
        }
    }
}
