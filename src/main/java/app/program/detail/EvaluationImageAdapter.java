/*
 * Shows image URLs as square thumbnails in a nested RecyclerView, loading each with a square
 * placeholder and opening a media preview when tapped. The constructor sets context and items,
 * onCreateViewHolder inflates one image item per row, and onBindViewHolder loads the URL at the
 * bound position into it.
 */
package app.program.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.SquareImageView;

import app.resources.ViewIds;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.auth.UiUtils;

import java.util.List;

public final class EvaluationImageAdapter extends BaseRecyclerAdapter {
    /**
     * Unsplit source string passed by the caller; ProgramDetailAdapter hands in the comma-joined
     * value whose parts are the items. None of this class's own methods read it.
     */
    public final String mediaUrl;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        List<? extends String> items = this.getItems();
        // A null list or a null entry leaves the recycled holder with its previous image and click
        // listener.
        if (items != null) {
            String str = items.get(position);
            if (str != null) {
                UiUtils.INSTANCE.loadImage(getContext(), imageViewHolder.imageView, str, R.drawable.imv_placeholder_square, 0);
                imageViewHolder.imageView.setOnClickListener(new ProgramMediaPreviewListener(this, position));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_evaluation_image, parent, false);
        return new ImageViewHolder(inflate);
    }

    public EvaluationImageAdapter(Context context, List<String> list, String str) {
        super();
        this.mediaUrl = str;
        setContext(context);
        setItems(list);
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final SquareImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            this.imageView = (SquareImageView) view.findViewById(ViewIds.evaluation_imv_temp);
        }
    }
}
