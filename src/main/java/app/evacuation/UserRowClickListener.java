/*
 * Forwards a tap on a person row to the adapter's ItemActionListener, passing that row's
 * UserEntity, the tapped view and action code 0.
 */
package app.evacuation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.UserEntity;

import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "this$1");
        // The entity is looked up by the holder's current adapter position, so a row that has
        // moved since binding still reports its own item.
        Object obj = adapter.adapterItems.get(viewHolder.getAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(obj, "adapterItems[adapterPosition]");
        UserEntity userEntity = (UserEntity) obj;
        ItemActionListener itemActionListener = adapter.itemActionListener;
        // The listener was set from the context in UserAdapter's constructor, and if it is null
        // this check throws.
        Intrinsics.checkNotNull(itemActionListener);
        Intrinsics.checkNotNullExpressionValue(view, "it");
        itemActionListener.onItemAction(userEntity, view, 0);
    }
}
