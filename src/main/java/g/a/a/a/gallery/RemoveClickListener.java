/*
 * Removes a tapped media item, compacts the list to filled items, re-adds one empty add slot while
 * the list is under the gallery limit, and redraws the whole list.
 */
package g.a.a.a.gallery;

import android.content.SharedPreferences;
import android.view.View;

import au.com.dortelio.entity.MediaEntity;

import app.auth.AppPrefs;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveClickListener implements View.OnClickListener {
    public final MediaAdapter.MediaViewHolder holder;
    public final MediaAdapter adapter;

    public RemoveClickListener(MediaAdapter.MediaViewHolder mediaViewHolder, MediaAdapter mediaAdapter) {
        holder = mediaViewHolder;
        adapter = mediaAdapter;
    }

    @Override
    public final void onClick(View view) {
        MediaAdapter.MediaViewHolder mediaViewHolder = holder;
        MediaAdapter mediaAdapter = adapter;
        Intrinsics.checkNotNullParameter(mediaViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(mediaAdapter, "this$1");
        // getAdapterPosition is -1 while the holder has no current position, so such taps are
        // ignored.
        if (mediaViewHolder.getAdapterPosition() >= 0) {
            Object obj = mediaAdapter.adapterItems.get(mediaViewHolder.getAdapterPosition());
            Intrinsics.checkNotNullExpressionValue(obj, "adapterItems[adapterPosition]");
            MediaEntity mediaEntity = (MediaEntity) obj;
            // Removing by object drops the first element equal to the tapped one.
            mediaAdapter.adapterItems.remove((Object) mediaEntity);
            // Replacing the items with the filtered list drops every empty slot, so the size below
            // counts only filled items.
            mediaAdapter.setItems(mediaAdapter.getMediaWithThumbnails());
            int size = mediaAdapter.adapterItems.size();
            Intrinsics.checkNotNullParameter("PREF_CONFIG_FEATURE_GALLERY_20", "preName");
            SharedPreferences sharedPreferences = AppPrefs.preferences;
            boolean z = false;
            // The limit is 20 when the stored flag is true and 10 otherwise, including when no
            // preferences are loaded. With a limit of 10 and 9 filled items left, one empty slot
            // is appended, giving 10 rows.
            if (sharedPreferences != null) {
                Intrinsics.checkNotNull(sharedPreferences);
                z = sharedPreferences.getBoolean("PREF_CONFIG_FEATURE_GALLERY_20", false);
            }
            // Keep an empty "add" slot while below the gallery limit.
            if (size < (z ? 20 : 10)) {
                mediaAdapter.adapterItems.add(new MediaEntity());
            }
            // A full refresh is needed because the positions of all rows after the removed one
            // shift.
            mediaAdapter.notifyDataSetChanged();
        }
    }
}
