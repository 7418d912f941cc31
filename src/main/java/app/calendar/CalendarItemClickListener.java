/*
 * Forwards a tap on a calendar event row to the adapter's item action listener with the row's
 * item, the tapped view and action code 0. Nothing happens when no listener is set.
 */
package app.calendar;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;

public final class CalendarItemClickListener implements View.OnClickListener {
    public final CalendarEventAdapter adapter;
    public final CalendarEventAdapter.EventViewHolder viewHolder;

    public CalendarItemClickListener(CalendarEventAdapter adapter, CalendarEventAdapter.EventViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View it) {
        BaseRecyclerAdapter adapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "this$1");
        ItemActionListener listener = adapter.itemActionListener;
        if (listener != null) {
            // The position is read at tap time rather than captured at bind time, so the item
            // matches the row even after rows above it were added or removed.
            Object item = adapter.getItems().get(viewHolder.getAdapterPosition());
            Intrinsics.checkNotNullExpressionValue(it, "it");
            listener.onItemAction(item, it, 0);
        }
    }
}
