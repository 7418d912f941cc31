package app.evacuation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.UserEntity;

import app.main.core.base.adapter.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;

import n.o.c.h_2;

public final class UserRowClickListener implements View.OnClickListener {
    public final UserAdapter.ViewHolder viewHolder;
    public final UserAdapter adapter;

    public UserRowClickListener(UserAdapter adapter, UserAdapter.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        BaseRecyclerAdapter adapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        h_2.e(adapter, "this$0");
        h_2.e(viewHolder, "this$1");
        Object obj = adapter.items.get(viewHolder.getAdapterPosition());
        h_2.d(obj, "adapterItems[adapterPosition]");
        UserEntity userEntity = (UserEntity) obj;
        ItemActionListener itemActionListener = adapter.itemActionListener;
        h_2.c(itemActionListener);
        h_2.d(view, "it");
        itemActionListener.onItemAction(userEntity, view, 0);
    }
}
