/*
 * Handles a pick from the price popup on the add-sell-item screen. Picking the entry equal to the
 * sell string clears the price field, focuses it and asks for the soft keyboard so a price can be
 * typed. Any other entry hides the keyboard and writes that entry's text into the field. The popup
 * is dismissed in both cases.
 */
package app.sell.popup

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import androidx.appcompat.widget.ListPopupWindow
import app.resources.ViewIds
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.buyswapsell.add.AddSellItemActivity
import au.com.dortelio.ui.view.CustomEditText

class SellPopupItemClickListener(
    private val menuArray: Array<String>,
    private val activity: AddSellItemActivity,
    private val pricePopup: ListPopupWindow
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, clickedView: View?, position: Int, id: Long) {
        if (menuArray[position] == activity.getString(R.string.sell)) {
            activity.findViewById<CustomEditText>(ViewIds.add_market_item_tv_price).setText("")
            activity.findViewById<CustomEditText>(ViewIds.add_market_item_tv_price).requestFocus()
            activity.window
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        } else {
            // The keyboard is hidden only when some view has focus, since its window token is
            // needed for the call.
            val currentFocusedView = activity.currentFocus
            currentFocusedView?.let {
                val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(it.windowToken, 0)
            }
            activity.findViewById<CustomEditText>(ViewIds.add_market_item_tv_price)
                .setText(menuArray[position])
        }
        pricePopup.dismiss()
    }
}
