/*
 * Fills an EditText with each date picked, formatted by format.
 */
package app.auth

import android.widget.EditText
import app.widget.datepicker.DateTimePickerDialog
import java.text.SimpleDateFormat
import java.util.Date

class DatePickerCallback(
    private val text: EditText?,
    private val format: SimpleDateFormat
) : DateTimePickerDialog.DateSelectedListener {
    override fun onDateSelected(date: Date) {
        // Precondition: text must be non-null, or this throws.
        text!!.setText(format.format(date))
    }
}
