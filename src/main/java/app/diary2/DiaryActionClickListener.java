/*
 * Forwards a tap on a diary row's post view to the adapter's item action listener, passing the
 * bound item and action code 0.
 */
package app.diary2;

import android.view.View;

import app.common.recycler.ItemActionListener;

import java.util.Objects;

public final class DiaryActionClickListener implements View.OnClickListener {
    public final DiaryAdapter adapter;
    public final DiaryAdapter.ViewHolder holder;

    @Override
    public void onClick(View v) {
        ItemActionListener listener = adapter.itemActionListener;
        // Throws NullPointerException when the adapter has no listener set.
        Objects.requireNonNull(listener);
        Object item = adapter.adapterItems.get(holder.getAdapterPosition());
        listener.onItemAction(item, v, 0);
    }

    public DiaryActionClickListener(DiaryAdapter adapter, DiaryAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
