package app.listener.temperature

import android.content.DialogInterface
import app.auth.AppPrefs
import app.network.DataApiClient
import app.resources.ViewIds
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.ui.temperaturedetails.TemperatureDetailActivity
import au.com.dortelio.ui.view.swipelistview.SwipeListView
import com.google.gson.JsonObject

class TemperatureDeleteListener(
  private val activity: TemperatureDetailActivity,
  private val report: Any?
) :
  DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    activity.findViewById<SwipeListView>(ViewIds.report_details_recycler_view)
      .closeOpenItems()
    val item = report as ReportEntity
    val temperature = JsonObject()
    temperature.addProperty(
      "StaffId",
      AppPrefs.getSharedPreferences()?.getString("pref_user_id", "") ?: ""
    )
    temperature.addProperty(
      "Token",
      AppPrefs.getSharedPreferences()?.getString("pref_user_tkn", "") ?: ""
    )
    temperature.addProperty("Id", item.id)
    temperature.addProperty(
      "CentreId",
      AppPrefs.getSharedPreferences()?.getString("pref_centre_id", "") ?: ""
    )
    val body = JsonObject()
    body.add("temperature", temperature)
    DataApiClient()
      .rxDataApi
      .deleteTemperature(body)
      .b(l.a.a.a.c.b.a())
      .f(l.a.a.i.a.a)
      .d(NoOpEntityConsumer.instance, IgnoreErrorConsumer.instance)
    activity.getReports()?.remove(item)
    activity.mAdapter.adapterItems.remove(item)
    activity.mAdapter.notifyDataSetChanged()
  }
}
