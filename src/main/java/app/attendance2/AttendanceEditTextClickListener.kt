/*
 * Opens the time picker from Navigator for the tapped field, which the listener assumes is an
 * EditText.
 */
package app.attendance2

import android.view.View
import android.widget.EditText
import app.auth.Navigator
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity

class AttendanceEditTextClickListener(val activity: AttendanceModeActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        Navigator.showTimePicker(activity, view as EditText)
    }
}
