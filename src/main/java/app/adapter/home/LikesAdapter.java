/*
 * RecyclerView adapter over a list of UserEntity items that mixes section headers with user rows.
 * Every position inflates the same item_likes layout into a LikeViewHolder. onBindViewHolder then
 * switches between the header text and the row layout based on isRoomObject. The constructor
 * stores the context and items through the base class setters, and binding reads both of them
 * later.
 */
package app.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.auth.UiUtils;
import app.mvvm.ui.BaseRecyclerAdapter;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;

import java.util.List;

public final class LikesAdapter extends BaseRecyclerAdapter
{

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int index) {
        // The cast assumes every item is a UserEntity, which holds for the list given to the
        // constructor.
        final UserEntity userEntity = (UserEntity) adapterItems.get(index);
        final UserEntity userEntity2 = userEntity;
        // Room objects render as a section header showing the room name, with the row hidden. Both
        // visibilities are set on each bind because holders are reused between kinds.
        if (userEntity2.isRoomObject()) {
            ((LikeViewHolder) holder).rowLayout.setVisibility(View.GONE);
            ((LikeViewHolder) holder).headerView.setVisibility(View.VISIBLE);
            ((LikeViewHolder) holder).headerView.setText(userEntity2.getRoomName());
        }
        else {
            ((LikeViewHolder) holder).headerView.setVisibility(View.GONE);
            ((LikeViewHolder) holder).rowLayout.setVisibility(View.VISIBLE);
            // Checked entries show the room name in the name view and load no avatar.
            if (userEntity2.isChecked()) {
                ((LikeViewHolder) holder).nameView.setText(userEntity2.getRoomName());
            }
            else {
                ((LikeViewHolder) holder).typeView.setVisibility(View.GONE);
                ((LikeViewHolder) holder).nameView.setText(userEntity2.getChild());

                final UiUtils the = UiUtils.INSTANCE;
                final Context context = getContext();
                final ImageView avatarView = ((LikeViewHolder) holder).avatarView;
                final String s = "children";
                final boolean b = false;
                // The image is requested under the "children" category with a false flag, using
                // the adapter's stored context.
                the.loadProcessedImage(context, avatarView, userEntity2.getChildId(), s, b);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final Context context = viewGroup.getContext();
        // One layout serves every row; viewType is ignored, so headers and user rows share the
        // holder type.
        final int n2 = R.layout.item_likes;
        final LayoutInflater from = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView attaches the row itself.
        final View view = from.inflate(n2, viewGroup, false);

        return new LikeViewHolder(view);
    }

    /**
     * Looks up the five views once per inflated row, so binding only sets text, images and
     * visibility.
     */
    public final class LikeViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public LinearLayout rowLayout;
        public TextView headerView;
        public TextView nameView;
        public TextView typeView;

        public LikeViewHolder(View view) {
            super(view);

            View v = view.findViewById(ViewIds.item_likes_imv_avatar);
            avatarView = (ImageView) v;

            v = view.findViewById(ViewIds.item_likes_tv_name);
            nameView = (TextView) v;

            v = view.findViewById(ViewIds.item_likes_tv_type);
            typeView = (TextView) v;

            v = view.findViewById(ViewIds.item_likes_ll);
            rowLayout = (LinearLayout) v;

            v = view.findViewById(ViewIds.item_likes_tv_header);
            headerView = (TextView) v;
        }
    }


    /**
     * setContext must run before any bind, since onBindViewHolder calls getContext for image
     * loading.
     */
    public LikesAdapter(final Context context, final List<UserEntity> list) {
        super();
        setContext(context);
        setItems(list);
    }
}
