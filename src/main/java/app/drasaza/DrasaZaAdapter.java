/*
 * Binds news items to recycler rows showing a title, content and a labelled date. The activity
 * passed in supplies the context and also serves as the item action listener. Each row's click
 * listener reads that listener when the row is tapped.
 */
package app.drasaza;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mvvm.ui.BaseRecyclerAdapter;

import app.common.recycler.ItemActionListener;

import app.news.NewsItem;

import app.resources.ViewIds;

import app.text.util.TextHelper;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.List;

public final class DrasaZaAdapter extends BaseRecyclerAdapter {

    /**
     * The activity must implement ItemActionListener, or the cast throws while the adapter is
     * built.
     */
    public DrasaZaAdapter(BaseActivity act, List<NewsItem> news) {
        setContext(act);
        setItems(news);
        itemActionListener = (ItemActionListener) act;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsViewHolder h = (NewsViewHolder) holder;
        // Every stored item is expected to be a NewsItem, and every holder one of this adapter's
        // NewsViewHolders.
        Object item = adapterItems.get(position);
        NewsItem news = (NewsItem) item;
        h.titleView.setText(news.title);
        h.contentView.setText(news.content);

        TextView dateView = h.dateView;
        String string = getContext().getString(R.string.date);
        String str = news.date;
        // Only the first 16 characters of the date are shown.
        String substring = str == null ? null : str.substring(0, 16);
        // Writes the localized date label and the trimmed date into the view with the "%s: %s"
        // format. A null date is passed on as null, while a non-null one needs at least 16
        // characters.
        TextHelper.formatToTextView(new Object[]{string, substring}, 2, "%s: %s", "java.lang.String.format(format, *args)", dateView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated without attaching to the parent, because RecyclerView attaches them
        // itself.
        View view = TextHelper.inflateLayout(parent, "parent", R.layout.item_parent_news, parent, false);
        return new NewsViewHolder(view);
    }

    /**
     * Looks up the three text views once per row and installs a listener that reports the row's
     * item when tapped.
     */
    public final class NewsViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public final TextView contentView;

        public final TextView dateView;

        public NewsViewHolder(View view) {
            super(view);

            TextView title_view = (CustomTextView) view.findViewById(ViewIds.item_parent_news_tv_title);
            titleView = title_view;

            TextView content_view = (CustomTextView) view.findViewById(ViewIds.item_parent_news_tv_content);
            contentView = content_view;

            TextView date_view = (CustomTextView) view.findViewById(ViewIds.item_parent_news_tv_date);
            dateView = date_view;

            view.setOnClickListener(new NewsItemClickListener(DrasaZaAdapter.this, this));
        }
    }
}
