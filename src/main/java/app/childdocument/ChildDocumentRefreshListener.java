/*
 * On a swipe-to-refresh, hides the swipe spinner at once and asks the activity's presenter to
 * reload documents for the activity's injuryChildId, so progress is then shown by the presenter's
 * dialog instead of the spinner. The activity's getViewModel must return a ChildDocumentPresenter
 * for the cast to succeed.
 */
package app.childdocument;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.ui.childdocument.ChildDocumentActivity;

import app.resources.ViewIds;

/**
 * Stops the refresh indicator and reloads the child's documents
 *
 * @receiver [ChildDocumentActivity]
 */
public final class ChildDocumentRefreshListener
    implements SwipeRefreshLayout.OnRefreshListener {
    public final ChildDocumentActivity activity;

    public ChildDocumentRefreshListener(ChildDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        ((SwipeRefreshLayout) this.activity.findViewById(ViewIds.child_document_refresh_layout))
            .setRefreshing(false);
        ((ChildDocumentPresenter) this.activity.getViewModel())
            .loadDocuments(this.activity.injuryChildId);
    }
}
