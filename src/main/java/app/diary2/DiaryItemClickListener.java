/*
 * Handles a tap on a whole diary row: toggles the entry's check state in room mode, otherwise
 * forwards the entry to the item action listener with code 0.
 */
package app.diary2;

import android.view.View;

import au.com.dortelio.entity.DiaryEntity;

import app.common.recycler.ItemActionListener;

import java.util.Objects;

public final class DiaryItemClickListener implements View.OnClickListener {
    public final DiaryAdapter adapter;
    public final DiaryAdapter.ViewHolder holder;

    @Override
    public void onClick(View v) {
        if (adapter.showRoom) {
            // In this mode a tap toggles the item's check state
            if (holder.getAdapterPosition() >= 0) {
                DiaryEntity entity = (DiaryEntity) adapter.adapterItems.get(holder.getAdapterPosition());
                entity.setChecked(!entity.isChecked());
                // Rebinding all rows makes the checkbox show the new state.
                adapter.notifyDataSetChanged();
            }
        } else {
            ItemActionListener listener = adapter.itemActionListener;
            Objects.requireNonNull(listener);
            Object item = adapter.adapterItems.get(holder.getAdapterPosition());
            listener.onItemAction(item, v, 0);
        }
    }

    public DiaryItemClickListener(DiaryAdapter adapter, DiaryAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
