/*
 * Recycler adapter that lists staff with a name, an avatar and a checkbox. In selectable mode,
 * tapping a row toggles that user's checked flag, and getCheckedUsers collects the checked users.
 * Otherwise the checkbox is hidden and each bound user is marked checked. The checked state is
 * kept on the UserEntity objects rather than in the holders, so it survives view recycling.
 */
package au.com.dortelio.reflection.staff;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.auth.UiUtils;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;

import app.mvvm.ui.BaseRecyclerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class StaffAdapter extends BaseRecyclerAdapter {
    /**
     * Fixed at construction. It decides whether holders get a click listener and how bind treats
     * the checkbox.
     */
    public final boolean selectable;

    public StaffAdapter(Context context, List<UserEntity> list, boolean selectable) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        this.selectable = selectable;
        setContext(context);
        setItems(list);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        StaffViewHolder staffViewHolder = (StaffViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(staffViewHolder, "holder");
        Object obj = this.adapterItems.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "adapterItems[position]");
        UserEntity userEntity = (UserEntity) obj;
        staffViewHolder.nameText.setText(userEntity.getName());
        if (this.selectable) {
            // The checkbox mirrors the entity. StaffItemClickListener flips the entity's flag and
            // rebinds the row to refresh it.
            staffViewHolder.checkBox.setChecked(userEntity.isChecked());
        } else {
            // Binding marks users checked in this mode, so getCheckedUsers returns users that were
            // already checked or whose rows have been bound.
            userEntity.setChecked(true);
            // Nothing restores visibility, because the mode never changes for this adapter.
            staffViewHolder.checkBox.setVisibility(View.GONE);
        }
        // The avatar is looked up by the user's id under the "staff" category on every bind.
        UiUtils.INSTANCE.loadProcessedImage(getContext(), staffViewHolder.avatar, userEntity.getId(), "staff",
                false);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_reflection_staff, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(mCtx).inflate(R.lay\u2026ion_staff, parent, false)");
        return new StaffViewHolder(inflate);
    }

    /**
     * Builds a new list on each call from the current items, skipping entries flagged as room
     * objects. It returns an empty list when there are no items.
     */
    public final List<UserEntity> getCheckedUsers() {
        ArrayList arrayList = new ArrayList();
        if (this.getItems() != null) {
            for (Object item : this.adapterItems) {
                UserEntity userEntity = (UserEntity) item;
                if (!userEntity.isRoomObject() && userEntity.isChecked()) {
                    arrayList.add(userEntity);
                }
            }
        }
        return arrayList;
    }

    public final class StaffViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView nameText;
        public final CheckBox checkBox;

        public StaffViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(StaffAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "view");
            CircularImageView circularImageView = (CircularImageView) view.findViewById(ViewIds.item_imv_reflection_staff_avatar);
            Intrinsics.checkNotNullExpressionValue(circularImageView, "view.item_imv_reflection_staff_avatar");
            this.avatar = circularImageView;
            CustomClickTextView customClickTextView = (CustomClickTextView) view.findViewById(ViewIds.item_tv_reflection_staff_name);
            Intrinsics.checkNotNullExpressionValue(customClickTextView, "view.item_tv_reflection_staff_name");
            this.nameText = customClickTextView;
            CheckBox checkBox2 = (CheckBox) view.findViewById(ViewIds.item_cb_reflection_staff_select);
            Intrinsics.checkNotNullExpressionValue(checkBox2, "view.item_cb_reflection_staff_select");
            this.checkBox = checkBox2;
            // Each holder gets one row click listener. The listener resolves the position at click
            // time, so a recycled holder still toggles the right user.
            if (StaffAdapter.this.selectable) {
                view.setOnClickListener(new StaffItemClickListener(StaffAdapter.this, this));
            }
        }
    }
}
