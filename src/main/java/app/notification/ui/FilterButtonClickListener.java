/*
 * Opens the notification filter popup, anchored to the toolbar filter button. FilterMenuListener
 * handles the chosen entry: it stores the filter on the fragment and reloads.
 */
package app.notification.ui;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import au.com.dortelio.kindalin.R;

import app.resources.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class FilterButtonClickListener implements View.OnClickListener {
    public final NotificationsFragment fragment;

    public FilterButtonClickListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NotificationsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View container = fragment.getView();
        // The anchor is looked up in the fragment's view; if getView() returns null, null is
        // passed to PopupMenu as the anchor.
        View view2 = null;
        if (container != null) {
            view2 = container.findViewById(ViewIds.toolbar_btn_filter);
        }
        PopupMenu popupMenu = new PopupMenu(fragment.getBaseActivity(), view2);
        // The listener is set before the menu is inflated and shown, so a selection from this
        // popup reaches it.
        popupMenu.setOnMenuItemClickListener(new FilterMenuListener(fragment));
        popupMenu.inflate(R.menu.notification_filter);
        popupMenu.show();
    }
}
