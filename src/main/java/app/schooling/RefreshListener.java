/*
 * Responds to a pull-to-refresh gesture on the schooling screen by asking the activity's view
 * model to load the feed again.
 */
package app.schooling;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ViewIds;

import au.com.dortelio.ui.schoolingonline.SchoolingOnlineActivity;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SchoolingOnlineActivity activity;

    public RefreshListener(SchoolingOnlineActivity schoolingOnlineActivity) {
        this.activity = schoolingOnlineActivity;
    }

    @Override
    public final void onRefresh() {
        ((SwipeRefreshLayout) activity.findViewById(ViewIds.schooling_online_refresh_layout)).setRefreshing(false);
        activity.getViewModel().loadFeed();
    }
}
