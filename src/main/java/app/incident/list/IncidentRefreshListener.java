/*
 * Swipe-to-refresh handler for the incident list screen that reloads incidents through the
 * activity.
 */
package app.incident.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ViewIds;

import au.com.dortelio.ui.injurylist.IncidentListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class IncidentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final IncidentListActivity activity;

    public IncidentRefreshListener(IncidentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        IncidentListActivity activity = this.activity;
        int i2 = IncidentListActivity.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The spinner is stopped as soon as loadIncidents returns, not when new data arrives; the
        // SwipeRefreshLayout is looked up by id on each refresh.
        activity.loadIncidents();
        ((SwipeRefreshLayout) activity.findViewById(ViewIds.incident_list_srl)).setRefreshing(false);
    }
}
