/*
 * Binds a list of staff on leave to rows of the roster leave layout, showing each person's name,
 * leave type, weekday and avatar. The constructor gives the context and list to the base adapter.
 * onCreateViewHolder inflates a row and caches its four views in LeaveStaffViewHolder.
 * onBindViewHolder then reads the entity at the position and fills those cached views. Binding
 * uses the context set in the constructor for string lookup and image loading.
 */
package app.roster.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mvvm.ui.BaseRecyclerAdapter;
import app.resources.ViewIds;
import app.text.util.TextHelper;
import app.auth.UiUtils;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LeaveStaffAdapter extends BaseRecyclerAdapter {
    /**
     * The context must be non-null, which is checked here. The staff list goes to the base adapter
     * as given.
     */
    public LeaveStaffAdapter(Context ctx, List<UserEntity> staffs) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        setContext(ctx);
        setItems(staffs);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder was made by this adapter's onCreateViewHolder.
        LeaveStaffViewHolder viewHolder = (LeaveStaffViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Reads from the base adapter's list, so the position must be within its bounds.
        UserEntity staff = (UserEntity) adapterItems.get(position);
        Intrinsics.checkNotNullExpressionValue(staff, "adapterItems[position]");
        viewHolder.nameView.setText(staff.getStaff());
        viewHolder.typeView.setText(staff.getLeaveType());
        String nameDay;
        // Day numbers 1 to 6 map to Monday through Saturday. Any other value falls to the short
        // Sunday string, for example 0, 7 or 9. Day 3 shows the wednesday string.
        switch (staff.getDay()) {
            case 1: {
                nameDay = getContext().getString(R.string.monday);
                break;
            }
            case 2: {
                nameDay = getContext().getString(R.string.tuesday);
                break;
            }
            case 3: {
                nameDay = getContext().getString(R.string.wednesday);
                break;
            }
            case 4: {
                nameDay = getContext().getString(R.string.thursday);
                break;
            }
            case 5: {
                nameDay = getContext().getString(R.string.friday);
                break;
            }
            case 6: {
                nameDay = getContext().getString(R.string.saturday);
                break;
            }
            default: {
                nameDay = getContext().getString(R.string.sun);
            }

        }
        Intrinsics.checkNotNullExpressionValue(nameDay, "when (staff.day) {\n\n    …g(R.string.sun)\n        }");
        viewHolder.dayView.setText(nameDay);
        // The avatar is looked up by staff id, so rows for the same staff member load the same
        // picture.
        UiUtils.INSTANCE.loadProcessedImage(getContext(),
                viewHolder.avatarView, staff.getStaffId(),
                "staff", false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = TextHelper.inflateLayout(parent, "parent", R.layout.item_roster_leave, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new LeaveStaffViewHolder(view);
    }

    /**
     * Caches the row's four views once, at creation, so binding does no lookups. Each lookup fails
     * its null check if the layout lacks that id.
     */
    public final class LeaveStaffViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final ImageView avatarView;
        public final TextView typeView;
        public final TextView dayView;

        public LeaveStaffViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // The name, type and day views are cast to CustomClickTextView, so the layout must use
            // that type for these ids.
            TextView textView = (CustomClickTextView) view.findViewById(ViewIds.item_roster_leave_name);
            Intrinsics.checkNotNullExpressionValue(textView, "view.item_roster_leave_name");
            this.nameView = textView;
            CircularImageView imageView = (CircularImageView) view.findViewById(ViewIds.item_roster_leave_avatar);
            Intrinsics.checkNotNullExpressionValue(imageView, "view.item_roster_leave_avatar");
            this.avatarView = imageView;
            TextView textView2 = (CustomClickTextView) view.findViewById(ViewIds.item_roster_leave_type);
            Intrinsics.checkNotNullExpressionValue(textView2, "view.item_roster_leave_type");
            this.typeView = textView2;
            TextView textView3 = (CustomClickTextView) view.findViewById(ViewIds.item_roster_leave_day);
            Intrinsics.checkNotNullExpressionValue(textView3, "view.item_roster_leave_day");
            this.dayView = textView3;
        }
    }
}
