/*
 * Handles pull-to-refresh on the news screen by stopping the swipe spinner at once and calling
 * loadNews on what the activity's getViewModel returns.
 */
package app.calvelix;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ViewIds;

import au.com.dortelio.ui.calvelix.CalveLixActivity;

public final class CalveLixRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final CalveLixActivity activity;

    public CalveLixRefreshListener(final CalveLixActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onRefresh() {
        ((SwipeRefreshLayout) this.activity.findViewById(ViewIds.staff_news_refresh_view)).setRefreshing(false);
        this.activity.getViewModel().loadNews();
    }
}
