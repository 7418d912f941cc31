package app.auth.callback

import au.com.dortelio.ui.stafftimesheets.StaffTimeSheetsActivity
import java.util.Calendar
import java.util.Date

/** Builds the day pages of the time sheet screen: 370 days either side of today (the activity opens page 370, today). */
class TimeSheetsSetupRunnable(private val activity: StaffTimeSheetsActivity) : Runnable {
    override fun run() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -DAYS_AROUND_TODAY)
        val dateRange = ArrayList<Date>()
        for (i in 0..DAYS_AROUND_TODAY * 2) {
            dateRange.add(calendar.time)
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        activity.showDateRange(dateRange)
    }

    companion object {
        const val DAYS_AROUND_TODAY = 370
    }
}
