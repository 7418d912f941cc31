/*
 * Opens a date picker on the clicked field, starting at the current date, with no selection
 * listener. The clicked view must be an EditText or the cast throws.
 */
package app.board.addcard

import android.view.View
import android.widget.EditText
import app.auth.UiUtils
import au.com.dortelio.ui.board.addcard.AddBoardCardActivity
import java.util.Date

class AddCardDateClickListener(
    val activity: AddBoardCardActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // the fifth parameter is left at its default value
        UiUtils.showDatePicker(
            activity, v as EditText, Date(), null,
            fullDate = false, time24h = false, dateSelectedListener = null
        )
    }
}
