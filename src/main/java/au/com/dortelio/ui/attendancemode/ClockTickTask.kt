/*
 * A TimerTask that, on each run, posts a ResponsiblePersonRefresh for the activity through the
 * handler.
 */
package au.com.dortelio.ui.attendancemode

import android.os.Handler
import java.util.TimerTask

class ClockTickTask constructor(private val handler: Handler, private val activity: AttendanceModeActivity) : TimerTask() {
    override fun run() {
        handler.post(ResponsiblePersonRefresh(activity))
    }
}
