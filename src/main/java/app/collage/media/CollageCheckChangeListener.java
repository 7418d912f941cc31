/*
 * Writes a checkbox toggle back into the media item at the holder's current adapter position, then
 * notifies the adapter's item action listener. The listener receives the string from
 * getSelectedUrls, the checkbox and that position. One instance is attached to each view holder
 * when the holder is created.
 */
package app.collage.media;

import android.widget.CompoundButton;

import app.common.recycler.ItemActionListener;

import au.com.dortelio.entity.MediaEntity;

public final class CollageCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MediaCollageAdapter adapter;
    public final MediaCollageAdapter.MediaViewHolder holder;

    public CollageCheckChangeListener(MediaCollageAdapter adapter, MediaCollageAdapter.MediaViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
        ((MediaEntity) adapter.adapterItems.get(holder.getAdapterPosition())).setChecked(isChecked);
        ItemActionListener listener = adapter.itemActionListener;
        String urls = adapter.getSelectedUrls();
        listener.onItemAction(urls, checkbox, holder.getAdapterPosition());
    }
}
