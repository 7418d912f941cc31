package app.market.list;

import android.view.View;
import android.widget.ImageButton;

import app.resources.ViewIds;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.buyswapsell.list.MarketListingActivity;

import j.b.q.a0;

public final class MarketFilterClickListener implements View.OnClickListener {
    public MarketFilterClickListener(MarketListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MarketListingActivity activity = this.activity;
        int DEFAULT_VALUE = MarketListingActivity.DEFAULT_VALUE;
        View findViewById = activity.findViewById(ViewIds.toolbar_btn_filter);
        a0 popup = new a0(activity, (ImageButton) findViewById);
        popup.e = activity;
        popup.a(R.menu.market_filter);
        popup.b();
    }

    public final MarketListingActivity activity;
}
