/*
 * Recycler adapter for the staff strip inside a board row, showing one circular avatar per
 * UserEntity. Each image is loaded by the user's staff id through UiUtils. BoardListAdapter builds
 * a new instance on each bind of a row that has staff, and the adapter keeps only the context and
 * list given to it.
 */
package app.board.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.UiUtils;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.resources.ViewIds;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CircularImageView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MemberAdapter extends BaseRecyclerAdapter {

    public MemberAdapter(Context ctx, List<UserEntity> items) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        this.setContext(ctx);
        // The list is not null-checked here; BoardListAdapter creates this adapter only when the
        // staff list is non-null and non-empty.
        this.setItems(items);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated with attachToRoot set to false, because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.item_board_member, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(mCtx).inflate(R.lay\u2026rd_member, parent, false)");
        return new MemberViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MemberViewHolder holder = (MemberViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object obj = this.adapterItems.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "adapterItems[position]");
        UserEntity userEntity = (UserEntity) obj;
        // Loads the avatar for this user's staff id under the staff category into the holder's
        // circular image view.
        UiUtils.INSTANCE.loadProcessedImage(this.getContext(), holder.avatar, userEntity.getStaffId(), "staff", false);
    }

    /**
     * Holds only the avatar view, which is looked up once when the row is created.
     */
    public final class MemberViewHolder extends RecyclerView.ViewHolder {

        public final ImageView avatar;

        public MemberViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(MemberAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "view");
            CircularImageView imageView = (CircularImageView) view.findViewById(ViewIds.item_board_member_imv);
            Intrinsics.checkNotNullExpressionValue(imageView, "view.item_board_member_imv");
            this.avatar = imageView;
        }
    }
}
