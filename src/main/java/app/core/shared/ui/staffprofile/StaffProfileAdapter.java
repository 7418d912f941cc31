/*
 * Adapter over the staff list given at construction. Each row is inflated from item_staff_profile
 * and bound with the name, the title and a picture loaded by staff id through UiUtils. The holder
 * listens for clicks on the whole row and forwards the item, the view and its position to the
 * listener passed to the constructor.
 */
package app.core.shared.ui.staffprofile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.UiUtils;
import app.common.recycler.ItemActionListener;
import app.mvvm.ui.BaseRecyclerAdapter;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;

import java.util.ArrayList;

// Rows of the staff directory: picture, name and title; a tap opens the staff member's profile
public final class StaffProfileAdapter extends BaseRecyclerAdapter<UserEntity> {

    public StaffProfileAdapter(Context context, ItemActionListener listener, ArrayList<UserEntity> staff) {
        setContext(context);
        setItems(staff);
        // The listener is kept in the base class field that the holder's click handler reads.
        itemActionListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_staff_profile, parent, false);
        // One holder per inflated row. Its three views are looked up once in the holder
        // constructor and reused on every bind.
        return new StaffViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StaffViewHolder staffHolder = (StaffViewHolder) holder;
        UserEntity staff = getAdapterItems().get(position);
        staffHolder.name.setText(staff.getName());
        staffHolder.title.setText(staff.getTitle());
        // Every field is set on each bind, because a recycled holder still shows the last row's
        // values until rebound.
        UiUtils.INSTANCE.loadProcessedImage(getContext(), staffHolder.avatar, staff.getId(), "staff", false);
    }

    public final class StaffViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView avatar;
        public final TextView name;
        public final TextView title;

        public StaffViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.item_staff_profile_imv_avatar);
            name = itemView.findViewById(R.id.item_staff_profile_tv_name);
            title = itemView.findViewById(R.id.item_staff_profile_tv_title);
            // The holder itself is the row's click listener, so each row has one listener for its
            // lifetime, whatever position it is bound to.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The adapter position is NO_POSITION while a row is being removed or is waiting for
            // layout. Such taps, and taps with no listener set, are dropped.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && itemActionListener != null) {
                // The item is looked up again at click time, so the listener gets the entry at the
                // row's current position.
                itemActionListener.onItemAction(getAdapterItems().get(position), view, position);
            }
        }
    }
}
