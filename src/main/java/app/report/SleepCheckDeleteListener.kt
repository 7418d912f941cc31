/*
 * Handles the delete dialog's button. It closes any swiped-open rows, then removes the report from
 * the adapter's list and refreshes it. Last, it asks the view model to delete the report by id,
 * child id and attendance date.
 */
package app.report

import android.content.DialogInterface
import app.resources.ViewIds
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.ui.sleepcheckdetails.SleepCheckDetailsActivity
import au.com.dortelio.ui.view.swipelistview.SwipeListView

class SleepCheckDeleteListener(
    val activity: SleepCheckDetailsActivity,
    val item: Any
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.findViewById<SwipeListView>(ViewIds.report_details_recycler_view).closeOpenedItems()
        val mEntity = item as ReportEntity
        activity.mAdapter.adapterItems.remove(mEntity)
        activity.mAdapter.notifyDataSetChanged()
        // A null childId or attendanceDate throws here, after the row has already left the list.
        activity.getViewModel().deleteReport(mEntity.id, mEntity.childId!!, mEntity.attendanceDate!!)
    }
}
