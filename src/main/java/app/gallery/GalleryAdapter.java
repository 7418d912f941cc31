/*
 * Shows media items in a RecyclerView. Each row gets an icon or a loaded thumbnail chosen by media
 * type, a display name, a readable file size and a checkbox that mirrors the item's selected flag.
 * Selection state lives on the MediaEntity objects themselves, so getSelectedItems scans the whole
 * list on every call, and onBindViewHolder and updatePadding read that same flag. Every holder
 * comes from one layout, and taps on its thumbnail go to a GalleryItemClickListener that is given
 * both the adapter and the holder.
 */
package app.gallery;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import app.auth.AppPrefs;
import app.auth.UiUtils;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.kindalin.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class GalleryAdapter extends BaseRecyclerAdapter<MediaEntity> {
    public final ItemActionListener actionListener;

    public final boolean allowSelection;

    /**
     * Context and items go to the base adapter through its setters before the two final fields are
     * assigned, and byMultiChoice is stored as allowSelection.
     */
    public GalleryAdapter(Context ctx, List<MediaEntity> items, boolean byMultiChoice, ItemActionListener actionListener) {

        this.setContext(ctx);
        this.setItems(items);
        this.actionListener = actionListener;
        this.allowSelection = byMultiChoice;
    }

    @Override
    public long getItemId(int position) {
        // The item's date doubles as its stable id, so two items with the same date report the
        // same id.
        return ((MediaEntity) adapterItems.get(position)).getDate();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        GalleryViewHolder galleryHolder = (GalleryViewHolder) holder;
        MediaEntity currentItem = (MediaEntity) adapterItems.get(position);
        // The title falls back to the data path with everything up to and including the first
        // slash removed. For example, "DCIM/a.jpg" becomes "a.jpg" and "/storage/a.mp3" becomes
        // "storage/a.mp3". A path with no slash gives indexOf -1, plus 1 is 0, so the whole path
        // is kept. With neither a title nor data, the title is "".
        String title = TextUtils.isEmpty(currentItem.getTitle())
                ? TextUtils.isEmpty(currentItem.getData())
                ? ""
                : currentItem.getData().substring(currentItem.getData().indexOf("/") + 1)
                : currentItem.getTitle();
        String type = currentItem.getMediaType();
        // A null or unrecognised type matches no case, so the holder's views keep whatever an
        // earlier bound item left in them.
        if (type != null) {
            switch (type) {
                case "audio":
                    // Audio and pdf rows use a fixed centred icon and show the name only when the
                    // title is non-empty.
                    galleryHolder.playButton.setVisibility(View.GONE);
                    galleryHolder.thumbnail.setImageResource(R.drawable.ic_media_mp3);
                    galleryHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER);
                    galleryHolder.nameView.setVisibility(title.length() == 0 ? View.GONE : View.VISIBLE);
                    break;
                case "pdf":
                    galleryHolder.playButton.setVisibility(View.GONE);
                    galleryHolder.thumbnail.setImageResource(R.drawable.ic_media_pdf);
                    galleryHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER);
                    galleryHolder.nameView.setVisibility(title.length() == 0 ? View.GONE : View.VISIBLE);
                    break;
                case "image":
                    // Images and videos load a cropped thumbnail through UiUtils and hide the
                    // name. Only video shows the play overlay.
                    galleryHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    galleryHolder.playButton.setVisibility(View.GONE);
                    UiUtils.INSTANCE.loadMediaThumbnail(getContext(), galleryHolder.thumbnail, currentItem, false, true);
                    galleryHolder.nameView.setVisibility(View.GONE);
                    break;
                case "video":
                    galleryHolder.playButton.setVisibility(View.VISIBLE);
                    galleryHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    UiUtils.INSTANCE.loadMediaThumbnail(getContext(), galleryHolder.thumbnail, currentItem, false, true);
                    galleryHolder.nameView.setVisibility(View.GONE);
                    break;
            }
        }

        // Caps the selection. With the gallery-20 preference off and 11 items selected, 11 > 10,
        // so the item being bound is deselected. With the preference on, the limit is 20. Only the
        // item bound at that moment is cleared, and the checkbox and padding below reflect that.
        int itemCount = getSelectedItems().size();
        SharedPreferences preferences = AppPrefs.preferences;
        boolean gallery20Enabled = preferences != null
                && preferences.getBoolean("PREF_CONFIG_FEATURE_GALLERY_20", false);
        if (itemCount > (gallery20Enabled ? 20 : 10)) {
            currentItem.setSelected(false);
        }

        // The "#.##" pattern keeps at most two decimals and drops trailing zeros. For example,
        // 1536 gives "1.5 KB", and 500 gives "500 B". Exactly 1048576 is not greater than a
        // megabyte, so it shows as "1024 KB".
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        String fileSize;
        double size = currentItem.getSize();
        if (size > 1024 * 1024) {
            fileSize = decimalFormat.format((double) size / (1024 * 1024)) + " MB";
        } else if (size > 1024) {
            fileSize = decimalFormat.format((double) size / 1024) + " KB";
        } else {
            fileSize = decimalFormat.format((double) size) + " B";
        }
        galleryHolder.sizeView.setText(fileSize);
        galleryHolder.nameView.setText(title);
        galleryHolder.checkBox.setChecked(currentItem.isSelected());
        updatePadding(currentItem, galleryHolder.thumbnail);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without attaching it to the parent, because RecyclerView adds it
        // itself.
        return new GalleryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false));
    }

    public final List<MediaEntity> getSelectedItems() {
        // Builds a new list on every call, in adapter order, and returns an empty list when
        // nothing is selected.
        List<MediaEntity> selectedItems = new ArrayList<>();
        for (Object item : adapterItems) {
            MediaEntity media = (MediaEntity) item;
            if (media.isSelected()) selectedItems.add(media);
        }
        return selectedItems;
    }

    public final void updatePadding(MediaEntity item, ImageView imageView) {
        // Selected items get an inset on every side of the thumbnail, and unselected items get no
        // padding. This has to be reapplied on every bind because holders are reused.
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.gallery_image_selected_padding);
        if (item.isSelected())
            imageView.setPadding(padding, padding, padding, padding);
        else
            imageView.setPadding(0, 0, 0, 0);
    }

    /**
     * Inner rather than static, so the click listener can be handed the enclosing adapter through
     * GalleryAdapter.this.
     */
    public final class GalleryViewHolder extends RecyclerView.ViewHolder {
        public ImageView playButton;

        public ImageView thumbnail;

        public CheckBox checkBox;

        public TextView nameView;

        public TextView sizeView;

        public GalleryViewHolder(View view) {
            super(view);
            playButton = view.findViewById(ViewIds.item_gallery_btn_play);
            thumbnail = view.findViewById(ViewIds.item_gallery_imv_thumb);
            checkBox = view.findViewById(ViewIds.item_gallery_cb);
            nameView = view.findViewById(ViewIds.item_gallery_tv_name);
            sizeView = view.findViewById(ViewIds.item_gallery_tv_size);
            // The listener is given the adapter, this holder and the row's root view.
            view.findViewById(ViewIds.item_gallery_imv_thumb)
                    .setOnClickListener(new GalleryItemClickListener(GalleryAdapter.this, this, view));
            sizeView.setVisibility(View.VISIBLE);
        }
    }
}
