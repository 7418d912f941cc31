/*
 * Presenter for the time sheet screen. getTimesheets queues one request for a report date with the
 * stored centre id, user id and token, and hands the reply to TimeSheetCallback along with this
 * presenter. signInOutStaff opens the progress dialog and posts the staff member's id and name
 * under "status", with LoginCallback receiving the result.
 */
package app.auth.callback

import app.auth.AppPrefs
import app.mvvm.BasePresenter
import app.network.DataApiClient
import au.com.dortelio.entity.RosterEntity
import au.com.dortelio.mvvm.base.BaseActivity
import com.google.gson.JsonObject

/** Loads one day's staff time sheets, sorts them, and signs a staff member in or out of the centre. */
class StaffTimeSheetsViewModel : BasePresenter<StaffTimeSheetsView>() {

    fun getTimesheets(activity: BaseActivity, reportDate: String?) {
        // A null report date becomes an empty string, and the same empty string goes to the
        // callback, so the request and its callback see the same date.
        DataApiClient().dataApi.getTimesheet(
            AppPrefs.getString("pref_centre_id", ""),
            AppPrefs.getString("pref_user_id", ""),
            AppPrefs.getString("pref_user_tkn", ""),
            reportDate ?: ""
        ).enqueue(TimeSheetCallback(activity, reportDate ?: "", this))
    }

    /** [sortOrder] 1 sorts by staff name, 0 by start time. */
    fun sortTimeSheets(timeSheets: ArrayList<RosterEntity>, sortOrder: Int): ArrayList<RosterEntity> {
        if (sortOrder == 1) {
            // Any value other than 1 takes the start-time branch. Null names or start times sort
            // as empty strings, so those rows come first, and the stable sort keeps rows with
            // equal keys in their old order.
            timeSheets.sortBy { it.staff ?: "" }
        } else {
            timeSheets.sortBy { it.start ?: "" }
        }
        // The given list is sorted in place and returned, not a copy.
        return timeSheets
    }

    fun signInOutStaff(roster: RosterEntity) {
        // With no view attached, no dialog is shown but the request is still sent.
        view?.showProgressDialog()
        val status = JsonObject().apply {
            addProperty("StaffId", roster.staffId)
            addProperty("StaffName", roster.staff)
            addProperty("UserId", AppPrefs.getString("pref_user_id", ""))
            addProperty("Token", AppPrefs.getString("pref_user_tkn", ""))
            addProperty("CentreId", AppPrefs.getString("pref_centre_id", ""))
        }
        val body = JsonObject().apply { add("status", status) }
        DataApiClient().dataApi.adminCheckInOut(body).enqueue(LoginCallback(this))
    }
}
