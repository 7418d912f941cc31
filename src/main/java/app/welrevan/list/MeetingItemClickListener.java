/*
 * Row click handler that forwards the clicked meeting, the clicked view and the row position to
 * the adapter's item action listener, doing nothing when no listener is set.
 */
package app.welrevan.list;

import android.view.View;

import app.common.recycler.ItemActionListener;

public final class MeetingItemClickListener implements View.OnClickListener {
    public final MeetingListAdapter adapter;
    public final MeetingListAdapter.MeetingViewHolder holder;

    public MeetingItemClickListener(MeetingListAdapter adapter,
                                    MeetingListAdapter.MeetingViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ItemActionListener l = adapter.itemActionListener;
        if (l != null) {
            // The position is read from the holder at click time rather than captured at bind, so
            // it follows rows that moved since binding.
            l.onItemAction(
                    adapter.adapterItems.get(holder.getAdapterPosition()),
                    view,
                    holder.getAdapterPosition());
        }

    }
}
