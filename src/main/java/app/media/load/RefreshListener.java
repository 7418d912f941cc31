/*
 * Handles pull-to-refresh on the message list: it clears the search field and reloads messages
 * from the first page.
 */
package app.media.load;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.ui.messageboard.list.MessageListActivity;
import au.com.dortelio.ui.view.searchview.SearchView;

import app.resources.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MessageListActivity activity;

    public RefreshListener(MessageListActivity messageListActivity) {
        this.activity = messageListActivity;
    }

    @Override
    public final void onRefresh() {
        MessageListActivity messageListActivity = activity;

        int i = MessageListActivity.INITIAL_PAGE;
        Intrinsics.checkNotNullParameter(messageListActivity, "this$0");

        // The view is looked up on each refresh, and the cast assumes message_list_search_view is
        // a SearchView.
        SearchView searchView = (SearchView) messageListActivity.findViewById(ViewIds
                .message_list_search_view);
        searchView.clearText();
        messageListActivity.loadMessages(MessageListActivity.INITIAL_PAGE, false);
    }
}
