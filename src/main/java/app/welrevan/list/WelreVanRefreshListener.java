/*
 * Swipe-to-refresh handler for the meeting list: it stops the swipe spinner at once and starts a
 * reload, whose presenter shows its own progress dialog while loading.
 */
package app.welrevan.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ViewIds;

import au.com.dortelio.ui.staffmeetings.list.WelreVanActivity;

public final class WelreVanRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WelreVanActivity activity;

    public WelreVanRefreshListener(WelreVanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        ((SwipeRefreshLayout) activity.findViewById(ViewIds.staff_meeting_refresh))
                .setRefreshing(false);
        activity.getViewModel().loadMeetings();
    }
}
