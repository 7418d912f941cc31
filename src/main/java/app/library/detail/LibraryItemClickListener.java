/*
 * Click listener bound to a row of LibraryDetailAdapter. It looks up the LibraryEntity at the
 * holder's current adapter position and forwards it, with the clicked view and action code 0, to
 * the adapter's itemActionListener.
 */
package app.library.detail;

import android.view.View;

import app.common.recycler.ItemActionListener;

import au.com.dortelio.entity.LibraryEntity;

public final class LibraryItemClickListener implements View.OnClickListener
{
    public final LibraryDetailAdapter adapter;
    public final LibraryDetailAdapter.DetailViewHolder viewHolder;
    
    @Override
    public final void onClick(final View view) {
        final LibraryDetailAdapter adapter = this.adapter;
        // The position is read at click time, so it follows rows that have moved since they were
        // bound.
        final int n = this.viewHolder.getAdapterPosition();
        final LibraryEntity libraryEntity = (LibraryEntity) adapter.adapterItems.get(n);
        final LibraryEntity libraryEntity2 = libraryEntity;
        final ItemActionListener itemActionListener = adapter.itemActionListener;
        // With no listener set, the click does nothing.
        if (itemActionListener != null) {
            itemActionListener.onItemAction((Object)libraryEntity2, view, 0);
        }
    }

    public LibraryItemClickListener(LibraryDetailAdapter adapter, LibraryDetailAdapter.DetailViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }
}
