/*
 * Shows the media of a sell item as tiles followed by one extra add tile. getItemCount adds one to
 * the media count, and onBindViewHolder turns the position equal to the media count, or the only
 * position when the list is empty, into the add tile. The add tile's click goes through
 * AddMediaClickListener to the activity. Other positions show a thumbnail with a delete button
 * wired to RemoveMediaClickListener, which edits adapterItems in place. The add tile's width
 * beside media comes from itemWidth, computed once from the screen width.
 */
package app.sell.popup;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.UiUtils;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import app.resources.ViewIds;
import app.text.util.TextHelper;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.ScalingImageView;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("FieldCanBeLocal")
public final class SellMediaAdapter extends BaseRecyclerAdapter {
    /**
     * Add-tile width in pixels, a share of the display width set at construction and not
     * recomputed afterwards.
     */
    public int itemWidth;

    /**
     * The activity must implement ItemActionListener, because it is cast to one and becomes the
     * listener for add-tile clicks; any other activity throws a ClassCastException here.
     */
    public SellMediaAdapter(BaseActivity baseActivity) {
        super();
        Intrinsics.checkNotNullParameter(baseActivity, "act");
        double d;
        setContext(baseActivity);
        itemActionListener = (ItemActionListener) baseActivity;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((BaseActivity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Tablet is detected by inflating layout_tablet and checking whether it holds a view with
        // the layout_tablet id, so the answer follows whichever resource version the device
        // resolves.
        Intrinsics.checkNotNullParameter(baseActivity, "ctx");
        // Tiles take a smaller share of the screen width on tablet layouts
        if (LayoutInflater.from(baseActivity).inflate(R.layout.layout_tablet, null).findViewById(R.id.layout_tablet) != null) {
            d = 0.3d;
        } else {
            d = 0.4d;
        }
        // Truncated toward zero; a display 1080 pixels wide gives 1080 × 0.3 = 324 on tablet
        // layouts or 1080 × 0.4 = 432 otherwise.
        this.itemWidth = (int) (((double) displayMetrics.widthPixels) * d);
    }

    @Override
    public int getItemCount() {
        boolean computeNullCondition;
        Collection items = this.getItems();
        // Null and empty lists both count as one row, the add tile alone; three media give 4 rows.
        if (items == null || items.isEmpty()) {
            computeNullCondition = true;
        } else {
            computeNullCondition = false;
        }
        if (computeNullCondition) {
            return 1;
        }
        // Cast without element checks, so stored items must be MediaEntity for binding to work.
        List<? extends MediaEntity> itemList = (List<? extends MediaEntity>) this.getItems();
        Intrinsics.checkNotNull(itemList);
        return itemList.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        boolean computeNullCondition;
        MediaViewHolder mediaViewHolder = (MediaViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(mediaViewHolder, "holder");
        Collection items = this.getItems();
        if (items == null || items.isEmpty()) {
            computeNullCondition = true;
        } else {
            computeNullCondition = false;
        }
        // Add tile when there are no items or when i equals the media count; with 3 media that is
        // position 3.
        if (computeNullCondition || i == this.adapterItems.size()) {
            mediaViewHolder.deleteButton.setVisibility(View.GONE);
            mediaViewHolder.imageView.setVisibility(View.GONE);
            mediaViewHolder.addButton.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mediaViewHolder.itemView.getLayoutParams();
            int i2 = -1;
            // A lone add tile fills the parent width (-1, MATCH_PARENT); next to media it takes
            // itemWidth.
            if (getItemCount() != 1) {
                i2 = this.itemWidth;
            }
            layoutParams.width = i2;
            mediaViewHolder.itemView.setLayoutParams(layoutParams);
            return;
        }

        // Width and all three visibilities are set on every bind because recycled holders move
        // between add and media tiles; media tiles use WRAP_CONTENT (-2) so their width follows
        // the thumbnail.
        ViewGroup.LayoutParams layoutParams2 = mediaViewHolder.itemView.getLayoutParams();
        layoutParams2.width = -2;
        mediaViewHolder.itemView.setLayoutParams(layoutParams2);
        mediaViewHolder.addButton.setVisibility(View.GONE);
        mediaViewHolder.imageView.setVisibility(View.VISIBLE);
        mediaViewHolder.deleteButton.setVisibility(View.VISIBLE);
        UiUtils uiUtils = UiUtils.INSTANCE;
        Context context = getContext();
        ScalingImageView scalingImageView = mediaViewHolder.imageView;
        // Cast to MediaEntity without a check, then handed to UiUtils to load the thumbnail into
        // the scaling image view.
        Object obj = this.adapterItems.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "adapterItems[position]");
        uiUtils.loadMediaThumbnail(context, scalingImageView, (MediaEntity) obj, true, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = TextHelper.inflateLayout(viewGroup, "parent", R.layout.item_add_sell_item_media,
                viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new MediaViewHolder(view);
    }

    /**
     * Replaces the whole list and redraws every tile, unlike the single-row notification used when
     * a tile is deleted.
     */
    public final void setMedia(List<MediaEntity> list) {
        Intrinsics.checkNotNullParameter(list, "medias");
        setItems(list);
        // Tell the observers that the whole data set changed
        notifyDataSetChanged();
    }
    /**
     * An inner class so the click listeners can reach the enclosing adapter; each holder keeps
     * both the add button and the media views, and binding shows only one set.
     */
    public final class MediaViewHolder extends RecyclerView.ViewHolder {
        public final ImageView addButton;
        public final ScalingImageView imageView;
        public final ImageView deleteButton;

        public MediaViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(SellMediaAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "view");
            ImageView addImageView = (ImageView) view.findViewById(ViewIds.item_buy_swap_sell_btn_add);
            Intrinsics.checkNotNullExpressionValue(addImageView, "view.item_buy_swap_sell_btn_add");
            this.addButton = addImageView;
            ScalingImageView itemImageView = (ScalingImageView) view.findViewById(ViewIds.item_buy_swap_sell_imv);
            Intrinsics.checkNotNullExpressionValue(itemImageView, "view.item_buy_swap_sell_imv");
            this.imageView = itemImageView;
            ImageView itemDeleteImageView = (ImageView) view.findViewById(ViewIds.item_buy_swap_sell_btn_delete);
            Intrinsics.checkNotNullExpressionValue(itemDeleteImageView, "view.item_buy_swap_sell_btn_delete");
            this.deleteButton = itemDeleteImageView;
            this.imageView.fitToHeight = true;
            // Listeners are attached once per holder, not per bind; the delete listener reads the
            // position when clicked, so it stays correct after the holder is recycled.
            this.addButton.setOnClickListener(new AddMediaClickListener(SellMediaAdapter.this));
            this.deleteButton.setOnClickListener(new RemoveMediaClickListener(SellMediaAdapter.this, this));
        }
    }
}
