/*
 * Shows one row per parent of a child, with name, relationship, phone numbers turned into tel:
 * links, an avatar and a photo icon. Items come from the list given to the constructor and are
 * stored through the base adapter. Each row's views are looked up once in ParentContactHolder,
 * whose photo icon listener gets both the adapter and the holder.
 */
package app.childdetail;

import android.content.Context;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.RectangleImageView;

import app.resources.ViewIds;
import app.auth.UiUtils;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.text.util.TextHelper;

import java.util.List;

public final class ParentContactAdapter extends BaseRecyclerAdapter {

    public ParentContactAdapter(Context ctx, List<UserEntity> parents) {
        super();
        this.setContext(ctx);
        this.setItems(parents);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ParentContactAdapter.ParentContactHolder parentContactHolder = (ParentContactAdapter.ParentContactHolder) holder;
        Object obj = this.adapterItems.get(position);
        UserEntity userEntity = (UserEntity) obj;
        parentContactHolder.nameText.setText(userEntity.getName());
        parentContactHolder.relationshipText.setText(userEntity.getRelationship());
        // The contact text is built from up to two numbers, each with a localised label in front.
        // With phone 123 and work phone 456, a handset shows the phone line, a line break, then
        // the work line. With only a work phone there is no separator, and with neither the text
        // is empty.
        String phone = userEntity.getPhone();
        String contact;
        if (phone != null && phone.length() != 0) {
            contact = this.getContext().getString(R.string.phone) + ": " + userEntity.getPhone();
        } else {
            contact = "";
        }
        String workPhone = userEntity.getWorkPhone();
        if (workPhone != null && workPhone.length() != 0) {
            if (contact.length() > 0) {
                Context context = this.getContext();
                // Tablet layouts keep both numbers on one line.
                boolean isTablet = LayoutInflater.from(context).inflate(R.layout.layout_tablet, null)
                        .findViewById(R.id.layout_tablet) != null;
                contact = contact + (isTablet ? " / " : "\n");
            }
            contact = TextHelper.newBuilderFromString(contact).append(this.getContext().getString(R.string.work)).append(": ").append(userEntity.getWorkPhone())
                    .toString();
        }
        parentContactHolder.phoneText.setText(contact);
        // Linkify scans the built text with the phone pattern and puts tel: in front of each
        // match, using the standard phone match and transform filters.
        Linkify.addLinks(parentContactHolder.phoneText, Patterns.PHONE, "tel:", Linkify.sPhoneNumberMatchFilter, Linkify.sPhoneNumberTransformFilter);
        UiUtils.INSTANCE.loadProcessedImage(this.getContext(), parentContactHolder.avatarImage, userEntity.getId(), "parent", false);
        String photoId = userEntity.getPhotoId();
        // The photo icon shows only when the parent has a non-empty photo id.
        if (photoId == null || photoId.length() == 0) {
            parentContactHolder.photoIcon.setVisibility(View.GONE);
        } else {
            parentContactHolder.photoIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflateLayout = TextHelper.inflateLayout(viewGroup, "parent", R.layout.item_child_detail_parent_contact, viewGroup, false);
        return new ParentContactHolder(inflateLayout);
    }

    /**
     * Looks up every row view once by id when the row is created; the casts need those ids to hold
     * the custom view types named.
     */
    public final class ParentContactHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarImage;
        public final TextView nameText;
        public final TextView phoneText;
        public final TextView relationshipText;
        public final ImageView photoIcon;

        public ParentContactHolder(View view) {
            super(view);
            CircularImageView circularImageView = (CircularImageView) view.findViewById(ViewIds.item_parent_contact_imv);
            this.avatarImage = circularImageView;
            CustomTextView customTextView = (CustomTextView) view.findViewById(ViewIds.item_parent_contact_tv_name);
            this.nameText = customTextView;
            CustomTextView customTextView2 = (CustomTextView) view.findViewById(ViewIds.item_parent_contact_tv_contact);
            this.phoneText = customTextView2;
            CustomTextView customTextView3 = (CustomTextView) view.findViewById(ViewIds.item_parent_contact_tv_relationship);
            this.relationshipText = customTextView3;
            RectangleImageView rectangleImageView = (RectangleImageView) view.findViewById(ViewIds.item_parent_contact_imv_photo);
            this.photoIcon = rectangleImageView;
            this.photoIcon.setOnClickListener(new PhotoPreviewClickListener(ParentContactAdapter.this, this));
        }
    }
}
