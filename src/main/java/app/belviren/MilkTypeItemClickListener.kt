/*
 * Handles a pick from the milk-type popup list by updating the activity's milk-type text field.
 * The entry equal to the "other" string clears the field, enables it for free typing and focuses
 * it. Any other entry hides the keyboard, locks the field and fills it with the chosen text. In
 * both cases the activity's popup is then dismissed, so milkTypePopup must be set before a click
 * can arrive.
 */
package app.belviren

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import app.resources.ViewIds
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.belviren.BelviRenActivity
import au.com.dortelio.ui.view.CustomEditText

class MilkTypeItemClickListener(
    val menuArray: Array<String>,
    val activity: BelviRenActivity
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
        // This compares against the localized string, so the menu must hold that exact text for
        // free typing to be offered.
        if (menuArray[position] == activity.getString(R.string.other)) {
            activity.findViewById<CustomEditText>(ViewIds.bottle_receipt_edt_milk_type)
                .setText("")
            activity.findViewById<CustomEditText>(ViewIds.bottle_receipt_edt_milk_type)
                .setEnabled(true)
            activity.findViewById<CustomEditText>(ViewIds.bottle_receipt_edt_milk_type)
                .requestFocus()
        } else {
            // The keyboard is hidden only when some view currently holds focus.
            val view = activity.getCurrentFocus()
            if (view != null) {
                val imm =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
            }
            activity.findViewById<CustomEditText>(ViewIds.bottle_receipt_edt_milk_type)
                .setEnabled(false)
            activity.findViewById<CustomEditText>(ViewIds.bottle_receipt_edt_milk_type)
                .setText(menuArray[position])
        }
        activity.milkTypePopup!!.dismiss()
    }
}
