/*
 * Shows the evacuation list built by EvacuationLoadCallback. Header entries appear as a single
 * title row, and people appear as a row with a picture, name, optional status and a checkbox.
 * ViewHolder finds each row's views once and wires the checkbox to CheckboxClickListener and the
 * row to UserRowClickListener. The checked state lives on the UserEntity items: binding a person
 * row sets the checkbox from the entity, and a toggle only changes the entity and rebinds the row.
 */
package app.evacuation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import app.resources.ViewIds;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import app.auth.UiUtils;
import app.text.util.TextHelper;

import kotlin.jvm.internal.Intrinsics;

public final class UserAdapter extends BaseRecyclerAdapter {

    public UserAdapter(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        setContext(ctx);
        // The context must also implement ItemActionListener, since otherwise this cast fails. Row
        // taps are forwarded to it.
        this.itemActionListener = (ItemActionListener) ctx;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row, header or person, uses the same item_evacuation layout, and the bind step
        // shows or hides parts of it.
        View inflate = TextHelper.inflateLayout(viewGroup, "parent", R.layout.item_evacuation, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Object obj = this.adapterItems.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "adapterItems[position]");
        UserEntity user = (UserEntity) obj;
        // Holders are reused between header and person rows, so both branches set the visibility
        // of the header, the item layout and the avatar explicitly.
        if (user.isRoomObject()) {
            viewHolder.itemLayout.setVisibility(View.GONE);
            viewHolder.avatarView.setVisibility(View.GONE);
            viewHolder.headerView.setVisibility(View.VISIBLE);
            viewHolder.headerView.setText(user.getName());
        } else {
            String userType = user.getUserType();
            String label = "";
            if (userType != null) {
                // The type string is matched by hash first, and each branch confirms the match
                // with equals, so a colliding hash alone cannot select a branch.
                int hashCode = userType.hashCode();
                if (hashCode != 109757152) {
                    if (hashCode != 466760814) {
                        if (hashCode == 1659526655 && userType.equals("children")) {
                            // Children are labelled by the child name and their picture is loaded
                            // by child id, with the status line hidden.
                            label = user.getChild();
                            viewHolder.statusView.setVisibility(View.GONE);
                            UiUtils.INSTANCE.loadProcessedImage(getContext(), viewHolder.avatarView, user.getChildId(), user.getUserType(), false);
                        }
                    } else if (userType.equals("visitor")) {
                        // Visitors use their name and stored picture, and a missing picture is
                        // passed as an empty string.
                        label = user.getName();
                        viewHolder.statusView.setVisibility(View.GONE);
                        UiUtils uiUtils = UiUtils.INSTANCE;
                        Context context = getContext();
                        ImageView imageView = viewHolder.avatarView;
                        String visitorPicture = user.getVisitorPicture();
                        if (visitorPicture == null) {
                            visitorPicture = "";
                        }
                        uiUtils.loadImageWithSize(context, imageView, visitorPicture, 1);
                    }
                } else if (userType.equals("staff")) {
                    // Only staff show the status line, filled from the entity's status.
                    label = user.getStaffName();
                    viewHolder.statusView.setVisibility(View.VISIBLE);
                    viewHolder.statusView.setText(user.getStatus());
                    UiUtils.INSTANCE.loadProcessedImage(getContext(), viewHolder.avatarView, user.getStaffId(), user.getUserType(), false);
                }
            }
            // For a null or unrecognised user type the label stays empty.
            viewHolder.nameView.setText(label);
            viewHolder.headerView.setVisibility(View.GONE);
            viewHolder.itemLayout.setVisibility(View.VISIBLE);
            viewHolder.avatarView.setVisibility(View.VISIBLE);
            // Setting the checkbox from the entity on every bind keeps a reused row from showing
            // another person's tick.
            viewHolder.checkBox.setChecked(user.isChecked());
        }
    }

    /**
     * Caches the row's views, and each lookup throws if the layout lacks that view.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView avatarView;
        public TextView headerView;
        public LinearLayout itemLayout;
        public CheckBox checkBox;
        public TextView statusView;

        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            CustomClickTextView textView = (CustomClickTextView) view.findViewById(ViewIds.item_evacuation_tv_name);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.item_evacuation_tv_name");
            this.nameView = textView;
            CircularImageView circularImageView = (CircularImageView) view.findViewById(ViewIds.item_evacuation_imv_avatar);
            Intrinsics.checkNotNullExpressionValue(circularImageView, "itemView.item_evacuation_imv_avatar");
            this.avatarView = circularImageView;
            CustomTextView customTextView = (CustomTextView) view.findViewById(ViewIds.item_evacuation_tv_header);
            Intrinsics.checkNotNullExpressionValue(customTextView, "itemView.item_evacuation_tv_header");
            this.headerView = customTextView;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(ViewIds.item_evacuation_ll);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "itemView.item_evacuation_ll");
            this.itemLayout = linearLayout;
            CheckBox checkBox = (CheckBox) view.findViewById(ViewIds.item_evacuation_cb);
            Intrinsics.checkNotNullExpressionValue(checkBox, "itemView.item_evacuation_cb");
            this.checkBox = checkBox;
            CustomClickTextView statusTextView = (CustomClickTextView) view.findViewById(ViewIds.item_evacuation_tv_status);
            Intrinsics.checkNotNullExpressionValue(statusTextView, "itemView.item_evacuation_tv_status");
            this.statusView = statusTextView;
            CheckBox rowCheckBox = (CheckBox) view.findViewById(ViewIds.item_evacuation_cb);
            UserAdapter adapter = UserAdapter.this;
            // Both listeners hold this holder and read its current adapter position when clicked,
            // so they stay correct after the row moves.
            rowCheckBox.setOnClickListener(new CheckboxClickListener(adapter, this));
            ((LinearLayout) view.findViewById(ViewIds.item_evacuation_ll)).setOnClickListener(new UserRowClickListener(adapter, this));
        }
    }
}
