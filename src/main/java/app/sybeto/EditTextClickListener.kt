/*
 * Opens a date picker for the tapped view. The view must be an EditText, or the cast throws
 * ClassCastException.
 */
package app.sybeto

import android.view.View
import android.widget.EditText
import app.auth.UiUtils
import au.com.dortelio.ui.sybeto.SybeToActivity

class EditTextClickListener(val activity: SybeToActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val index = SybeToActivity.DEFAULT_INDEX
        UiUtils.showDatePicker(
            activity,
            v as EditText,
            null,
            null,
            false,
            true,
            false,
            null
        )
    }
}
