/*
 * RecyclerView adapter that shows a list of MediaEntity thumbnails. Each row is a
 * RectangleImageView filled from the entity's media URL, and taps are forwarded to the
 * ItemActionListener given at construction. The list, context and listener are stored through
 * BaseRecyclerAdapter, and MediaItemClickListener reads the listener back through its adapter
 * reference.
 */
package app.qip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.auth.UiUtils;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.RectangleImageView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.text.util.TextHelper;

public final class MediaAdapter extends BaseRecyclerAdapter {
    /**
     * Holds one thumbnail view. Its click listener is attached once here and reads the holder's
     * adapter position only when tapped, so a reused holder reports its current row.
     */
    public final class MediaViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public MediaViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            RectangleImageView mediaImageView = view.findViewById(ViewIds.item_qip_media_imv);
            Intrinsics.checkNotNullExpressionValue(mediaImageView, "itemView.item_qip_media_imv");
            this.imageView = mediaImageView;
            mediaImageView.setOnClickListener(new MediaItemClickListener(MediaAdapter.this, this));
        }
    }


    public MediaAdapter(Context context, List<MediaEntity> items, ItemActionListener itemActionListener) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intrinsics.checkNotNullParameter(itemActionListener, "onItemClick");
        setContext(context);
        setItems(items);
        this.itemActionListener = itemActionListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MediaViewHolder holder = (MediaViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object entity = this.adapterItems.get(position);
        Intrinsics.checkNotNullExpressionValue(entity, "adapterItems[position]");
        String mediaUrl = ((MediaEntity) entity).getMediaUrl();
        // An item without a media URL fails here rather than loading an empty image.
        Intrinsics.checkNotNull(mediaUrl);
        // PDF media is shown through its JPG preview
        if (StringsKt.endsWith(mediaUrl, ".pdf", false)) {
            mediaUrl = StringsKt.replace(mediaUrl, ".pdf", ".jpg", false);
        }
        Context context = getContext();
        UiUtils.INSTANCE.loadImageWithSize(context, holder.imageView, mediaUrl, 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated from item_qip_aq_media without being attached to parent; RecyclerView
        // attaches them itself.
        View inflateLayout = TextHelper.inflateLayout(parent, "parent", R.layout.item_qip_aq_media, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflateLayout, "view");
        return new MediaViewHolder(inflateLayout);
    }

}
