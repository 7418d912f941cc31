/*
 * Forwards a delete tap to the adapter's ItemActionListener with the row's current item, the
 * tapped view and the position.
 */
package app.sytalio;

import android.view.View;

import app.common.recycler.ItemActionListener;

public final class SytalioDeleteClickListener implements View.OnClickListener {
    public final SytalioAdapter adapter;
    public final SytalioAdapter.SytalioViewHolder holder;

    @Override
    public final void onClick(View view) {
        ItemActionListener listener = adapter.itemActionListener;
        // getAdapterPosition is -1 when the row is no longer bound, and the guard drops such taps.
        if (listener != null && holder.getAdapterPosition() >= 0) {
            listener.onItemAction(adapter.getItems().get(holder.getAdapterPosition()), view, holder.getAdapterPosition());
        }
    }

    public SytalioDeleteClickListener(SytalioAdapter adapter, SytalioAdapter.SytalioViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
