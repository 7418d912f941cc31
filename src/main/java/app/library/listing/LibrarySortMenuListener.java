/*
 * Stores the chosen sort order on the library activity and reloads the list.
 */
package app.library.listing;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.resources.ViewIds;
import au.com.dortelio.ui.library.listing.LibraryActivity;

/** Sort menu of the library (latest or most popular first); reloads the list. */
public final class LibrarySortMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final LibraryActivity activity;

    public LibrarySortMenuListener(LibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Any id other than the popular one falls back to latest. The field is set before
        // loadItems, so the reload sorts by it.
        activity.sortBy = item.getItemId() == ViewIds.library_sorted_by_popular ? "popular" : "latest";
        activity.loadItems(false);
        return true;
    }
}
