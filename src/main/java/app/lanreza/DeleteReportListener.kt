/*
 * Deletes a report entry when the confirm dialog is clicked. It first removes the entry from the
 * adapter and redraws the list. It then posts the bottle id and child id, with user id, token and
 * centre id from preferences, to deleteBottle. DeleteBottleCallback gets the result.
 */
package app.lanreza

import android.content.DialogInterface
import app.auth.AppPrefs
import app.network.DataApiClient
import app.resources.ViewIds
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.ui.bottlesdetail.LanreZaActivity
import au.com.dortelio.ui.view.swipelistview.SwipeListView
import com.google.gson.JsonObject

class DeleteReportListener(
    private val report: Any?,
    private val activity: LanreZaActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Throws if the dialog was built for anything other than a ReportEntity.
        val r = report as ReportEntity
        val qaAdapter = activity.reportAdapter
        if (qaAdapter != null) {
            val id = r.bottleId
            // Nothing happens unless the adapter exists and both the bottle id and child id are
            // non-empty.
            if (id != null && id.isNotEmpty()) {
                val childId = r.childId
                if (childId != null && childId.isNotEmpty()) {
                    // Open swipe rows are closed before the list changes under them.
                    activity.findViewById<SwipeListView>(ViewIds.report_details_recycler_view).closeOpenedItems()
                    val mm = activity.reportAdapter!!
                    // The row disappears before the server confirms the delete.
                    mm.adapterItems.remove(r)
                    mm.notifyDataSetChanged()
                    val viewModel = activity.getViewModel()
                    val json = JsonObject()
                    // A missing preference is sent as an empty string.
                    json.addProperty("FedById", AppPrefs.preferences?.getString("pref_user_id", "") ?: "")
                    json.addProperty("Token", AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "")
                    json.addProperty("Id", id)
                    json.addProperty("CentreId", AppPrefs.preferences?.getString("pref_centre_id", "") ?: "")
                    val params = JsonObject()
                    params.addProperty("ChildId", childId)
                    params.add("bottle", json)
                    DataApiClient().dataApi.deleteBottle(params)
                        .enqueue(DeleteBottleCallback(viewModel))
                }
            }
        }
    }
}
