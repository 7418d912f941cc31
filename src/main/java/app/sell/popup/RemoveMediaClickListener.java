/*
 * Delete handler for one media tile: removes the item at the holder's current adapter position
 * from the adapter's list and notifies just that row as removed.
 */
package app.sell.popup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unused")
public final class RemoveMediaClickListener implements View.OnClickListener {
    public final SellMediaAdapter adapter;
    public final SellMediaAdapter.MediaViewHolder holder;

    public RemoveMediaClickListener(SellMediaAdapter sellMediaAdapter, SellMediaAdapter.MediaViewHolder mediaViewHolder) {
        this.adapter = sellMediaAdapter;
        this.holder = mediaViewHolder;
    }

    @Override
    public final void onClick(View view) {
        SellMediaAdapter sellMediaAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(sellMediaAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "this$1");
        // Position is read at click time, not at bind time, so earlier removals are already
        // counted; NO_POSITION, returned while the holder has no valid position, ends the click
        // with no effect.
        int position = viewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        sellMediaAdapter.adapterItems.remove(position);
        // Per-row notification lets the rest shift by one; getItemCount drops by one, so the
        // trailing add tile stays last.
        sellMediaAdapter.notifyItemRemoved(position);
    }
}
