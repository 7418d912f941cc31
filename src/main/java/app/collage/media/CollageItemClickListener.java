/*
 * Handles a tap on a collage thumbnail by looking up the media at the holder's current adapter
 * position and forwarding it to the adapter's item action listener. A video is forwarded as the
 * MediaEntity itself, and any other media as the adapter's joined URL string, so the listener must
 * tell the cases apart by argument type.
 */
package app.collage.media;

import android.view.View;

import au.com.dortelio.entity.MediaEntity;

public final class CollageItemClickListener implements View.OnClickListener {
    public final MediaCollageAdapter adapter;
    public final MediaCollageAdapter.MediaViewHolder holder;
    /**
     * This is the item's root view, captured when the holder was built; it is passed to the
     * listener instead of the clicked view v.
     */
    public final View view;

    public CollageItemClickListener(MediaCollageAdapter adapter, MediaCollageAdapter.MediaViewHolder holder,
                                    View view) {
        this.adapter = adapter;
        this.holder = holder;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        MediaEntity media = (MediaEntity) adapter.adapterItems.get(holder.getAdapterPosition());
        if (media.isVideo()) {
            adapter.itemActionListener.onItemAction(media, view, holder.getAdapterPosition());
        } else {
            adapter.itemActionListener.onItemAction(adapter.getSelectedUrls(), view, holder.getAdapterPosition());
        }
    }
}
