/*
 * Lists team members as circular avatar images in a RecyclerView, optionally followed by one
 * trailing add button slot. Both kinds of row share one layout and one holder, and binding toggles
 * which of the two image views is visible according to the view type. When the add slot is shown,
 * the context doubles as the item action listener, and a tap on the add button reaches it through
 * MemberItemClickListener.
 */
package app.reflection.addreflection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomImageButton;

import app.resources.ViewIds;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import app.auth.UiUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class MemberAdapter extends BaseRecyclerAdapter {

    /**
     * View type ids compared in getItemViewType and onBindViewHolder; onCreateViewHolder ignores
     * them because one layout serves both.
     */
    public final int viewTypeItem;
    public final int viewTypeAdd;
    public final boolean showAddButton;

    public MemberAdapter(
            @NotNull Context ctx,
            boolean showAdd,
            @NotNull List<UserEntity> members
    ) {
        this.viewTypeItem = 1;
        this.viewTypeAdd = 2;

        this.setContext(ctx);
        this.setItems(members);

        this.showAddButton = showAdd;
        // The context is cast to ItemActionListener only when showAdd is true, so a context
        // without that interface fails with ClassCastException only in that case.
        if (showAdd) {
            this.itemActionListener = (ItemActionListener) ctx;
        }
    }

    @Override
    public int getItemCount() {
        // one extra slot at the end for the add button
        return showAddButton ? this.adapterItems.size() + 1 : this.adapterItems.size();
    }

    /**
     * The add slot is the position equal to the member count, e.g. with 3 members positions 0 to 2
     * are members and position 3 is the add button.
     */
    @Override
    public int getItemViewType(int position) {
        return this.showAddButton && position == this.adapterItems.size()
                ? this.viewTypeAdd
                : this.viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
        // Both views are set on every bind because a recycled holder may last have shown the other
        // row type.
        if (getItemViewType(position) == this.viewTypeItem) {
            memberViewHolder.addButton.setVisibility(View.GONE);
            memberViewHolder.memberImage.setVisibility(View.VISIBLE);
            UserEntity entity = (UserEntity) this.adapterItems.get(position);
            UiUtils.INSTANCE.loadProcessedImage(getContext(), memberViewHolder.memberImage, entity.getId(), "staff", false);
        } else {
            memberViewHolder.addButton.setVisibility(View.VISIBLE);
            memberViewHolder.memberImage.setVisibility(View.GONE);
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_reflection_member, parent, false);
        return new MemberViewHolder(view);
    }


    // Inner class
    public final class MemberViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final ImageView addButton;
        @NotNull
        public final ImageView memberImage;

        public MemberViewHolder(@NotNull View view) {
            super(view);
            CustomImageButton imbDelete = (CustomImageButton) view.findViewById(ViewIds.item_imv_reflection_add);
            this.addButton = imbDelete;
            CircularImageView imvMember = (CircularImageView) view.findViewById(ViewIds.item_imv_reflection_member);
            this.memberImage = imvMember;
            // The listener is attached in every holder, but member rows hide the button, so only
            // the trailing slot can fire it.
            this.addButton.setOnClickListener(new MemberItemClickListener(MemberAdapter.this));
        }
    }
}
