/*
 * Sets the library's filter from the chosen menu item, then reloads the list with it.
 */
package app.library.listing;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.resources.ViewIds;
import au.com.dortelio.ui.library.listing.LibraryActivity;

/** Filter menu of the library: all, available, borrowed or one of the centre's categories; reloads the list. */
public final class LibraryFilterMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final LibraryActivity activity;

    public LibraryFilterMenuListener(LibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        // Three fixed ids map to the keywords all, available and borrowed.
        if (id == ViewIds.library_filter_all) {
            activity.defaultFilter = "all";
        } else if (id == ViewIds.library_filter_available) {
            activity.defaultFilter = "available";
        } else if (id == ViewIds.library_filter_borrowed) {
            activity.defaultFilter = "borrowed";
        } else {
            // Any other item counts as a category, and its title becomes the filter, so category
            // items must carry the exact category name; a null title becomes the string "null".
            activity.defaultFilter = String.valueOf(item.getTitle());
        }
        activity.loadItems(false);
        return true;
    }
}
