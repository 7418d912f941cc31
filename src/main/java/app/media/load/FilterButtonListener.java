/*
 * Opens the message-board filter popup when the toolbar filter button is clicked. The popup is
 * anchored to that button, and its item clicks go to FilterMenuListener, which sets the filter on
 * the same activity and reloads the list.
 */
package app.media.load;

import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupMenu;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.messageboard.list.MessageListActivity;

import app.resources.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class FilterButtonListener implements View.OnClickListener {
    public final MessageListActivity activity;

    public FilterButtonListener(MessageListActivity messageListActivity) {
        this.activity = messageListActivity;
    }

    @Override
    public final void onClick(View view) {
        MessageListActivity messageListActivity = activity;

        int i = MessageListActivity.INITIAL_PAGE;
        Intrinsics.checkNotNullParameter(messageListActivity, "this$0");


        // The cast assumes toolbar_btn_filter is an ImageButton, and anchoring to it places the
        // menu beside the button.
        PopupMenu popupMenu = new PopupMenu(messageListActivity,
                (ImageButton) messageListActivity.findViewById(ViewIds
                        .toolbar_btn_filter));
        // The click listener and menu items are attached before show, so the popup opens complete.
        popupMenu.setOnMenuItemClickListener(new FilterMenuListener(messageListActivity));
        popupMenu.inflate(R.menu.message_board_filter);
        popupMenu.show();
    }
}
