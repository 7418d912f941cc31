/*
 * Handles swipe-to-refresh on the library list. It hides the refresh spinner at once, then asks
 * the activity to load items again with loadItems(false).
 */
package app.library.listing;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ViewIds;
import au.com.dortelio.ui.library.listing.LibraryActivity;

public final class LibraryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LibraryActivity activity;

    @Override
    public final void onRefresh() {
        LibraryActivity activity = this.activity;
        ((SwipeRefreshLayout) activity.findViewById(ViewIds.library_list_refresh_layout)).setRefreshing(false);
        activity.loadItems(false);
    }

    public LibraryRefreshListener(LibraryActivity activity) {
        this.activity = activity;
    }
}
