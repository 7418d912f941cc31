/*
 * Pull-to-refresh handler for the library details screen. It stops the swipe layout's own
 * indicator at once, shows the activity's progress dialog in its place, and reloads the books
 * through loadBooks.
 */
package app.library.detail;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ViewIds;

import au.com.dortelio.ui.library.details.LibraryDetailsActivity;

public final class DetailsRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    public final LibraryDetailsActivity activity;
    
    @Override
    public final void onRefresh() {
        final LibraryDetailsActivity activity = this.activity;
        final int defaultPosition = LibraryDetailsActivity.DEFAULT_POSITION;
        ((SwipeRefreshLayout)activity.findViewById(ViewIds.library_detail_refresh_layout)).setRefreshing(false);
        activity.showProgressDialog();
        activity.loadBooks();
    }

    public DetailsRefreshListener(LibraryDetailsActivity activity) {
        this.activity = activity;
    }
}
