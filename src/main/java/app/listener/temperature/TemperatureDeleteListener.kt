/*
 * Deletes a temperature report after the user confirms a dialog. It closes any swiped-open rows
 * and posts the report id with the stored staff, token and centre values. On success it drops the
 * report from the activity's list and adapter.
 */
package app.listener.temperature

import android.content.DialogInterface
import app.auth.AppPrefs
import app.network.DataApiClient
import app.resources.ViewIds
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.ui.temperaturedetails.TemperatureDetailActivity
import au.com.dortelio.ui.view.swipelistview.SwipeListView
import com.google.gson.JsonObject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class TemperatureDeleteListener(
  private val activity: TemperatureDetailActivity,
  private val report: Any?
) :
  DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    activity.findViewById<SwipeListView>(ViewIds.report_details_recycler_view)
      .closeOpenedItems()
    // report must be a ReportEntity, or this cast throws.
    val item = report as ReportEntity
    val temperature = JsonObject()
    temperature.addProperty(
      "StaffId",
      AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
    )
    temperature.addProperty(
      "Token",
      AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
    )
    temperature.addProperty("Id", item.id)
    temperature.addProperty(
      "CentreId",
      AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
    )
    // The request body is {"temperature": {StaffId, Token, Id, CentreId}}, with an empty string
    // for any missing preference.
    val body = JsonObject()
    body.add("temperature", temperature)
    DataApiClient()
      .rxDataApi
      .deleteTemperatureRecord(body)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribe({
        activity.reports?.remove(item)
        activity.adapter.adapterItems.remove(item)
        activity.adapter.notifyDataSetChanged()
      }, IgnoreErrorConsumer.instance)
  }
}
