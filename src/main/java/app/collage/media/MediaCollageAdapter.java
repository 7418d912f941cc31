/*
 * Shows MediaEntity items, each with a thumbnail, a play marker for videos and a checkbox whose
 * state lives on the entity. Each view holder attaches a click listener and a check listener once,
 * at creation. Those listeners read the item at the holder's live position, update its checked
 * flag, and forward events with the getSelectedUrls string to the inherited itemActionListener.
 * clearSelection and getCheckedItems reset or collect the checked flags across all items.
 */
package app.collage.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import app.auth.UiUtils;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.RectangleImageView;

import java.util.ArrayList;
import java.util.List;

public final class MediaCollageAdapter extends BaseRecyclerAdapter {

    /**
     * The context and items go into the base adapter; itemActionListener is an inherited field
     * that the holders' listeners read on every event.
     */
    public MediaCollageAdapter(Context context, ItemActionListener itemActionListener, List<MediaEntity> items) {
        super();
        setContext(context);
        setItems(items);
        this.itemActionListener = itemActionListener;
    }

    @Override
    public int getItemCount() {
        getSelectedUrls();
        return super.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collage, parent, false);

        return new MediaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MediaViewHolder holder = (MediaViewHolder) viewHolder;
        MediaEntity media = (MediaEntity) adapterItems.get(position);
        String url;

        // For a video, every occurrence of "mp4" in the URL is replaced, so ".../clip.mp4" becomes
        // the thumbnail URL ".../clip.jpg".
        if (media.isVideo()) {
            holder.playButton.setVisibility(View.VISIBLE);
            String mediaUrl = media.getMediaUrl();
            url = mediaUrl.replace("mp4", "jpg");
        } else {
            // INVISIBLE rather than GONE keeps the play button's space, so photo and video rows
            // share the same layout geometry.
            holder.playButton.setVisibility(View.INVISIBLE);
            url = media.getMediaUrl();
        }

        // The check listener stays attached on recycled holders. When this call changes the box
        // state, it fires CollageCheckChangeListener, which writes the same value back and calls
        // the item action listener.
        holder.checkBox.setChecked(media.isChecked());

        UiUtils.INSTANCE.loadImageWithSize(getContext(), holder.thumbnail, url, 2);
    }

    /**
     * Unchecks every entity and then redraws all rows. Rebinding sets each box to false, which can
     * fire the check listener for boxes that were checked.
     */
    public final void clearSelection() {
        for (Object item : adapterItems) {
            ((MediaEntity) item).setChecked(false);
        }

        notifyDataSetChanged();
    }

    /**
     * Returns a new list of the checked entities in adapter order, or an empty list when none are
     * checked.
     */
    public final ArrayList<MediaEntity> getCheckedItems() {
        ArrayList<MediaEntity> checkedItems = new ArrayList<>();
        for (Object item : adapterItems) {
            MediaEntity media = (MediaEntity) item;
            if (media.isChecked()) {
                checkedItems.add(media);
            }
        }
        return checkedItems;
    }

    /** Joins the media URLs of all adapter items, separated by commas. */
    public final String getSelectedUrls() {
        List<? extends MediaEntity> items = this.getItems();
        // The separator is empty before the first URL and a comma afterwards, so URLs a and b give
        // "a,b" with no leading or trailing comma. An empty list gives "".
        String separator = "";
        // A null item list returns an empty string before any iteration.
        if (items == null) {
            return "";
        }
        StringBuilder urls = new StringBuilder();
        for (Object item : adapterItems) {
            urls.append(separator);
            urls.append(((MediaEntity) item).getMediaUrl());
            separator = ",";
        }
        return urls.toString();
    }

    /**
     * Looks up its three views once and attaches the two listeners. The listeners keep this
     * holder, so they read its live adapter position rather than a bind-time index.
     */
    public final class MediaViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final ImageView playButton;
        public final CheckBox checkBox;

        public MediaViewHolder(View view) {
            super(view);
            thumbnail = (RectangleImageView) view.findViewById(ViewIds.item_collage_imv_thumb);
            playButton = (ImageView) view.findViewById(ViewIds.item_collage_btn_play);
            checkBox = (CheckBox) view.findViewById(ViewIds.item_collage_cb);

            ((RectangleImageView) view.findViewById(ViewIds.item_collage_imv_thumb))
                    .setOnClickListener(new CollageItemClickListener(MediaCollageAdapter.this, this, view));
            ((CheckBox) view.findViewById(ViewIds.item_collage_cb))
                    .setOnCheckedChangeListener(new CollageCheckChangeListener(MediaCollageAdapter.this, this));
        }
    }
}
