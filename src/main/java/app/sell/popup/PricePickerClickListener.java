/*
 * Opens a modal drop-down listing the price choices from the itemPrice string array, anchored to
 * the price field of the add-sell-item screen. A new popup is built on each click, and
 * SellPopupItemClickListener handles a selection, receiving the same array, the activity and the
 * popup itself.
 */
package app.sell.popup;

import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

import app.belviren.MilkTypeAdapter;
import app.resources.ViewIds;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.buyswapsell.add.AddSellItemActivity;
import au.com.dortelio.ui.view.CustomEditText;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"UnusedReceiverParameter", "unused"})
public final class PricePickerClickListener implements View.OnClickListener {
    public final AddSellItemActivity activity;

    public PricePickerClickListener(AddSellItemActivity addSellItemActivity) {
        this.activity = addSellItemActivity;
    }


    @Override
    public final void onClick(View view) {
        AddSellItemActivity activity = this.activity;
        int i = AddSellItemActivity.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Read on each click rather than cached, so every popup lists the current resource values.
        String[] stringArray = activity.getResources().getStringArray(R.array.itemPrice);
        Intrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray(R.array.itemPrice)");
        // Styled with the AppCompat listPopupWindowStyle attribute.
        ListPopupWindow listPopupWindow = new ListPopupWindow(activity, null, androidx.appcompat.R.attr.listPopupWindowStyle);
        // MilkTypeAdapter renders the price strings in the same order as the array, so a selected
        // position maps back to that array index.
        listPopupWindow.setAdapter(new MilkTypeAdapter(activity, stringArray));
        listPopupWindow.setAnchorView((CustomEditText) activity.findViewById(ViewIds.add_market_item_tv_price));
        // Modal, so the popup takes touch and key input while it is showing.
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new SellPopupItemClickListener(stringArray, activity, listPopupWindow));
        listPopupWindow.show();
    }
}
