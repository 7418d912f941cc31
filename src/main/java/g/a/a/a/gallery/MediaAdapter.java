/*
 * Drives a RecyclerView of editable media slots. An item with a thumbnail is a filled slot, and an
 * item without one is an empty slot that shows only an add button. Filled slots show a preview and
 * a remove button, plus either a document icon with a name or a cropped thumbnail with an optional
 * play icon, depending on media type. The context must implement both ItemActionListener and
 * ItemClickListener: the add button reports through the first, and a touch-down on a preview
 * starts a drag through the second, after which onItemMove reorders adapterItems. Remove clicks
 * rebuild the list through RemoveClickListener.
 */
package g.a.a.a.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.UiUtils;
import app.ui.touch.ItemClickListener;
import app.ui.touch.ItemTouchAdapter;
import app.ui.touch.ItemTouchViewHolder;
import app.common.recycler.ItemActionListener;
import app.resources.ViewIds;
import app.text.util.TextHelper;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.RectangleImageView;

import app.mvvm.ui.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MediaAdapter extends BaseRecyclerAdapter<MediaEntity> implements ItemTouchAdapter {
    /**
     * The context viewed as an ItemClickListener; MediaTouchListener calls its startDrag.
     */
    public final ItemClickListener listener;

    /**
     * Holds one row's views and attaches the add and remove click listeners once, when the holder
     * is created, so rebinding never replaces them.
     */
    public final class MediaViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        public ImageView preview;
        public ImageView addButton;
        public ImageView removeButton;
        public ImageView playIcon;
        public TextView nameText;

        public MediaViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(MediaAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "itemView");
            // The preview and add button are RectangleImageView in the layout but are kept as
            // plain ImageView. A failed lookup fails here at creation rather than later at bind
            // time.
            RectangleImageView rectangleImageView = (RectangleImageView) view.findViewById(ViewIds.item_edit_media_imv_preview);
            Intrinsics.checkNotNullExpressionValue(rectangleImageView, "itemView.item_edit_media_imv_preview");
            preview = rectangleImageView;
            RectangleImageView rectangleImageView2 = (RectangleImageView) view.findViewById(ViewIds.item_edit_media_btn_add);
            Intrinsics.checkNotNullExpressionValue(rectangleImageView2, "itemView.item_edit_media_btn_add");
            addButton = rectangleImageView2;
            ImageView imageView = (ImageView) view.findViewById(ViewIds.item_edit_media_btn_remove);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.item_edit_media_btn_remove");
            removeButton = imageView;
            ImageView imageView2 = (ImageView) view.findViewById(ViewIds.item_edit_media_play);
            Intrinsics.checkNotNullExpressionValue(imageView2, "itemView.item_edit_media_play");
            playIcon = imageView2;
            CustomClickTextView customClickTextView = (CustomClickTextView) view.findViewById(ViewIds.item_edit_media_tv_name);
            Intrinsics.checkNotNullExpressionValue(customClickTextView, "itemView.item_edit_media_tv_name");
            nameText = customClickTextView;
            ((RectangleImageView) view.findViewById(ViewIds.item_edit_media_btn_add)).setOnClickListener(new MediaClickListener(MediaAdapter.this));
            ((ImageView) view.findViewById(ViewIds.item_edit_media_btn_remove)).setOnClickListener(new RemoveClickListener(this, MediaAdapter.this));
        }

        @Override
        public void onItemSelected() {
            // Drag feedback: while the row is selected, the preview is inset by the same padding
            // on all four sides, and onItemClear sets it back to zero.
            int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(R.dimen.gallery_image_selected_padding);
            this.preview.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
        }

        @Override
        public void onItemClear() {
            this.preview.setPadding(0, 0, 0, 0);
        }
    }

    public MediaAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        setContext(context);
        // Both casts throw ClassCastException unless the context implements these interfaces.
        itemActionListener = (ItemActionListener) context;
        listener = (ItemClickListener) context;
    }

    @Override
    public boolean onItemMove(int i, int i2) {
        // i is the from position and i2 the to position.
        Object obj = adapterItems.get(i2);
        Intrinsics.checkNotNullExpressionValue(obj, "adapterItems[toPosition]");
        MediaEntity mediaEntity = (MediaEntity) obj;
        Object obj2 = adapterItems.get(i);
        Intrinsics.checkNotNullExpressionValue(obj2, "adapterItems[fromPosition]");
        MediaEntity mediaEntity2 = (MediaEntity) obj2;
        // Only items that both have a thumbnail are swapped.
        String thumbnail = mediaEntity.getThumbnail();
        if (!(thumbnail == null || thumbnail.length() == 0)) {
            String thumbnail2 = mediaEntity2.getThumbnail();
            if (!(thumbnail2 == null || thumbnail2.length() == 0)) {
                // Remove-then-insert shifts the rows between the two positions: moving 0 to 2 in
                // [A, B, C] gives [B, C, A]. A drag that involves an empty slot changes nothing.
                adapterItems.add(i2, adapterItems.remove(i));
                notifyItemMoved(i, i2);
            }
        }
        // Returns true even when no move happened.
        return true;
    }

    /**
     * Swipe dismissal is ignored; items are removed only through the remove button.
     */
    @Override
    public void onItemDismiss(int i) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
        Object obj2 = adapterItems.get(i);
        Intrinsics.checkNotNullExpressionValue(obj2, "adapterItems[position]");
        MediaEntity mediaEntity = (MediaEntity) obj2;
        String thumbnail = mediaEntity.getThumbnail();
        if (thumbnail == null || thumbnail.length() == 0) {
            // Empty slot: only the add button is shown.
            mediaViewHolder.addButton.setVisibility(View.VISIBLE);
            mediaViewHolder.removeButton.setVisibility(View.GONE);
            mediaViewHolder.preview.setVisibility(View.GONE);
            mediaViewHolder.playIcon.setVisibility(View.GONE);
            mediaViewHolder.nameText.setVisibility(View.GONE);
        } else {
            // Only filled slots get the drag touch listener.
            mediaViewHolder.preview.setOnTouchListener(new MediaTouchListener(this, mediaViewHolder));
            String name;
            // The name is the title if set, otherwise the text after the last slash in data:
            // "/a/b/clip.mp4" gives "clip.mp4". Data with no slash is used whole, since
            // lastIndexOf returns -1. When both title and data are empty, setText is not called.
            String title = mediaEntity.getTitle();
            if (title == null || title.length() == 0) {
                String data = mediaEntity.getData();
                if (data == null || data.length() == 0) {
                    name = "";
                } else {
                    String data2 = mediaEntity.getData();
                    Intrinsics.checkNotNull(data2);
                    int length = data2.lastIndexOf("/") + 1;
                    String data3 = mediaEntity.getData();
                    Intrinsics.checkNotNull(data3);
                    name = data3.substring(length);
                    Intrinsics.checkNotNullExpressionValue(name, "(this as java.lang.String).substring(startIndex)");
                    mediaViewHolder.nameText.setText(name);
                }
            } else {
                name = mediaEntity.getTitle();
                Intrinsics.checkNotNull(name);
                mediaViewHolder.nameText.setText(name);
            }
            mediaViewHolder.addButton.setVisibility(View.GONE);
            mediaViewHolder.removeButton.setVisibility(View.VISIBLE);
            mediaViewHolder.preview.setVisibility(View.VISIBLE);
            String mediaType = mediaEntity.getMediaType();
            // A null media type, like any type not listed, changes neither the play icon nor the
            // name and goes straight to loading the thumbnail.
            if (mediaType != null) {
                // pdf and audio show a fixed centred icon and return early, skipping the thumbnail
                // load below so the icon is not replaced. image and video fall through to load a
                // centre-cropped thumbnail, and only video shows the play icon.
                switch (mediaType) {
                    case "pdf": {
                        mediaViewHolder.playIcon.setVisibility(View.GONE);
                        mediaViewHolder.preview.setImageResource(R.drawable.ic_media_pdf);
                        mediaViewHolder.nameText.setVisibility(View.VISIBLE);
                        mediaViewHolder.preview.setScaleType(ImageView.ScaleType.CENTER);
                        TextView textView = mediaViewHolder.nameText;
                        // 8 is View.GONE and 0 is View.VISIBLE, so an empty name hides the label
                        // that was made visible just above.
                        textView.setVisibility(name.length() == 0 ? 8 : 0);
                        return;
                    }
                    case "audio": {
                        mediaViewHolder.playIcon.setVisibility(View.GONE);
                        mediaViewHolder.preview.setImageResource(R.drawable.ic_media_mp3);
                        mediaViewHolder.nameText.setVisibility(View.VISIBLE);
                        mediaViewHolder.preview.setScaleType(ImageView.ScaleType.CENTER);
                        TextView textView2 = mediaViewHolder.nameText;
                        textView2.setVisibility(name.length() == 0 ? 8 : 0);
                        return;
                    }
                    case "image":
                        mediaViewHolder.playIcon.setVisibility(View.GONE);
                        mediaViewHolder.nameText.setVisibility(View.GONE);
                        mediaViewHolder.preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        break;
                    case "video":
                        mediaViewHolder.playIcon.setVisibility(View.VISIBLE);
                        mediaViewHolder.nameText.setVisibility(View.GONE);
                        mediaViewHolder.preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        break;
                    default:
                        break;
                }
            }

            String uploadedUrl = mediaEntity.getUploadedUrl();
            // Media without an uploaded URL is loaded from the entity itself; uploaded media loads
            // its thumbnail string through loadImageWithSize.
            if (uploadedUrl == null || uploadedUrl.length() == 0) {
                UiUtils.INSTANCE.loadMediaThumbnail(getContext(), mediaViewHolder.preview, mediaEntity, false, true);
            } else {
                UiUtils uiUtils = UiUtils.INSTANCE;
                Context context = getContext();
                ImageView imageView = mediaViewHolder.preview;
                String thumbnail2 = mediaEntity.getThumbnail();
                Intrinsics.checkNotNull(thumbnail2);
                uiUtils.loadImageWithSize(context, imageView, thumbnail2, 1);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates item_edit_media without attaching it to the parent, since RecyclerView attaches
        // rows itself.
        View view = TextHelper.inflateLayout(viewGroup, "parent", R.layout.item_edit_media, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new MediaViewHolder(view);
    }

    /**
     * Returns a new list of the filled items in display order, dropping every empty slot. A null
     * item list gives an empty result.
     */
    public final ArrayList<MediaEntity> getMediaWithThumbnails() {
        ArrayList<MediaEntity> arrayList = new ArrayList<>();
        if (adapterItems != null) {
            for (MediaEntity next : adapterItems) {
                CharSequence thumbnail = next.getThumbnail();
                if (!(thumbnail == null || thumbnail.length() == 0)) {
                    arrayList.add(next);
                }
            }
        }
        return arrayList;
    }

    /**
     * Swaps in the new list and redraws every row, with no per-item animations.
     */
    public final void replaceMedia(List<MediaEntity> list) {
        setItems(list);
        notifyDataSetChanged();
    }
}
