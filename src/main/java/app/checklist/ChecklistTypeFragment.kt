/*
 * Shows the checklists for one selected day, lets the user step between days, and opens a
 * checklist's detail screen when an item is tapped. initViews wires the views, sets the calendar
 * to now and calls loadChecklists. loadChecklists updates the date label and next-day arrow, shows
 * a progress dialog and queues a request for that day, with its result going to a callback built
 * with viewModel. showItems then builds an adapter from the list and the label's date. The
 * certainStaff flag, read from the arguments in setToolbarListeners, decides the toolbar icons,
 * the log-out button and whether openTeldaDex acts.
 */
package app.checklist

import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources.ViewIds
import app.auth.AppPrefs
import app.mvvm.ui.BaseFragment2
import app.network.DataApiClient
import app.common.recycler.ItemActionListener
import au.com.dortelio.entity.ChecklistEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.checklist.ChecklistActivity
import au.com.dortelio.ui.hazardlogs.list.ElteRexActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import java.util.Calendar
import java.util.Date

class ChecklistTypeFragment : BaseFragment2<ChecklistView, ChecklistPresenter>(), ChecklistView, ItemActionListener {

    /**
     * Holds the day being viewed; it is set in initViews, so loadChecklists and onItemAction throw
     * on the lateinit access if they run before initViews.
     */
    lateinit var calendar: Calendar

    /**
     * Stays false unless the arguments carry BUNDLE_CERTAIN_STAFF as true; initViews shows the
     * log-out button only if the flag is already true when it runs.
     */
    var certainStaff: Boolean = false

    override fun getLayoutId(): Int = R.layout.fragment_checklist_type

    override fun getPresenterClass(): Class<ChecklistPresenter> = ChecklistPresenter::class.java

    override fun initViews() {
        attachView(this)
        // Each lookup uses !!, so initViews throws if it runs before the fragment's view exists or
        // if an id is missing from the layout.
        view?.findViewById<ImageView>(ViewIds.date_next_prev_imv_left)!!.visibility = View.VISIBLE
        // Passing the fragment makes a swipe call onRefresh.
        view?.findViewById<SwipeRefreshLayout>(ViewIds.checklist_refresh_view)!!.setOnRefreshListener(this)
        val activity = baseActivity
        val recyclerView = view?.findViewById<RecyclerView>(ViewIds.checklist_recycler_view)
        val layoutManager = LinearLayoutManagerWrapper(activity, RecyclerView.VERTICAL, false)
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = layoutManager
            val divider = DividerItemDecoration(activity, RecyclerView.VERTICAL)
            // If the drawable cannot be loaded, the divider keeps its default look.
            ContextCompat.getDrawable(activity, R.drawable.divider_line_primary)?.let { divider.setDrawable(it) }
            recyclerView.addItemDecoration(divider)
        }

        if (certainStaff) {
            view?.findViewById<CustomClickTextView>(ViewIds.checklist_btn_log_out)!!.visibility = View.VISIBLE
        }

        // The calendar starts at the current moment, so the first load is for today and hides the
        // next-day arrow.
        calendar = Calendar.getInstance()
        calendar.time = Date()

        view?.findViewById<CustomClickTextView>(ViewIds.checklist_btn_log_out)!!.setOnClickListener(LogoutClickListener(this))
        view?.findViewById<ImageView>(ViewIds.date_next_prev_imv_left)!!.setOnClickListener(PreviousDayClickListener(this))
        view?.findViewById<ImageView>(ViewIds.date_next_prev_imv_right)!!.setOnClickListener(NextDayClickListener(this))

        loadChecklists()
    }

    override fun onToolbarLeftClick() {
        val activity = baseActivity as ChecklistActivity
        // When opened from a push notification, the left button does nothing here; otherwise it
        // closes the host, and the cast throws if the host is not a ChecklistActivity.
        if (!activity.intent.getBooleanExtra("intent_open_from_push", false)) {
            activity.finish()
        }
    }

    override fun openTeldaDex() {
        if (certainStaff) {
            // Only flagged staff reach this screen, and the intent marks them with
            // intent_check_list_certain_staff set to true.
            baseActivity.startActivity(Intent(baseActivity, ElteRexActivity::class.java).apply {
                putExtra("intent_check_list_certain_staff", true)
            })
        }
    }

    override fun setToolbarListeners() {
        super.setToolbarListeners()
        view?.findViewById<CustomTextView>(ViewIds.toolbar_txt_title)!!.setText(R.string.check_list)
        // Without arguments, the flag keeps its current value.
        if (arguments != null) {
            certainStaff = requireArguments().getBoolean("BUNDLE_CERTAIN_STAFF", false)
        }

        // Flagged staff get a hazard icon on the right and a hidden left button; everyone else
        // gets a back icon and a hidden right button.
        if (certainStaff) {
            view?.findViewById<ImageButton>(ViewIds.toolbar_btn_right)!!.setImageResource(R.drawable.ic_action_hazard)
            view?.findViewById<ImageButton>(ViewIds.toolbar_btn_right)!!.visibility = View.VISIBLE
            view?.findViewById<ImageButton>(ViewIds.toolbar_btn_left)!!.visibility = View.INVISIBLE
        } else {
            view?.findViewById<ImageButton>(ViewIds.toolbar_btn_right)!!.visibility = View.INVISIBLE
            view?.findViewById<ImageButton>(ViewIds.toolbar_btn_left)!!.setImageResource(R.drawable.ic_action_back)
        }
    }

    fun loadChecklists() {
        val today = Calendar.getInstance()
        today.time = Date()

        // The next-day arrow is only shown for past dates
        val isVisible = if (calendar.timeInMillis <= today.timeInMillis && !DateUtils.isToday(calendar.timeInMillis)) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        view?.findViewById<ImageView>(ViewIds.date_next_prev_imv_right)!!.visibility = isVisible

        // This string is both the label text and the date sent with the request, and showItems
        // later reads it back from the label.
        val date = DateFormat.format("yyyy-MM-dd", calendar.time).toString()
        view?.findViewById<CustomTextView>(ViewIds.date_next_prev_tv_week)!!.text = date
        viewModel.view?.showProgressDialog()

        // A missing preference is sent as an empty string; the call runs asynchronously and hands
        // its result to a callback built with viewModel.
        DataApiClient().dataApi.getChecklistsByType(
            AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
            AppPrefs.preferences?.getString("pref_user_id", "") ?: "",
            AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "",
            date
        ).enqueue(ChecklistListCallback(viewModel))
    }

    override fun onRefresh() {
        // The swipe spinner is cleared at once, leaving the progress dialog from loadChecklists to
        // mark the reload.
        view?.findViewById<SwipeRefreshLayout>(ViewIds.checklist_refresh_view)!!.isRefreshing = false
        loadChecklists()
    }

    override fun hideProgress() {
    }

    override fun showItem(entity: ChecklistEntity) {
    }

    override fun showItems(items: List<ChecklistEntity>) {
        // Each result replaces the whole adapter, passing this fragment as the item listener
        // together with the label's date.
        view?.findViewById<RecyclerView>(ViewIds.checklist_recycler_view)!!.adapter =
            ChecklistTypeAdapter(this, items, view?.findViewById<CustomTextView>(ViewIds.date_next_prev_tv_week)!!.text.toString())
    }

    override fun onSubmitted(submitted: Boolean) {
    }

    override fun onItemAction(item: Any?, view: View, position: Int) {
        // The cast throws if the item is not a ChecklistEntity, and the !! on listType throws if
        // it is null.
        val checklist = item as ChecklistEntity
        // The date is taken from the calendar at tap time, in the same format used for the load
        // request.
        val date = DateFormat.format("yyyy-MM-dd", calendar.time).toString()
        val checklistId = checklist.id
        val listType = checklist.listType!!
        // The detail fragment gets the id, type and date through its arguments bundle.
        baseActivity.replaceFragment(ChecklistFragment().apply {
            arguments = Bundle().apply {
                putString("BUNDLE_CHECK_LIST_ID", checklistId)
                putString("BUNDLE_CHECK_LIST_TYPE", listType)
                putString("BUNDLE_CHECK_LIST_DATE", date)
            }
        }, true)
    }

}
