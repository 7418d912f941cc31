package app.calendar;

import static n.o.c.h_2.d;
import static n.o.c.h_2.e;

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
        RecyclerView.a0 viewHolder = this.viewHolder;
        e(adapter, "this$0");
        e(viewHolder, "this$1");
        ItemActionListener listener = adapter.itemActionListener;
        if (listener != null) {
            Object item = adapter.items.get(viewHolder.m());
            d(it, "it");
            listener.onItemAction(item, it, 0);
        }
    }
}
