/*
 * Handles pull-to-refresh on the incident reports screen. It asks the activity's view model to
 * reload injuries for the activity's childId, then clears the swipe spinner at once, before that
 * reload completes.
 */
package app.incidentreports;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ViewIds;

import au.com.dortelio.ui.parentincidentreports.ParentIncidentReportsActivity;

public final class IncidentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final ParentIncidentReportsActivity activity;

    public IncidentRefreshListener(ParentIncidentReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.getViewModel().loadInjuries(activity.childId);
        ((SwipeRefreshLayout) activity.findViewById(ViewIds.parent_incident_reports_srl)).setRefreshing(false);
    }
}
