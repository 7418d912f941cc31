/*
 * Handles pull-to-refresh on the news screen by stopping the swipe spinner and asking the
 * activity's view model to load the news again.
 */
package app.drasaza;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ViewIds;

import au.com.dortelio.ui.drasaza.DrasaZaActivity;

public final class DrasaZaRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DrasaZaActivity activity;

    @Override
    public final void onRefresh() {
        DrasaZaActivity activity = this.activity;
        int initialIndex = DrasaZaActivity.initialIndex;

        SwipeRefreshLayout refresh_view = (SwipeRefreshLayout) activity.findViewById(ViewIds.parent_news_refresh_view);
        // The spinner is cleared at once rather than when loading finishes.
        refresh_view.setRefreshing(false);
        activity.getViewModel().loadNews();
    }

    public DrasaZaRefreshListener(DrasaZaActivity activity) {
        this.activity = activity;
    }
}
