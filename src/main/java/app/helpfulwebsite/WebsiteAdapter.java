/*
 * Recycler adapter for a list of SettingEntity websites. Each row shows the entity's title and,
 * below it, its URL. A tap on the row's item_website_ll layout is passed to the ItemActionListener
 * with the tapped entity and its position. The items and the listener are stored in
 * BaseRecyclerAdapter and set by the constructor.
 */
package app.helpfulwebsite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.recycler.ItemActionListener;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.resources.ViewIds;

import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.kindalin.R;

import java.util.List;

/** Rows of helpful websites (title and address); a click opens the site. */
public final class WebsiteAdapter extends BaseRecyclerAdapter<SettingEntity> {

    public WebsiteAdapter(List<SettingEntity> websites, ItemActionListener listener) {
        setItems(websites);
        this.itemActionListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WebsiteViewHolder holder = (WebsiteViewHolder) viewHolder;
        // Reads through getAdapterItems(), the same list the click handler indexes, so a position
        // refers to the same entity in both places.
        SettingEntity website = getAdapterItems().get(position);
        holder.titleView.setText(website.getTitle());
        holder.descriptionView.setText(website.getUrl());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_website, viewGroup, false);
        return new WebsiteViewHolder(view);
    }

    /**
     * This holder is an inner class, not a static one, so its click handler can reach the
     * adapter's itemActionListener and items.
     */
    public final class WebsiteViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView descriptionView;

        public WebsiteViewHolder(View view) {
            super(view);
            titleView = view.findViewById(ViewIds.item_website_tv_title);
            descriptionView = view.findViewById(ViewIds.item_website_tv_des);
            // The listener is installed once per holder, not on each bind, so it must look up the
            // row's position at click time.
            view.findViewById(ViewIds.item_website_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Clicks are skipped when no listener is set, or when the row has no position
                    // (NO_POSITION, for example during removal), since get(-1) would throw.
                    if (itemActionListener != null && position != RecyclerView.NO_POSITION) {
                        itemActionListener.onItemAction(getAdapterItems().get(position), v, position);
                    }
                }
            });
        }
    }
}
