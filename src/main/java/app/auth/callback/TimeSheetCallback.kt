/*
 * Turns a raw time-sheet response into the rosters for one report date and passes them to the view
 * model's view. onResponse hands the body to ApiHelper.handleResponse with a
 * TimeSheetResponseHandler. Its onResult parses the JSON with Gson, keeps rosters whose reportDate
 * equals the requested one, and sorts them with StaffTimeSheetsActivity.sortOrder through the view
 * model. An unsuccessful result leaves the view untouched.
 */
package app.auth.callback

import android.app.Activity
import app.auth.ApiHelper
import app.network.BaseCallback
import au.com.dortelio.entity.RosterEntity
import au.com.dortelio.ui.stafftimesheets.StaffTimeSheetsActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

class TimeSheetCallback (
    val activity: Activity,
    val reportDate: String,
    val presenter: StaffTimeSheetsViewModel
) : BaseCallback<ResponseBody>() {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        ApiHelper.handleResponse(activity, response.body(), TimeSheetResponseHandler(reportDate, presenter))
    }

    class TimeSheetResponseHandler(
        val reportDate: String,
        val presenter: StaffTimeSheetsViewModel
    ) : ApiHelper.ResultCallback {
        override fun onResult(success: Boolean, json: String?) {
            if (!success) return

            // Any parse or cast failure becomes an empty list, so the view still receives an empty
            // sorted list.
            val rosters: ArrayList<RosterEntity> = try {
                Gson().fromJson<Any>(json, object : TypeToken<List<RosterEntity>>() {}.type) as ArrayList<RosterEntity>
            } catch (e: Exception) {
                arrayListOf()
            }

            val filteredRosters = rosters.filterTo(arrayListOf()) { it.reportDate == reportDate }
            val sortedRosters = presenter.sortTimeSheets(filteredRosters, StaffTimeSheetsActivity.sortOrder)
            (presenter.view)?.showTimeSheets(sortedRosters)
        }
    }
}
