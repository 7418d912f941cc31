/*
 * Opens the market filter popup, anchored on the toolbar filter button, and sends the chosen menu
 * item to the listing activity's own menu click handler.
 */
package app.market.list;

import android.view.View;
import android.widget.ImageButton;

import app.resources.ViewIds;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.buyswapsell.list.MarketListingActivity;

import androidx.appcompat.widget.PopupMenu;

public final class MarketFilterClickListener implements View.OnClickListener {
    public MarketFilterClickListener(MarketListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MarketListingActivity activity = this.activity;
        int DEFAULT_VALUE = MarketListingActivity.DEFAULT_VALUE;
        View findViewById = activity.findViewById(ViewIds.toolbar_btn_filter);
        // The toolbar filter view must be an ImageButton, or this cast throws.
        PopupMenu popup = new PopupMenu(activity, (ImageButton) findViewById);
        // The activity is registered before the menu is shown, so any selection reaches its
        // handler.
        popup.setOnMenuItemClickListener(activity);
        popup.inflate(R.menu.market_filter);
        popup.show();
    }

    public final MarketListingActivity activity;
}
