/*
 * Forwards a tap on a child row of the menu to the owning adapter's item action listener. It
 * passes the child entity, the tapped view and the child's item position.
 */
package app.diary.menu;

import android.view.View;

import app.ui.expandable.ExpandableAdapter;
import app.common.recycler.ItemActionListener;

import au.com.dortelio.entity.BaseEntity;

import kotlin.jvm.internal.Intrinsics;

public final class ChildClickListener implements View.OnClickListener {

    public final MenuAdapter parent;
    public final BaseEntity child;
    public final MenuAdapter.ChildViewHolder holder;

    public ChildClickListener(MenuAdapter parent, BaseEntity child, MenuAdapter.ChildViewHolder holder) {
        this.parent = parent;
        this.child = child;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        MenuAdapter parent = this.parent;
        BaseEntity child = this.child;
        MenuAdapter.ChildViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(parent, "this$0");
        Intrinsics.checkNotNullParameter(child, "$child");
        Intrinsics.checkNotNullParameter(holder, "this$1");
        ItemActionListener listener = parent.listener;
        Intrinsics.checkNotNullExpressionValue(v, "it");
        int position = holder.getAdapterPosition();
        ExpandableAdapter expandableAdapter = holder.expandableAdapter;
        // The raw adapter position counts rows of the flat expandable list, so it is mapped
        // through toItemPosition. When the holder is no longer bound (position -1) or has no
        // expandable adapter, -1 is passed on and the listener has to cope with it.
        if (expandableAdapter == null || position == -1) {
            position = -1;
        } else {
            Intrinsics.checkNotNull(expandableAdapter);
            position = expandableAdapter.toItemPosition(position);
        }
        listener.onItemAction(child, v, position);
    }
}
