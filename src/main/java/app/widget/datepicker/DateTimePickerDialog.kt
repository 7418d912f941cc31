package app.widget.datepicker

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.view.datetimepicker.widget.SingleDateAndTimePicker

import java.util.Date

/**
 * Holds picker settings that the caller fills in before calling show(). show() inflates the dialog
 * layout, applies every setting to the SingleDateAndTimePicker and the title view, and builds an
 * OK/Cancel AlertDialog. The dialog's click handling goes to DatePickerShowListener, which
 * receives the picker, this object and the dialog. Settings changed after show() do not reach a
 * dialog that is already open.
 */
class DateTimePickerDialog(context: Context) {

    @JvmField val context: Context = context
    @JvmField var minDate: Date? = null
    @JvmField var maxDate: Date? = null
    var defaultDate: Date? = null
    var displayDays = false
    var displayMinutes = false
    var displayHours = false
    var displayDaysOfMonth = false
    var displayMonths = false
    var displayYears = false
    var isAmPm = false
    @JvmField var listener: DateSelectedListener? = null
    var title: String? = null
    var titleColor: Int = Color.WHITE
    var backgroundColor: Int = Color.BLUE
    /**
     * This value goes straight to the picker's setStepMinutes.
     */
    var stepMinutes = 5
    var curved = false

    fun show() {

        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_date_time_picker, null)
        val dateTimePicker = dialogView.findViewById(R.id.dialog_picker) as SingleDateAndTimePicker
        val visibleItemCount: Int

        // A curved wheel shows 7 rows and a flat one shows 5.
        if (curved) {
            dateTimePicker.setCurved(true)
            visibleItemCount = 7
        } else {
            dateTimePicker.setCurved(false)
            visibleItemCount = 5
        }
        dateTimePicker.setVisibleItemCount(visibleItemCount)
        dateTimePicker.setStepMinutes(stepMinutes)
        // The selected text takes backgroundColor, the same colour as the title bar's background.
        dateTimePicker.setSelectedTextColor(backgroundColor)

        // The value is copied to a local so the null check can smart-cast the mutable property;
        // when it is null, the picker's own limit or default is kept.
        val minDate = this.minDate
        if (minDate != null) {
            dateTimePicker.setMinDate(minDate)
        }

        val maxDate = this.maxDate
        if (maxDate != null) {
            dateTimePicker.setMaxDate(maxDate)
        }

        val defaultDate = this.defaultDate
        if (defaultDate != null) {
            dateTimePicker.setDefaultDate(defaultDate)
        }

        dateTimePicker.setIsAmPm(isAmPm)
        dateTimePicker.setDisplayDays(displayDays)
        dateTimePicker.setDisplayYears(displayYears)
        dateTimePicker.setDisplayMonths(displayMonths)
        dateTimePicker.setDisplayDaysOfMonth(displayDaysOfMonth)
        dateTimePicker.setDisplayMinutes(displayMinutes)
        dateTimePicker.setDisplayHours(displayHours)

        val dateTitle = dialogView.findViewById(R.id.dialog_title) as TextView
        dateTitle.text = title
        dateTitle.setTextColor(titleColor)
        dateTitle.setBackgroundColor(backgroundColor)

        val alertDialog = AlertDialog.Builder(context)
        // The buttons get null handlers here; DatePickerShowListener replaces them once the dialog
        // is shown. setCancelable(false) stops the back key and outside taps from closing the
        // dialog.
        alertDialog.setView(dialogView).setCancelable(false)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
        val dialog = alertDialog.create()
        dialog.setOnShowListener(DatePickerShowListener(dateTimePicker, this, dialog))
        dialog.show()
    }

    interface DateSelectedListener {
        fun onDateSelected(date: Date)
    }
}
