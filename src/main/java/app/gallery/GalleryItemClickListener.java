/*
 * Handles a tap on a gallery thumbnail by flipping its checkbox and updating the item's selected
 * flag. When the adapter's allowSelection flag is set, at most one item stays selected, so the
 * first other selected item is cleared and redrawn. Otherwise several items may be selected, up to
 * a cap read from preferences. A tapped PDF item is also reported to the adapter's action
 * listener.
 */
package app.gallery;


import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;
import android.view.View;

import app.auth.AppPrefs;
import app.common.recycler.ItemActionListener;

import au.com.dortelio.entity.MediaEntity;

import java.util.Iterator;

public final class GalleryItemClickListener implements View.OnClickListener {
    public final GalleryAdapter gallery;
    public final GalleryAdapter.GalleryViewHolder viewHolder;
    public final View itemView;

    public GalleryItemClickListener(GalleryAdapter gallery, GalleryAdapter.GalleryViewHolder viewHolder, View itemView) {
        this.gallery = gallery;
        this.viewHolder = viewHolder;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View it) {
        GalleryAdapter gallery = this.gallery;
        GalleryAdapter.GalleryViewHolder viewHolder = this.viewHolder;
        View itemView = this.itemView;
        Intrinsics.checkNotNullParameter(gallery, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "this$1");
        Intrinsics.checkNotNullParameter(itemView, "$itemView");
        final MediaEntity media = (MediaEntity) gallery.adapterItems.get(viewHolder.getAdapterPosition());
        // The checkbox is flipped first, so every check below reads the state the tap produced.
        viewHolder.checkBox.setChecked(!viewHolder.checkBox.isChecked());
        if (gallery.allowSelection) {
            int idx = 0;
            if (viewHolder.checkBox.isChecked()) {
                // Only one item may be selected: clear the previous selection
                Iterator<MediaEntity> iterator = gallery.adapterItems.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        MediaEntity item = iterator.next();
                        int next = idx + 1;
                        if (item.isSelected()) {
                            item.setSelected(false);
                            // The old row is redrawn, and the scan stops at the first selected
                            // item found, since this mode keeps at most one selected.
                            gallery.notifyItemChanged(idx);
                            break;
                        }
                        idx = next;
                    } else {
                        break;
                    }
                }
            }
            media.setSelected(viewHolder.checkBox.isChecked());
            gallery.notifyItemChanged(viewHolder.getAdapterPosition());
        } else {
            // The count is taken before this item's flag changes. With the cap at 10 and 10
            // already selected, tapping an unselected item checks the box, 10 < 10 fails, the box
            // is unchecked again, and the method returns without reporting a PDF. Unchecking is
            // always allowed.
            int selectedCount = gallery.getSelectedItems().size();
            Intrinsics.checkNotNullParameter("PREF_CONFIG_FEATURE_GALLERY_20", "preName");
            SharedPreferences preferences = AppPrefs.preferences;
            boolean gallery20 = preferences != null ? preferences.getBoolean("PREF_CONFIG_FEATURE_GALLERY_20", false) : false;
            if (selectedCount < (gallery20 ? 20 : 10) || !viewHolder.checkBox.isChecked()) {
                media.setSelected(viewHolder.checkBox.isChecked());
                gallery.updatePadding(media, viewHolder.thumbnail);
            } else {
                viewHolder.checkBox.setChecked(false);
                return;
            }
        }
        if (Intrinsics.areEqual(media.getMediaType(), "pdf")) {
            ItemActionListener itemActionListener = gallery.actionListener;
            if (itemActionListener != null) {
                itemActionListener.onItemAction(media, itemView, 0);
            }
        }
    }
}
