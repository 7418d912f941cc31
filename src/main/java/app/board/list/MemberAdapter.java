package app.board.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.UiUtils;
import app.base.recycler.BaseRecyclerAdapter;
import app.resources.ViewIds;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CircularImageView;

import n.o.c.h_2;

import java.util.List;

public final class MemberAdapter extends BaseRecyclerAdapter {

    public MemberAdapter(Context ctx, List<UserEntity> items) {
        h_2.e(ctx, "ctx");
        this.setContext(ctx);
        this.setItems(items);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        h_2.e(viewGroup, "parent");
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.item_board_member, viewGroup, false);
        h_2.d(view, "from(mCtx).inflate(R.lay\u2026rd_member, parent, false)");
        return new MemberViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MemberViewHolder holder = (MemberViewHolder) viewHolder;
        h_2.e(holder, "holder");
        Object obj = this.adapterItems.get(i);
        h_2.d(obj, "adapterItems[position]");
        UserEntity userEntity = (UserEntity) obj;
        UiUtils.INSTANCE.loadProcessedImage(this.getContext(), holder.avatar, userEntity.getStaffId(), "staff", false);
    }

    public final class MemberViewHolder extends RecyclerView.ViewHolder {

        public final ImageView avatar;

        public MemberViewHolder(View view) {
            super(view);
            h_2.e(MemberAdapter.this, "this$0");
            h_2.e(view, "view");
            CircularImageView imageView = (CircularImageView) view.findViewById(ViewIds.item_board_member_imv);
            h_2.d(imageView, "view.item_board_member_imv");
            this.avatar = imageView;
        }
    }
}
