package app.teldadex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import app.resources.ViewIds;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;

import java.util.List;

/**
 * Binds SettingEntity rows to item_report_listing. Row, second image and third image clicks all
 * reach the same itemActionListener call.
 */
public final class SettingsAdapter extends BaseRecyclerAdapter<SettingEntity> {
    public SettingsAdapter(Context ctx, List<? extends SettingEntity> items, ItemActionListener itemClick) {
        super();
        this.setContext(ctx);
        this.setItems(items);
        this.itemActionListener = itemClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SettingViewHolder settingHolder = (SettingViewHolder) holder;
        final Object setting = adapterItems.get(position);
        final SettingEntity setting2 = (SettingEntity) setting;
        settingHolder.nameLabel.setText(setting2.getName());
        settingHolder.iconImage.setImageResource(setting2.getRes());
        // A res1 of 0 means no secondary icon. GONE also removes the icon's space from the layout.
        if (setting2.getRes1() != 0) {
            settingHolder.secondaryIcon.setImageResource(setting2.getRes1());
            settingHolder.secondaryIcon.setVisibility(View.VISIBLE);
        } else {
            settingHolder.secondaryIcon.setVisibility(View.GONE);
        }
        // The badge appears only for counts above zero; zero or negative hides it.
        if (setting2.getUnreadMessage() > 0) {
            settingHolder.unreadBadge.setVisibility(View.VISIBLE);
            settingHolder.unreadBadge.setText(String.valueOf(setting2.getUnreadMessage()));
        } else {
            settingHolder.unreadBadge.setVisibility(View.GONE);
        }
        // A res2 of 0 hides the trailing icon in the same way.
        if (setting2.getRes2() != 0) {
            settingHolder.trailingIcon.setImageResource(setting2.getRes2());
            settingHolder.trailingIcon.setVisibility(View.VISIBLE);
        } else {
            settingHolder.trailingIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.item_report_listing, parent, false);
        return new SettingViewHolder(view);
    }

    public final class SettingViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconImage;

        public final ImageView secondaryIcon;

        public final ImageView trailingIcon;

        public final TextView nameLabel;

        public final TextView unreadBadge;

        /**
         * The item is looked up by adapter position at click time, not bind time. The action code
         * is always 0.
         */
        public final void onClick(View view) {
            final Object obj = adapterItems.get(getAdapterPosition());
            final SettingEntity setting = (SettingEntity) obj;
            final ItemActionListener listener = itemActionListener;
            // Without a listener, clicks are ignored.
            if (listener != null) {
                listener.onItemAction(setting, view, 0);
            }
        }

        /**
         * Views are looked up once here and reused on every bind.
         */
        public SettingViewHolder(View itemView) {
            super(itemView);
            ImageView imageView = (ImageView) itemView.findViewById(ViewIds.item_listing_imv_1);
            this.iconImage = imageView;

            imageView = (ImageView) itemView.findViewById(ViewIds.item_listing_imv_2);
            this.secondaryIcon = imageView;

            imageView = (ImageView) itemView.findViewById(ViewIds.item_listing_imv_3);
            this.trailingIcon = imageView;

            this.nameLabel = (CustomClickTextView) itemView.findViewById(ViewIds.item_listing_lb);
            this.unreadBadge = (CustomTextView) itemView.findViewById(ViewIds.item_listing_unread);
            ((ConstraintLayout) itemView.findViewById(ViewIds.item_listing_ll)).setOnClickListener(new RowClickListener(this));
            ((ImageView) itemView.findViewById(ViewIds.item_listing_imv_2)).setOnClickListener(new ImageTwoClickListener(this));
            ((ImageView) itemView.findViewById(ViewIds.item_listing_imv_3)).setOnClickListener(new ImageThreeClickListener(this));
        }
    }
}
