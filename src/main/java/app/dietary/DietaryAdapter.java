/*
 * RecyclerView adapter that lists users with their name, avatar, allergies and severe medical
 * conditions. Binding strikes the name through for users not in centre. It hides the allergy and
 * severe-condition rows, titles included, when the matching text is null or empty. Each row's
 * click goes through DietaryItemClickListener to the ItemActionListener, which is the context
 * passed to the constructor.
 */
package app.dietary;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.text.util.TextHelper;
import app.common.recycler.ItemActionListener;
import app.auth.UiUtils;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DietaryAdapter extends BaseRecyclerAdapter {

    public DietaryAdapter(Context context, List<UserEntity> list) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        setContext(context);
        setItems(list);
        // The context must implement ItemActionListener, or this cast throws ClassCastException
        // when the adapter is built.
        this.itemActionListener = (ItemActionListener) context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object ob = this.adapterItems.get(position);
        Intrinsics.checkNotNullExpressionValue(ob, "adapterItems[position]");
        UserEntity user = (UserEntity) ob;

        DietaryViewHolder dietaryHolder = (DietaryViewHolder) holder;
        dietaryHolder.tvName.setText(user.getName());
        // The paint flags are treated as a bit set: the 16 bit is set to add the strike-through
        // and cleared with mask -17 (every bit but 16) to remove it. Example: flags 0x11 become
        // 0x01 for a user in centre, and 0x01 becomes 0x11 for one who is not.
        if (user.isInCentre()) {
            dietaryHolder.tvName.setPaintFlags(dietaryHolder.tvName.getPaintFlags() & -17);
        } else {
            dietaryHolder.tvName.setPaintFlags(dietaryHolder.tvName.getPaintFlags() | 16);
        }

        String allergiesDescription = user.getAllergiesDescription();
        // Here z means the allergy text is missing, and null and empty both hide the text and its
        // title. The severe-condition check below uses the opposite sense, where z means the text
        // is present.
        boolean z = true;
        if (allergiesDescription != null && allergiesDescription.length() != 0) {
            z = false;
        }
        if (z) {
            dietaryHolder.tvAllergies.setVisibility(View.GONE);
            dietaryHolder.tvAllergiesTitle.setVisibility(View.GONE);
        } else {
            dietaryHolder.tvAllergies.setText(user.getAllergiesDescription());
            dietaryHolder.tvAllergies.setVisibility(View.VISIBLE);
            dietaryHolder.tvAllergiesTitle.setVisibility(View.VISIBLE);
        }
        String severeMedicalCondition = user.getSevereMedicalCondition();
        z = severeMedicalCondition != null && severeMedicalCondition.length() != 0;
        if (z) {
            dietaryHolder.tvSevere.setVisibility(View.VISIBLE);
            dietaryHolder.tvSevereTitle.setVisibility(View.VISIBLE);
            dietaryHolder.tvSevere.setText(user.getSevereMedicalCondition());
        } else {
            dietaryHolder.tvSevere.setVisibility(View.GONE);
            dietaryHolder.tvSevereTitle.setVisibility(View.GONE);
        }

        // The avatar is requested again on every bind from the user's id, so a recycled row asks
        // for the current user's image.
        UiUtils.INSTANCE.loadProcessedImage(getContext(), dietaryHolder.imvAvatar, user.getId(), "children", false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = TextHelper.inflateLayout(parent, "parent", R.layout.item_dietary, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new DietaryViewHolder(view);
    }

    /**
     * Holds the row's views, looked up once when the row is created. The casts require
     * item_dietary to use these custom view types at each id, otherwise construction throws.
     */
    public final class DietaryViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public ImageView imvAvatar;
        public TextView tvAllergies;
        public TextView tvAllergiesTitle;
        public TextView tvSevereTitle;
        public TextView tvSevere;

        public DietaryViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View nameView = itemView.findViewById(ViewIds.item_dietary_tv_name);
            Intrinsics.checkNotNullExpressionValue(nameView, "itemView.item_dietary_tv_name");
            this.tvName = (CustomClickTextView) nameView;
            View avatarView = itemView.findViewById(ViewIds.item_dietary_imv_avatar);
            Intrinsics.checkNotNullExpressionValue(avatarView, "itemView.item_dietary_imv_avatar");
            this.imvAvatar = (CircularImageView) avatarView;
            View allergiesView = itemView.findViewById(ViewIds.item_dietary_tv_allergies);
            Intrinsics.checkNotNullExpressionValue(allergiesView, "itemView.item_dietary_tv_allergies");
            this.tvAllergies = (CustomTextView) allergiesView;
            View allergiesTitleView = itemView.findViewById(ViewIds.item_dietary_tv_allergies_title);
            Intrinsics.checkNotNullExpressionValue(allergiesTitleView, "itemView.item_dietary_tv_allergies_title");
            this.tvAllergiesTitle = (CustomTextView) allergiesTitleView;
            View severeTitleView = itemView.findViewById(ViewIds.item_dietary_tv_severe_title);
            Intrinsics.checkNotNullExpressionValue(severeTitleView, "itemView.item_dietary_tv_severe_title");
            this.tvSevereTitle = (CustomTextView) severeTitleView;
            View severeView = itemView.findViewById(ViewIds.item_dietary_tv_severe);
            Intrinsics.checkNotNullExpressionValue(severeView, "itemView.item_dietary_tv_severe");
            this.tvSevere = (CustomTextView) severeView;

            ((LinearLayout) itemView.findViewById(ViewIds.item_dietary_ll))
                    .setOnClickListener(new DietaryItemClickListener(DietaryAdapter.this, this));
        }
    }
}
