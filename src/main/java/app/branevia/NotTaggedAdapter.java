/*
 * Shows a list of UserEntity items in a RecyclerView, where each item is either a room header or a
 * child row. onCreateViewHolder inflates the item_not_tagged layout and wraps it in a ViewHolder
 * that looks up four views once. onBindViewHolder then shows either the header text or the
 * name-and-avatar row, hiding the other. The constructor stores the context and the item list in
 * the base adapter, and binding reads both back from there.
 */
package app.branevia;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.UiUtils;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.resources.ViewIds;
import app.text.util.TextHelper;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NotTaggedAdapter extends BaseRecyclerAdapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // One layout holds both the header and the row views, so a single view type serves every
        // position and binding decides which part is visible.
        View inflate = TextHelper.inflateLayout(viewGroup, "parent", R.layout.item_not_tagged, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object obj = this.adapterItems.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "adapterItems[position]");
        UserEntity userEntity = (UserEntity) obj;
        // Room header entries, such as the ones NotTaggedCallback inserts, show only the room
        // name. The row layout is set GONE because recycled holders that last showed a child would
        // otherwise keep that child's row visible.
        if (userEntity.isRoomObject()) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.layout.setVisibility(View.GONE);
            viewHolder.headerView.setVisibility(View.VISIBLE);
            viewHolder.headerView.setText(userEntity.getRoomName());
            return;
        }
        // Child entries reverse both visibilities for the same recycling reason, then fill in the
        // name and load the avatar.
        ViewHolder viewHolder2 = (ViewHolder) holder;
        viewHolder2.headerView.setVisibility(View.GONE);
        viewHolder2.layout.setVisibility(View.VISIBLE);
        viewHolder2.nameView.setText(userEntity.getName());
        UiUtils instance = UiUtils.INSTANCE;
        Context context = getContext();
        ImageView imageView = viewHolder2.avatarView;
        String id = userEntity.getId();
        // The avatar is looked up by the user's id under the "children" category, and the last
        // flag is passed through as false.
        instance.loadProcessedImage(context, imageView, id, "children", false);
    }

    /**
     * Keeps the four views found once per inflated item, so binding does not repeat findViewById
     * on every scroll.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView avatarView;
        public LinearLayout layout;
        public TextView headerView;

        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            // Each lookup is checked for null at once, so a layout that lacks one of these ids
            // fails when the holder is created rather than later during binding.
            CustomClickTextView customClickTextView = (CustomClickTextView) view.findViewById(ViewIds.item_attendance_tv_name);
            Intrinsics.checkNotNullExpressionValue(customClickTextView, "itemView.item_attendance_tv_name");
            this.nameView = customClickTextView;
            CircularImageView circularImageView = (CircularImageView) view.findViewById(ViewIds.item_attendance_imv_avatar);
            Intrinsics.checkNotNullExpressionValue(circularImageView, "itemView.item_attendance_imv_avatar");
            this.avatarView = circularImageView;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(ViewIds.item_not_tagged_ll);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "itemView.item_not_tagged_ll");
            this.layout = linearLayout;
            CustomTextView customTextView = (CustomTextView) view.findViewById(ViewIds.item_not_tagged_tv_header);
            Intrinsics.checkNotNullExpressionValue(customTextView, "itemView.item_not_tagged_tv_header");
            this.headerView = customTextView;
        }
    }

    /**
     * The context must be non-null before it is stored. The list goes to the base adapter, whose
     * adapterItems onBindViewHolder reads by position.
     */
    public NotTaggedAdapter(Context context, List<UserEntity> list) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        setContext(context);
        setItems(list);
    }
}
