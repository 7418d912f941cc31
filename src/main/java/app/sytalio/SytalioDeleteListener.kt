/*
 * Deletes a report entry when its confirm dialog's button is pressed. It closes any open swipe
 * rows and removes the entity from the activity's adapter at once. It then posts a delete request
 * with the user id, token, entry id and centre id from preferences, and SytalioDeleteCallback
 * receives the response along with the view model.
 */
package app.sytalio

import android.content.DialogInterface
import app.resources.ViewIds
import app.auth.AppPrefs
import app.network.DataApiClient
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.ui.nappydetails.SytalioDetailActivity
import au.com.dortelio.ui.view.swipelistview.SwipeListView
import com.google.gson.JsonObject

class SytalioDeleteListener(val sytalioDetailActivity: SytalioDetailActivity, val item: Any?) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        sytalioDetailActivity.findViewById<SwipeListView>(ViewIds.report_details_recycler_view).closeOpenedItems()


        val entity = item as ReportEntity
        val adapter = sytalioDetailActivity.adapter
        with(adapter) {
            // The row is removed before the request is sent, so the list changes whatever the
            // server answers.
            adapterItems.remove(entity)
            notifyDataSetChanged()
        }
        val viewModel = sytalioDetailActivity.getViewModel()
        val id = entity.id
        val jsonObject = JsonObject()
        // Missing preferences, or a null preferences object, send an empty string.
        val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
        jsonObject.addProperty("ChangeBy", userId)
        val passCode = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
        jsonObject.addProperty("Token", passCode)
        jsonObject.addProperty("Id", id)
        val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
        jsonObject.addProperty("CentreId", centreId)
        DataApiClient().dataApi.deleteSytalioChange(jsonObject).enqueue(SytalioDeleteCallback(viewModel))
    }
}
