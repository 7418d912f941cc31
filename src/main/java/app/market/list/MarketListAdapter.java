/*
 * Binds MarketEntity items to item_buy_swap_sell rows, showing title, price, comment count and the
 * first image. Each holder attaches a row click and an edit click listener, and both report to the
 * activity given to the constructor. The current user id is read once at construction and decides
 * whether a row's edit button is shown.
 */
package app.market.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import app.auth.AppPrefs;
import app.auth.UiUtils;
import au.com.dortelio.entity.MarketEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.ScalingImageView;
import app.text.util.TextHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MarketListAdapter extends BaseRecyclerAdapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The view is inflated without being attached to the parent, because the RecyclerView
        // attaches it itself.
        final View inflateLayout = TextHelper.inflateLayout(parent, "parent", R.layout.item_buy_swap_sell, parent, false);
        return new MarketViewHolder(inflateLayout);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // adapterItems must hold only MarketEntity values, or this cast throws.
        final Object value = adapterItems.get(position);
        final MarketEntity messageBoardItem = (MarketEntity) value;

        final MarketViewHolder marketViewHolder = (MarketViewHolder) holder;
        // Recycled holders may carry state from an earlier row, so visibility is reset on every
        // bind.
        marketViewHolder.priceView.setVisibility(View.VISIBLE);
        marketViewHolder.titleView.setVisibility(View.VISIBLE);
        marketViewHolder.imageView.setVisibility(View.VISIBLE);


        // The edit button is shown only for items whose user id equals the stored id; the
        // comparison is null-safe.
        if (Intrinsics.areEqual(currentUserId, messageBoardItem.getUserId())) {
            marketViewHolder.editButton.setVisibility(View.VISIBLE);
        } else {
            marketViewHolder.editButton.setVisibility(View.GONE);
        }

        marketViewHolder.titleView.setText(messageBoardItem.getTitle());

        final String s2;
        // The dollar prefix is added only when the price parses as an int: "25" shows as "$25",
        // while "25.50" or "Free" is shown unchanged.
        if (kotlin.text.StringsKt.toIntOrNull(messageBoardItem.getPrice()) != null) {
            s2 = TextHelper.formatChecked(new Object[]{messageBoardItem.getPrice()}, 1, "$%s", "java.lang.String.format(format, *args)");
        } else {
            s2 = messageBoardItem.getPrice();

        }

        // Null and empty comment lists both show "0"; otherwise the list size is shown, for
        // example three comments give "3".
        marketViewHolder.commentView.setText((messageBoardItem.getMessageComments() == null || messageBoardItem.getMessageComments().isEmpty()) ? "0" : String.valueOf(messageBoardItem.getMessageComments().size()));
        marketViewHolder.priceView.setText(s2);
        // Media URLs are stored as one comma-separated string; for "a.jpg,b.jpg" only "a.jpg" is
        // loaded. A string with no comma yields a single element, so index 0 is present.
        final List mediaUrls = kotlin.text.StringsKt.split(messageBoardItem.getMediaurl(), new String[]{","}, false, 0);

        final UiUtils uiUtils = UiUtils.INSTANCE;
        final Context context = this.getContext();
        final ImageView imageView = marketViewHolder.imageView;
        final String firstUrl = (String) mediaUrls.get(0);
        final int placeholder = R.drawable.ic_type_image;
        uiUtils.loadImage(context, imageView, firstUrl, placeholder, 0);
    }

    /**
     * The activity must implement ItemActionListener, or this cast throws while the adapter is
     * being built.
     */
    public MarketListAdapter(final BaseActivity act, final List<MarketEntity> item) {
        setContext(act);
        setItems(item);

        this.itemActionListener = (ItemActionListener) act;

        // Read once here; a user id stored later is not seen by this adapter.
        String userId = "";
        SharedPreferences prefs = AppPrefs.preferences;
        if (prefs != null) {
            String stored = prefs.getString("pref_user_id", "");
            if (stored != null) {
                userId = stored;
            }
        }
        currentUserId = userId;
    }

    /**
     * Views are looked up once per holder, and the listeners are attached here instead of on each
     * bind.
     */
    public final class MarketViewHolder extends RecyclerView.ViewHolder {

        public final TextView priceView;
        public final TextView titleView;
        public final ImageView imageView;
        public final ImageView editButton;
        public final TextView commentView;

        public MarketViewHolder(final View view) {
            super(view);

            final View viewById = view.findViewById(ViewIds.item_buy_swap_sell_tv_price);
            priceView = (CustomTextView) viewById;
            final View viewById2 = view.findViewById(ViewIds.item_buy_swap_sell_tv_title);
            titleView = (CustomTextView) viewById2;
            final View viewById3 = view.findViewById(ViewIds.item_buy_swap_sell_imv);
            imageView = (ScalingImageView) viewById3;
            final View viewById4 = view.findViewById(ViewIds.item_buy_swap_sell_btn_edit);
            editButton = (ImageView) viewById4;
            final View viewById5 = view.findViewById(ViewIds.item_buy_swap_sell_tv_comment);
            commentView = (CustomTextView) viewById5;

            // Both listeners keep this holder and read its position on each click, so they stay
            // correct when the holder is rebound.
            view.setOnClickListener(new ListItemClickListener(MarketListAdapter.this, this));
            editButton.setOnClickListener(new EditClickListener(MarketListAdapter.this, this));
        }
    }


    public final String currentUserId;
}
