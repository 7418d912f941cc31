/*
 * Forwards a tap on a schooling row to the adapter's item action listener, along with the tapped
 * item, the view and the position.
 */
package app.schooling;

import android.view.View;

import app.common.recycler.ItemActionListener;

public final class ItemClickListener implements View.OnClickListener {
    public final SchoolingAdapter adapter;
    public final SchoolingAdapter.SchoolingViewHolder holder;

    public ItemClickListener(SchoolingAdapter schoolingAdapter, SchoolingAdapter.SchoolingViewHolder viewHolder) {
        this.adapter = schoolingAdapter;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The listener and position are read at click time, so recycled rows report the item they
        // currently show.
        ItemActionListener listener = adapter.itemActionListener;
        if (listener != null) {
            Object item = adapter.adapterItems.get(holder.getAdapterPosition());
            listener.onItemAction(item, view, holder.getAdapterPosition());
        }
    }
}
