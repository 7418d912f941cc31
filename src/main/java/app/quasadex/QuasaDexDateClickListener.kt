/*
 * Shows a dialog with a multi-select calendar that lets the user pick days from today up to one
 * year ahead. Dates already written in the activity's not-attendance field start out selected. OK
 * hands the dialog's inflated layout to SelectedDatesClickListener, and Cancel uses the shared
 * DismissDialogListener. The layout is inflated again on each click, so earlier choices come back
 * only through that text field.
 */
package app.quasadex

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import app.resources.ViewIds
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.quasadex.QuasaDexActivity
import au.com.dortelio.ui.view.CustomTextView
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatterBuilder
import java.util.Calendar
import java.util.Date
import java.util.Locale

class QuasaDexDateClickListener(
    val activity: QuasaDexActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val builder = AlertDialog.Builder(activity)
        val inflater =
            LayoutInflater.from(activity).inflate(R.layout.dialog_multiple_date, null)
        val mStartDateC = Calendar.getInstance()
        mStartDateC.time = Date()
        val year = mStartDateC.get(Calendar.YEAR)
        // Calendar.MONTH counts January as 0, so March reads 2 and becomes 3 here.
        val month = mStartDateC.get(Calendar.MONTH) + 1
        val day = mStartDateC.get(Calendar.DAY_OF_MONTH)
        val mStartDate = CalendarDay.from(year, month, day)
        // The same Calendar is moved on one year to get the end bound. Calendar clamps invalid
        // days, so a 29 February start ends on 28 February of the next year.
        mStartDateC.add(Calendar.YEAR, 1)
        val year1 = mStartDateC.get(Calendar.YEAR)
        val month1 = mStartDateC.get(Calendar.MONTH) + 1
        val day1 = mStartDateC.get(Calendar.DAY_OF_MONTH)
        val mEndDate = CalendarDay.from(year1, month1, day1)
        // All the display settings are staged through edit() and take effect together on commit().
        inflater.findViewById<MaterialCalendarView>(ViewIds.calendarView).state()
            .edit()
            .setFirstDayOfWeek(DayOfWeek.MONDAY)
            .setMinimumDate(mStartDate)
            .setMaximumDate(mEndDate)
            .setCalendarDisplayMode(CalendarMode.MONTHS)
            .commit()
        inflater.findViewById<MaterialCalendarView>(ViewIds.calendarView)
            .setSelectionMode(MaterialCalendarView.SELECTION_MODE_MULTIPLE)
        // The field text is split on commas. For example, two yyyy-MM-dd entries joined by ", "
        // give two items, and the trim below removes the leading space.
        val mArray: Array<String> =
            activity.findViewById<CustomTextView>(ViewIds.not_attendance_tv_date).text.toString()
                .split(",".toRegex())
                .toTypedArray()
        // An entry that fails to parse, such as the single empty item from a blank field, is
        // skipped so the other dates are still selected.
        for (i in mArray.indices) try {
            inflater.findViewById<MaterialCalendarView>(ViewIds.calendarView).setDateSelected(
                CalendarDay.from(
                    LocalDate.parse(
                        mArray[i].trim { it <= ' ' },
                        DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd")
                            .toFormatter(Locale.US)
                    )
                ), true
            )
        } catch (e: Exception) {
        }
        builder.setCancelable(true)
        builder.setView(inflater)
        // This is the same inflated view shown in the dialog, so the listener works with this
        // dialog's calendar.
        builder.setPositiveButton(
            activity.getText(R.string.ok),
            SelectedDatesClickListener(inflater, activity)
        )
        builder.setNegativeButton(
            activity.getText(R.string.cancel),
            DismissDialogListener.INSTANCE
        )
        builder.show()
    }
}
