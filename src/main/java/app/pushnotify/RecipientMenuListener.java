/*
 * Shows the chosen popup menu item's title in the push_tv_for text view, substituting the zero
 * string resource when the title is empty, and stores the raw title as the view's tag.
 */
package app.pushnotify;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.resources.ViewIds;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.pushnoti.PushNotificationActivity;
import au.com.dortelio.ui.view.CustomClickTextView;

/** Menu item listener that sets the recipient from the chosen item */
public final class RecipientMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final PushNotificationActivity activity;

    public RecipientMenuListener(final PushNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        final String title = item.getTitle().toString();
        if (title.length() == 0) {
            ((CustomClickTextView) activity.findViewById(ViewIds.push_tv_for)).setText(R.string.zero);
        } else {
            ((CustomClickTextView) activity.findViewById(ViewIds.push_tv_for)).setText(title);
        }
        ((CustomClickTextView) activity.findViewById(ViewIds.push_tv_for)).setTag(title);
        // Returning false reports the click as not consumed; the tag keeps the empty title even
        // when the zero string is displayed.
        return false;
    }
}
