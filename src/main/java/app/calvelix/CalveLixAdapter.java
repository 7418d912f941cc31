/*
 * Binds a list of news entities into recycler rows that show a title, a display date and, when the
 * entity carries an image url, a media pager. The constructing activity serves as both the context
 * and the item action listener, so it must implement that listener interface. Row taps go through
 * a holder-level click listener to that activity. Image taps go through a per-row media listener
 * that opens a preview.
 */
package app.calvelix;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import app.gallery2.MediaItemClickListener;
import app.resources.ViewIds;
import app.text.util.TextHelper;

import au.com.dortelio.entity.CalveLixEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.pagermediaview.PagerMediaView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CalveLixAdapter extends BaseRecyclerAdapter {

    public CalveLixAdapter(final BaseActivity act, final List<CalveLixEntity> news) {
        super();
        this.setContext(act);
        this.setItems(news);
        // The cast ties the adapter to activities implementing ItemActionListener; passing any
        // other activity throws ClassCastException here.
        this.itemActionListener = (ItemActionListener) act;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final CalveLixViewHolder viewHolder = (CalveLixViewHolder) holder;
        final Object value = this.adapterItems.get(position);
        final CalveLixEntity newsItem = (CalveLixEntity) value;
        // The content text shows the date string, which the list consumer has already rewritten
        // into display form before the list reaches the adapter.
        viewHolder.titleView.setText((CharSequence) newsItem.getTitle().getRendered());
        viewHolder.contentView.setText((CharSequence) newsItem.getDate());
        // The media section shows only when the extra fields exist and hold a non-empty image url;
        // a null or empty url falls through to hiding it.
        if (newsItem.getAcf() != null && !TextUtils.isEmpty((CharSequence) newsItem.getAcf().getImageUrl())) {
            viewHolder.mediaView.setVisibility(View.VISIBLE);
            final PagerMediaView mediaView = viewHolder.mediaView;
            final String imageUrl = newsItem.getAcf().getImageUrl();
            Intrinsics.checkNotNull(imageUrl);
            // A new media listener is built on every bind so it captures this row's entity rather
            // than the one a recycled holder showed before.
            mediaView.setMedia(imageUrl, (MediaItemClickListener) new CalveLixMediaClickListener(this, newsItem));
            // The early return keeps the GONE call below from running for rows with an image.
            return;
        }
        // Hidden explicitly because holders are recycled and may still be showing the pager from
        // an earlier row that had an image.
        viewHolder.mediaView.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int p1) {
        // Inflated without attaching to the parent, since RecyclerView attaches the row itself.
        final View inflateLayout = TextHelper.inflateLayout(viewGroup, "parent", R.layout.item_staff_news, viewGroup, false);
        return new CalveLixViewHolder(inflateLayout);
    }

    public final class CalveLixViewHolder extends RecyclerView.ViewHolder {

        public final TextView contentView;
        public final PagerMediaView mediaView;
        public final TextView titleView;

        public CalveLixViewHolder(final View view) {
            super(view);
            final CustomTextView titleView = (CustomTextView) view.findViewById(ViewIds.item_staff_news_tv_title);
            this.titleView = (TextView) titleView;
            final CustomTextView contentView = (CustomTextView) view.findViewById(ViewIds.item_staff_news_tv_content);
            this.contentView = (TextView) contentView;
            final PagerMediaView mediaView = (PagerMediaView) view.findViewById(ViewIds.item_staff_news_media_view);
            this.mediaView = mediaView;
            // Bound once per holder rather than per bind; the listener reads the holder's position
            // at click time, so it stays correct after recycling.
            view.findViewById(ViewIds.item_staff_news_view).setOnClickListener(new CalveLixItemClickListener(CalveLixAdapter.this, this));
        }
    }
}
