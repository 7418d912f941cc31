/*
 * Shows reports for a room chosen in a spinner: initViews fills the spinner from the host
 * activity's rooms, loadReport turns the selection into a room id for the view model, and
 * showReports stops the refresh indicator and binds the returned list.
 */
package app.report.fragment

import android.view.View
import app.common.recycler.ItemActionListener
import app.ui.report.ReportListFragment
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.report.reports.ReportActivity

/**
 * Reports Fragment
 */
class ReportFragment : ReportListFragment<ReportView, ReportPresenter>(), ReportView, ItemActionListener {

    override fun initViews() {
        super.initViews()
        attachView(this)

        sytalioTimeLayout.visibility = View.VISIBLE

        // The cast requires the host to be a ReportActivity; any other activity throws here.
        val activity = baseActivity as ReportActivity
        initRoomSpinner(activity.rooms, -1)
    }

    override fun loadReport(isSwipe: Boolean) {
        var roomId = "-"
        val position = roomSpinner.selectedItemPosition

        refreshLayout.isRefreshing = true

        // Position 0 keeps the "-" id; any other position indexes rooms directly, so rooms must
        // share indices with the spinner entries and the chosen room's id must be non-null.
        if (position != 0) {
            val room = rooms[position] as RoomEntity
            roomId = room.id!!
        }

        viewModel.getRoomReport(roomId)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_report
    }

    override fun getPresenterClass(): Class<ReportPresenter> {
        return ReportPresenter::class.java
    }

    override fun showReports(reports: List<ReportEntity>) {
        refreshLayout.isRefreshing = false
        val adapter = ReportAdapter(
            baseActivity, this, reports
        )

        recyclerView.adapter = adapter
    }

    override fun onItemAction(item: Any?, view: View, position: Int) {
        val report = item as ReportEntity

        val spileUpDate = sytalioText.text.toString().trim { it <= ' ' }

        viewModel.saveSpileUp(report, spileUpDate)
    }

}
