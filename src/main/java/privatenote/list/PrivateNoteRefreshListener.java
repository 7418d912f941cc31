/*
 * Handles the swipe-to-refresh gesture on the private note list by switching off the swipe
 * indicator straight away and then calling the activity's loadNotes.
 */
package privatenote.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.ui.privatenotes.list.PrivateNoteActivity;

import app.resources.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class PrivateNoteRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PrivateNoteActivity activity;
    public PrivateNoteRefreshListener(PrivateNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        int initialValue = PrivateNoteActivity.INITIAL_VALUE;
        final PrivateNoteActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The refresh layout is looked up by id on every swipe; if the activity's layout lacks it,
        // setRefreshing throws NullPointerException.
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)activity.findViewById(ViewIds.private_note_refresh);
        refreshLayout.setRefreshing(false);
        activity.loadNotes();
    }
}
