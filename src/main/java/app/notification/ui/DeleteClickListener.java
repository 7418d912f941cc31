/*
 * Handles the delete button of a notification row by passing the row's item, the button view and
 * the current adapter position to the adapter's ItemActionListener; the card and read listeners do
 * the same, and only the view differs.
 */
package app.notification.ui;

import android.view.View;

import app.common.recycler.ItemActionListener;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteClickListener implements View.OnClickListener {
    public final NotificationAdapter.NotificationViewHolder holder;
    public final NotificationAdapter                        adapter;

    public DeleteClickListener(NotificationAdapter.NotificationViewHolder holder, NotificationAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        NotificationAdapter.NotificationViewHolder holder = this.holder;
        NotificationAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "this$1");
        // A negative adapter position means the holder no longer maps to an item, so the click is
        // dropped instead of indexing adapterItems out of range.
        if (holder.getAdapterPosition() < 0) {
            return;
        }
        ItemActionListener itemActionListener = adapter.itemActionListener;
        // When no listener is registered on the adapter, there is nothing to notify.
        if (itemActionListener == null) {
            return;
        }
        Object obj = adapter.adapterItems.get(holder.getAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(view, "it");
        itemActionListener.onItemAction(obj, view, holder.getAdapterPosition());
    }
}
