/*
 * Shows roster entries as a timesheet list for the date passed in the fragment arguments, with a
 * progress bar while loading. initViews builds the adapter, wires pull-to-refresh and loads; the
 * view model answers through showTimeSheets, which stores the list and pushes it to the adapter.
 * While resumed, a local broadcast makes the receiver re-sort the stored list using the activity's
 * static sortOrder. Becoming visible reloads the list, and so does a successful showLoginResult.
 * Item taps pass the roster entry to signInOutStaff.
 */
package au.com.dortelio.ui.stafftimesheets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.ProgressBar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.mvvm.ui.BaseFragment2
import app.availability.DividerItemDecoration
import app.common.recycler.ItemActionListener
import app.resources.ViewIds
import app.auth.callback.StaffTimeSheetsAdapter
import app.auth.callback.StaffTimeSheetsView
import app.auth.callback.StaffTimeSheetsViewModel
import app.auth.callback.TimeSheetsRefreshListener
import au.com.dortelio.entity.RosterEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import java.util.ArrayList
import java.util.Date

class StaffTimeSheetsFragment : BaseFragment2<StaffTimeSheetsView, StaffTimeSheetsViewModel>(),
    StaffTimeSheetsView, ItemActionListener {

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * initViews replaces this with the argument, which becomes null if the arguments or the key
     * are missing.
     */
    private var dateFilter: String? = ""
    private lateinit var mAdapter: StaffTimeSheetsAdapter
    /**
     * Holds the last delivered list so that a sort broadcast can reorder it without fetching
     * again.
     */
    private var timeSheets = ArrayList<RosterEntity>()
    /**
     * This receiver is registered in onResume and unregistered in onPause, so sort broadcasts sent
     * while paused are never seen.
     */
    private val mUpdateSortReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent?
        ) {
            view!!
                .findViewById<ProgressBar>(ViewIds.fm_staff_time_sheets_bar).visibility =
                View.VISIBLE
            // The sorted result replaces the stored list, so later sorts start from it.
            timeSheets = viewModel.sortTimeSheets(
                timeSheets,
                StaffTimeSheetsActivity.sortOrder
            )
            mAdapter.items = timeSheets
            mAdapter.notifyDataSetChanged()
            view!!
                .findViewById<ProgressBar>(ViewIds.fm_staff_time_sheets_bar).visibility =
                View.GONE
        }

    }

    override fun initViews() {
        attachView(this)
        // The filter must be read before the adapter below is built, because the adapter is given
        // its value.
        dateFilter = arguments?.getString("BUNDLE_TIME_SHEET_DATE")

        val activity = baseActivity
        val recyclerView = view?.findViewById<RecyclerView>(ViewIds.fm_staff_time_sheets_rv)
        val llm = LinearLayoutManagerWrapper(activity, LinearLayoutManager.VERTICAL, false)
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = llm
            recyclerView.addItemDecoration(DividerItemDecoration(activity, R.drawable.divider_line))
        }
        // mAdapter is lateinit; showTimeSheets or a sort broadcast before this line would throw
        // UninitializedPropertyAccessException.
        mAdapter = StaffTimeSheetsAdapter(
            baseActivity,
            dateFilter,
            this
        )
        // view!! throws if initViews runs before the fragment's view exists.
        view!!.findViewById<RecyclerView>(ViewIds.fm_staff_time_sheets_rv).adapter = mAdapter
        view!!.findViewById<SwipeRefreshLayout>(ViewIds.fm_staff_time_sheets_srl)
            .setOnRefreshListener(TimeSheetsRefreshListener(this))
        // Loading comes last, so mAdapter is already set when results arrive.
        loadTimeSheets()
    }

    fun loadTimeSheets() {
        // The bar is hidden only in showTimeSheets, so it stays visible until a result is
        // delivered.
        view!!
            .findViewById<ProgressBar>(ViewIds.fm_staff_time_sheets_bar).visibility = View.VISIBLE
        viewModel.getTimesheets(
            baseActivity,
            dateFilter
        )
    }

    override fun showTimeSheets(timeSheets: List<RosterEntity>) {
        // The cast throws ClassCastException unless the view model passes an ArrayList.
        this.timeSheets = timeSheets as ArrayList<RosterEntity>
        mAdapter.items = timeSheets
        mAdapter.notifyDataSetChanged()
        view!!
            .findViewById<ProgressBar>(ViewIds.fm_staff_time_sheets_bar).visibility = View.GONE
    }

    override fun onDateRangeChanged(dateRange: List<Date>) {

    }

    override fun showLoginResult(success: Boolean) {
        if (success) loadTimeSheets()
    }

    override fun getLayoutId() = R.layout.fragment_staff_time_sheets

    override fun getPresenterClass() = StaffTimeSheetsViewModel::class.java

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint can arrive before the view is created; the null check skips loading then, and
        // initViews loads later.
        if (isVisibleToUser && view != null) loadTimeSheets()
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(baseActivity).unregisterReceiver(mUpdateSortReceiver)
    }

    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(baseActivity)
            .registerReceiver(mUpdateSortReceiver, IntentFilter("intent_staff_time_sheet_sort"))
    }

    override fun onItemAction(
        item: Any?,
        view: View,
        position: Int
    ) {
        // Like the other casts here, this throws on an item that is not a RosterEntity.
        viewModel.signInOutStaff(item as RosterEntity)
    }
}
