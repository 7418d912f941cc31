/*
 * Reports a click on a user row to the adapter's item action listener. It passes the entity at the
 * holder's current position and the view captured at construction, not the view that was clicked.
 */
package app.diary.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;

import au.com.dortelio.entity.BaseEntity;

import kotlin.jvm.internal.Intrinsics;

public final class DietaryItemTouchListener implements View.OnClickListener {

    public final UserMenuAdapter.UserViewHolder holder;
    public final UserMenuAdapter adapter;
    public final View view;

    public DietaryItemTouchListener(UserMenuAdapter.UserViewHolder holder, UserMenuAdapter adapter, View view) {
        this.holder = holder;
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        RecyclerView.ViewHolder holder = this.holder;
        BaseRecyclerAdapter adapter = this.adapter;
        View view = this.view;

        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "this$1");
        Intrinsics.checkNotNullParameter(view, "$view");
        // getAdapterPosition returns -1 for a holder no longer bound to a row, so the click is
        // dropped instead of indexing adapterItems with -1. A missing listener also drops the
        // click silently.
        if (holder.getAdapterPosition() >= 0) {
            Object ob = adapter.adapterItems.get(holder.getAdapterPosition());
            Intrinsics.checkNotNullExpressionValue(ob, "adapterItems[adapterPosition]");
            BaseEntity entity = (BaseEntity) ob;
            ItemActionListener listener = adapter.itemActionListener;
            if (listener != null) {
                listener.onItemAction(entity, view, holder.getAdapterPosition());
            }
        }
    }
}
