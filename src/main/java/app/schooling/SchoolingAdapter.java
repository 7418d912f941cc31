/*
 * Shows video feed entries as rows with a thumbnail, a title, and a line that combines view count
 * and average star rating. The hosting activity supplies both the context used for image loading
 * and the item action listener that ItemClickListener notifies. Each SchoolingViewHolder finds its
 * views once and attaches that click listener when it is created.
 */
package app.schooling;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.UiUtils;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import app.resources.ViewIds;
import app.text.util.TextHelper;

import au.com.dortelio.entity.YoutubeFeed;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.RectangleImageView;

import java.util.List;

public final class SchoolingAdapter extends BaseRecyclerAdapter {
    /**
     * The activity must implement ItemActionListener, or the cast in this constructor throws.
     */
    public SchoolingAdapter(BaseActivity baseActivity, List<YoutubeFeed> list) {
        super();
        setContext(baseActivity);
        setItems(list);
        this.itemActionListener = (ItemActionListener) baseActivity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object obj = this.adapterItems.get(position);
        YoutubeFeed youtubeFeed = (YoutubeFeed) obj;
        SchoolingViewHolder viewHolder = (SchoolingViewHolder) holder;
        viewHolder.titleView.setText(youtubeFeed.getTitle());
        // Builds the second line as views, then the average rating, then a star symbol; for 120
        // views and an average of 4.5 the text starts "120 views - 4.5" and ends with the star.
        StringBuilder stringBuilder = new StringBuilder();
        YoutubeFeed group = youtubeFeed.getGroup();
        // Any of group, community or statistics may be absent, so each step is null-checked before
        // going deeper.
        YoutubeFeed community = group == null ? null : group.getCommunity();
        Object average = null;
        Object views = null;
        if (community != null) {
            YoutubeFeed statistics = community.getStatistics();
            views = statistics == null ? null : statistics.getViews();
        }
        stringBuilder.append(views);
        stringBuilder.append(" views - ");
        // The group and community are looked up again for the rating, with the same null checks as
        // for the view count.
        group = youtubeFeed.getGroup();
        community = group == null ? null : group.getCommunity();
        if (community != null) {
            YoutubeFeed starRating = community.getStarRating();
            if (starRating != null) {
                average = starRating.getAverage();
            }
        }
        stringBuilder.append(average);
        stringBuilder.append(" \u2b50");
        viewHolder.viewsView.setText(stringBuilder.toString());
        UiUtils uiUtils = UiUtils.INSTANCE;
        Context context = getContext();
        RectangleImageView rectangleImageView = viewHolder.thumbnailView;
        YoutubeFeed group2 = youtubeFeed.getGroup();
        YoutubeFeed thumbnail = group2 == null ? null : group2.getThumbnail();
        // A missing thumbnail URL is passed as null, and the ic_type_image drawable is given to
        // the loader alongside it.
        uiUtils.loadImage(context, rectangleImageView, thumbnail == null ? null : thumbnail.getUrl(), R.drawable.ic_type_image, 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SchoolingViewHolder(TextHelper.inflateLayout(parent, "parent", R.layout.item_schooling, parent, false));
    }

    public final class SchoolingViewHolder extends RecyclerView.ViewHolder {
        public final RectangleImageView thumbnailView;
        public final TextView titleView;
        public final TextView viewsView;

        public SchoolingViewHolder(View view) {
            super(view);
            CustomTextView customTextView = (CustomTextView) view.findViewById(ViewIds.item_schooling_tv_title);
            this.titleView = customTextView;
            customTextView = (CustomTextView) view.findViewById(ViewIds.item_schooling_tv_view);
            this.viewsView = customTextView;
            RectangleImageView rectangleImageView = (RectangleImageView) view.findViewById(ViewIds.item_schooling_imv);
            this.thumbnailView = rectangleImageView;
            // The thumbnail's aspect ratio is set once per holder, not on every bind.
            this.thumbnailView.aspectRatio = 0.562f;
            // One click listener per holder is enough, because it resolves the position at tap
            // time.
            view.setOnClickListener(new ItemClickListener(SchoolingAdapter.this, this));
        }
    }
}
