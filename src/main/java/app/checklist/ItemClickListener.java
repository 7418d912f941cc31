/*
 * Forwards a tap on a checklist-type row to the adapter's item action listener, passing the row's
 * item, the tapped view and action 0.
 */
package app.checklist;

import android.view.View;

import app.common.recycler.ItemActionListener;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final ChecklistTypeAdapter adapter;
    public final ChecklistTypeAdapter.TypeViewHolder holder;

    public ItemClickListener(ChecklistTypeAdapter adapter, ChecklistTypeAdapter.TypeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ItemActionListener listener = adapter.itemActionListener;
        // If no listener is set, this throws instead of ignoring the tap.
        Intrinsics.checkNotNull(listener);
        Object item = adapter.adapterItems.get(holder.getAdapterPosition());
        listener.onItemAction(item, view, 0);
    }
}
