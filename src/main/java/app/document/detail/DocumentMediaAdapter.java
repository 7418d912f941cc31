/*
 * Lists a document's media URLs as thumbnails in a RecyclerView and highlights one selected row.
 * Binding fills each row from the URL at its position through MediaViewBinder and attaches a
 * MediaItemClickListener. That listener reports the tap to the shared item listener, stores the
 * new selectedPosition and redraws the list. An empty or missing URL gets a placeholder and no
 * play controls.
 */
package app.document.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import app.gallery2.MediaViewBinder;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.SquareImageView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DocumentMediaAdapter extends BaseRecyclerAdapter {
    /**
     * Index of the highlighted row; as an int field it starts at 0, so the first item is
     * highlighted before any tap.
     */
    public int selectedPosition;

    public DocumentMediaAdapter(List<String> list, ItemActionListener itemActionListener) {
        super();
        this.setItems(list);
        this.itemActionListener = itemActionListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        ViewHolder viewHolder2 = (ViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(viewHolder2, "holder");
        // A null item list yields a null URL, which takes the placeholder branch below.
        List<? extends String> items = this.getItems();
        String mediaUrl;
        if (items == null) {
            mediaUrl = null;
        } else {
            mediaUrl = items.get(n);
        }
        View view = viewHolder2.itemView;
        // The foreground is set on every bind, null for unselected rows, because a recycled row
        // may still carry the highlight from its former position; with selectedPosition 2, row 2
        // gets bg_media_selected and rows 0, 1 and 3 are cleared.
        Drawable drawable = this.selectedPosition == n ? view.getContext().getDrawable(R.drawable.bg_media_selected) : null;
        view.setForeground(drawable);
        if (mediaUrl == null || mediaUrl.length() == 0) {
            viewHolder2.thumbnail.setImageResource(R.drawable.imv_placeholder_square);
            viewHolder2.playButton.setVisibility(View.GONE);
            viewHolder2.playLabel.setVisibility(View.GONE);
        } else {
            // Play controls are shown again here since a recycled row may have hidden them in the
            // placeholder branch.
            viewHolder2.playButton.setVisibility(View.VISIBLE);
            viewHolder2.playLabel.setVisibility(View.VISIBLE);
            MediaViewBinder mediaViewBinder = new MediaViewBinder();
            Context context = viewHolder2.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
            mediaViewBinder.setMediaView(context, mediaUrl, 1, R.drawable.imv_placeholder_square, viewHolder2.thumbnail, viewHolder2.playButton, viewHolder2.playLabel);
            // A new listener per bind captures this row's URL and position, so a tap reports the
            // item currently shown.
            viewHolder2.itemView.setOnClickListener(new MediaItemClickListener(this, mediaUrl, n));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated without attaching to the parent, since RecyclerView adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_document_detail_medias, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026il_medias, parent, false)");
        return new ViewHolder(view);
    }

    /**
     * Holds the thumbnail, play button and play label, looked up once per inflated row so binding
     * needs no further view searches.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView playButton;
        public TextView playLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(DocumentMediaAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            SquareImageView squareImageView = (SquareImageView) itemView.findViewById(ViewIds.item_document_detail_media_imv_thumb);
            Intrinsics.checkNotNullExpressionValue(squareImageView, "itemView.item_document_detail_media_imv_thumb");
            this.thumbnail = squareImageView;
            ImageView imageView = (ImageView) itemView.findViewById(ViewIds.item_document_detail_media_btn_play);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.item_document_detail_media_btn_play");
            this.playButton = imageView;
            CustomClickTextView customClickTextView = (CustomClickTextView) itemView.findViewById(ViewIds.item_document_detail_media_tv_play);
            Intrinsics.checkNotNullExpressionValue(customClickTextView, "itemView.item_document_detail_media_tv_play");
            this.playLabel = customClickTextView;
        }
    }
}
