package au.com.dortelio.ui.attendancemode

import android.os.Handler
import app.main.core.ui.attendance.MealReportAdapter
import java.util.TimerTask

class ClockTickTask constructor(private val handler: Handler, private val activity: AttendanceModeActivity) : TimerTask() {
    override fun run() {
        handler.post(MealReportAdapter(activity))
    }
}
