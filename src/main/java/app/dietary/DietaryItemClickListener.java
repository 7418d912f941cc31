/*
 * Click listener for a dietary row that looks up the user at the holder's current adapter
 * position. It passes that user, the clicked view and the position to the adapter's
 * ItemActionListener.
 */
package app.dietary;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;

import au.com.dortelio.entity.UserEntity;

import kotlin.jvm.internal.Intrinsics;

public final class DietaryItemClickListener implements View.OnClickListener {

    public final DietaryAdapter adapter;
    public final DietaryAdapter.DietaryViewHolder holder;

    public DietaryItemClickListener(DietaryAdapter adapter, DietaryAdapter.DietaryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        BaseRecyclerAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;

        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");
        Object ob = adapter.adapterItems.get(holder.getAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(ob, "adapterItems[adapterPosition]");
        UserEntity usr = (UserEntity) ob;

        ItemActionListener listener = adapter.itemActionListener;
        // A listener is required here: a null itemActionListener makes this check throw rather
        // than skip the click.
        Intrinsics.checkNotNull(listener);
        Intrinsics.checkNotNullExpressionValue(v, "it");
        listener.onItemAction(usr, v, holder.getAdapterPosition());
    }
}
