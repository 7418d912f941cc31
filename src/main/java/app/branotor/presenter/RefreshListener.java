/*
 * On a swipe-to-refresh gesture, stops the layout's refresh spinner and asks the activity's view
 * model to reload the summaries for the child id given at construction.
 */
package app.branotor.presenter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ViewIds;

import au.com.dortelio.ui.branotor.list.BranoTorActivity;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BranoTorActivity activity;
    public final String childId;

    @Override
    public final void onRefresh()
    {
        BranoTorActivity activity = this.activity;
        String childId = this.childId;
        int defaultValue = BranoTorActivity.DEFAULT_VALUE;
        ((SwipeRefreshLayout)activity.findViewById(ViewIds.dev_summary_refresh_layout)).setRefreshing(false);
        activity.getViewModel().loadSummaries(childId);
    }

    public RefreshListener(BranoTorActivity activity, String childId) {
        this.activity = activity;
        this.childId = childId;
    }
}
