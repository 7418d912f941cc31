/*
 * Forwards a click on a settings row to the adapter's actionListener with the row's SettingEntity
 * and action code 0; the item is looked up from the holder's position at click time so it matches
 * the row currently shown.
 */
package app.attendance2;

import android.view.View;

import app.common.recycler.ItemActionListener;
import au.com.dortelio.entity.SettingEntity;

public final class SettingItemClickListener implements View.OnClickListener {
    public final SettingListAdapter adapter;
    public final SettingListAdapter.SettingViewHolder holder;

    @Override
    public final void onClick(View view) {
        Object item = adapter.adapterItems.get(holder.getAdapterPosition());
        SettingEntity entity = (SettingEntity) item;
        ItemActionListener listener = adapter.actionListener;
        listener.onItemAction(entity, view, 0);
    }

    public SettingItemClickListener(SettingListAdapter adapter, SettingListAdapter.SettingViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
