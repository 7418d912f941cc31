/*
 * Swipe-to-refresh handler for the list screen: it hides the swipe spinner at once, then reloads
 * through the presenter.
 */
package app.elterex.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ViewIds;

import au.com.dortelio.ui.hazardlogs.list.ElteRexActivity;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ElteRexActivity activity;

    public RefreshListener(ElteRexActivity elteRexActivity) {
        this.activity = elteRexActivity;
    }

    @Override
    public final void onRefresh() {
        ((SwipeRefreshLayout) activity.findViewById(ViewIds.hazard_log_refresh)).setRefreshing(false);
        // loadLogs shows its own progress dialog, so the swipe spinner is turned off first and
        // only one loading indicator appears.
        activity.getViewModel().loadLogs();
    }
}
