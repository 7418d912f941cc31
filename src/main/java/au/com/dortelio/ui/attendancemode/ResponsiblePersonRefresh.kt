package au.com.dortelio.ui.attendancemode

// Run on the main thread by ClockTickTask: reloads the kiosk's responsible-person panel (staff on duty).
class ResponsiblePersonRefresh(private val activity: AttendanceModeActivity) : Runnable {
    override fun run() {
        activity.loadPresenterData()
    }
}
