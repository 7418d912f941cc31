/*
 * Forwards a tap on a library list row to the adapter's ItemActionListener, passing the row's
 * item, the tapped view and action code 0.
 */
package app.library.listing;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import au.com.dortelio.entity.LibraryEntity;

public final class LibraryItemClickListener implements View.OnClickListener {
    public final LibraryListAdapter adapter;
    public final LibraryListAdapter.ListViewHolder holder;

    @Override
    public final void onClick(View it) {
        BaseRecyclerAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        // The position is read at tap time, not captured at bind time. NO_POSITION, such as for a
        // holder no longer bound to the list, makes the tap do nothing.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        LibraryEntity item = (LibraryEntity) adapter.adapterItems.get(position);
        ItemActionListener listener = adapter.itemActionListener;
        // Without a listener the tap is dropped.
        if (listener != null) {
            listener.onItemAction(item, it, 0);
        }

    }

    public LibraryItemClickListener(LibraryListAdapter adapter, LibraryListAdapter.ListViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
