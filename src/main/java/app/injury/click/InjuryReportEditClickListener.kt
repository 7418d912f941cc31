/*
 * On each click, opens the shared date picker on the clicked view, with a full date and 12-hour
 * time and no selection listener.
 */
package app.injury.click

import android.view.View
import android.widget.EditText

import au.com.dortelio.ui.injuryreport.InjuryReportActivity

import app.auth.UiUtils

class InjuryReportEditClickListener(val activity: InjuryReportActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The clicked view must be an EditText or the cast throws.
        UiUtils.showDatePicker(
            activity,
            view as EditText,
            null,
            null,
            fullDate = true,
            time24h = false,
            dateSelectedListener = null
        )
    }
}
