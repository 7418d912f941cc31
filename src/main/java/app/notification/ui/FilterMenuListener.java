/*
 * Maps the chosen filter menu item to a filter string, writes it to the fragment's filter field
 * and then reloads the notifications.
 */
package app.notification.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import au.com.dortelio.kindalin.R;

import kotlin.jvm.internal.Intrinsics;

public final class FilterMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final NotificationsFragment fragment;

    public FilterMenuListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        NotificationsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String filter;
        // The task entry maps to "admin", staff to "staff" and post to "post". Any other item id
        // sets "-".
        switch (item.getItemId()) {
            case R.id.notification_filter_task:
                filter = "admin";
                break;
            case R.id.notification_filter_staff:
                filter = "staff";
                break;
            case R.id.notification_filter_post:
                filter = "post";
                break;
            default:
                filter = "-";
                break;
        }
        // The field is written before loadNotifications is called, so the reload runs after the
        // new value is in place.
        fragment.filter = filter;
        fragment.loadNotifications(false);
        // Returning true marks the click as consumed.
        return true;
    }
}
