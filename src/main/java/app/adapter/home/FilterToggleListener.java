package app.adapter.home;

import android.view.View;
import android.widget.PopupWindow;

import app.resources.ViewIds;

import n.o.c.h_2;

public final class FilterToggleListener implements View.OnClickListener {
    public final HomeFragment owner;

    public FilterToggleListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.owner;
        int i = HomeFragment.START_PAGE;
        h_2.e(homeFragment, "this$0");
        PopupWindow popupWindow = homeFragment.filterPopup;
        if (popupWindow != null) {
            h_2.c(popupWindow);
            if (popupWindow.isShowing()) {
                PopupWindow popupWindow2 = homeFragment.filterPopup;
                h_2.c(popupWindow2);
                popupWindow2.dismiss();
                return;
            }
            PopupWindow popupWindow3 = homeFragment.filterPopup;
            h_2.c(popupWindow3);
            View view2 = homeFragment.V;
            popupWindow3.showAsDropDown(view2 == null ? null : view2.findViewById(ViewIds.toolbar_btn_filter));
        }
    }
}
