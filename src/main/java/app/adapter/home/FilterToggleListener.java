/*
 * Toolbar filter button handler that toggles the home fragment's filter popup. A popup that is
 * showing is dismissed, and a hidden one is shown below the filter button.
 */
package app.adapter.home;

import android.view.View;
import android.widget.PopupWindow;

import app.resources.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class FilterToggleListener implements View.OnClickListener {
    public final HomeFragment owner;

    public FilterToggleListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.owner;
        int i = HomeFragment.START_PAGE;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        PopupWindow popupWindow = homeFragment.filterPopup;
        // Clicks do nothing until the fragment has created filterPopup.
        if (popupWindow != null) {
            Intrinsics.checkNotNull(popupWindow);
            if (popupWindow.isShowing()) {
                PopupWindow popupWindow2 = homeFragment.filterPopup;
                Intrinsics.checkNotNull(popupWindow2);
                popupWindow2.dismiss();
                return;
            }
            PopupWindow popupWindow3 = homeFragment.filterPopup;
            Intrinsics.checkNotNull(popupWindow3);
            // When the fragment has no view yet, the anchor passed to showAsDropDown is null.
            View view2 = homeFragment.getView();
            popupWindow3.showAsDropDown(view2 == null ? null : view2.findViewById(ViewIds.toolbar_btn_filter));
        }
    }
}
