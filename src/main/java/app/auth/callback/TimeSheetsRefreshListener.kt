package app.auth.callback

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources.ViewIds
import au.com.dortelio.ui.stafftimesheets.StaffTimeSheetsFragment

/** Pull to refresh on a time sheet page reloads that day (the page's progress bar shows the load). */
class TimeSheetsRefreshListener(private val fragment: StaffTimeSheetsFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.view?.findViewById<SwipeRefreshLayout>(ViewIds.fm_staff_time_sheets_srl)?.isRefreshing = false
        fragment.loadTimeSheets()
    }
}
