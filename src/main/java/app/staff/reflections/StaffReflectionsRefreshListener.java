/*
 * Pull-to-refresh handler for StaffReflectionsFragment. It turns the swipe spinner off at once and
 * then asks the fragment's view model to reload, so the spinner does not stay visible while the
 * reload runs.
 */
package app.staff.reflections;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ViewIds;

public final class StaffReflectionsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final StaffReflectionsFragment fragment;

    public StaffReflectionsRefreshListener(StaffReflectionsFragment staffReflectionsFragment) {
        this.fragment = staffReflectionsFragment;
    }

    @Override 
    public final void onRefresh() {
        StaffReflectionsFragment fragment = this.fragment;
        View view = fragment.getView();
        ((SwipeRefreshLayout) (view == null ? null : view.findViewById(ViewIds.staff_reflections_refresh)))
                .setRefreshing(false);
        fragment.getViewModel().loadReflections();
    }
}
