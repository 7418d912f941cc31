/*
 * Turns a filter menu choice into a search filter on the message list, then reloads the list from
 * the first page.
 */
package app.media.load;

import android.view.MenuItem;
import android.widget.PopupMenu;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.messageboard.list.MessageListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FilterMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final MessageListActivity activity;

    public FilterMenuListener(MessageListActivity messageListActivity) {
        this.activity = messageListActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        MessageListActivity messageListActivity = activity;
        int i = MessageListActivity.INITIAL_PAGE;
        Intrinsics.checkNotNullParameter(messageListActivity, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Only the unread item maps to "unreadmsg"; any other item id, including an unknown one,
        // maps to "-".
        messageListActivity.setSearchFilter(menuItem.getItemId() == R.id
                .item_unread_message ? "unreadmsg" : "-");
        messageListActivity.loadMessages(MessageListActivity.INITIAL_PAGE, false);
        // Returning false reports the click to the PopupMenu as not consumed.
        return false;
    }
}
