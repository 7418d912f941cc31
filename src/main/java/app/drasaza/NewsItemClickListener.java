/*
 * Forwards a tap on a news row to the adapter's item action listener. It passes the item at the
 * holder's position, the tapped view and action code 0.
 */
package app.drasaza;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mvvm.ui.BaseRecyclerAdapter;

import app.common.recycler.ItemActionListener;

public final class NewsItemClickListener implements View.OnClickListener {
    public final DrasaZaAdapter adapter;

    public final DrasaZaAdapter.NewsViewHolder holder;

    @Override
    public final void onClick(View view) {
        BaseRecyclerAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;

        ItemActionListener itemActionListener;

        // Nothing happens when no listener is set. The position is read at click time, so it
        // reflects moves since the row was bound.
        if ((itemActionListener = adapter.itemActionListener) != null) {
            Object item = adapter.adapterItems.get(holder.getAdapterPosition());
            itemActionListener.onItemAction(item, view, 0);
        }
    }

    public NewsItemClickListener(DrasaZaAdapter adapter, DrasaZaAdapter.NewsViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
