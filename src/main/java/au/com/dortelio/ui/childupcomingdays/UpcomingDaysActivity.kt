/*
 * Shows a child's attendance reports for the filter chosen in a spinner, both as a swipeable list
 * and as calendar events. initData wires the refresh layout, the scroll listener, the spinner, the
 * recycler and the calendar; selecting spinner position 1 fires the first load. loadReports turns
 * the selected label into a state string and asks the view model for a page starting at an offset.
 * showReports either appends to reports or replaces it with a new adapter, and both paths rebuild
 * the calendar events from reports. Row actions either open a non-attendance dialog or upload a
 * drawn signature and pass its URL to updateChildAttendance, after which showProgress confirms and
 * redraws the list.
 */
package au.com.dortelio.ui.childupcomingdays

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.upload.UploadResultReceiver
import app.availability.DividerItemDecoration
import app.common.recycler.ItemActionListener
import app.common.recycler.VerticalScrollListener
import app.attendance.upcoming.ReportView
import app.attendance.upcoming.SignatureConfirmListener
import app.attendance.upcoming.UpcomingDaysAdapter
import app.attendance.upcoming.UpcomingDaysPresenter
import app.auth.ApiHelper

import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.CalendarEntity
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CalendarView
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import au.com.dortelio.ui.view.SignatureView

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

import kotlinx.android.synthetic.main.activity_upcoming_days.*

class UpcomingDaysActivity : BaseViewModelActivity<ReportView, UpcomingDaysPresenter>(), ReportView,
    ItemActionListener, SwipeRefreshLayout.OnRefreshListener, CalendarView.OnDateChangeListener {

    // Shared by the adapter, the calendar rebuild and the scroll offset; a fresh load replaces it,
    // while a load-more appends to it.
    var reports = arrayListOf<ReportEntity>()

    companion object {
        // Offset used for every fresh load, so the response replaces the list rather than
        // extending it.
        const val defaultIndex = 0
    }

    lateinit var mAdapter: UpcomingDaysAdapter
    // Set from the intent in initData; read by every load and by the attendance update.
    lateinit var mChildId: String

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        attachView(this)
        // Without the child id extra, setup stops here, so no listeners are wired and no load
        // happens.
        mChildId = intent.getStringExtra("intent_injury_child") ?: return
        upcoming_days_refresh_layout.setOnRefreshListener(this)
        upcoming_days_recycler_view.setScrollListener(swipeListener)
        //noinspection all
        upcoming_days_spn_filter.adapter = ArrayAdapter(
            this,
            R.layout.item_spn_language_drop_down,
            resources.getStringArray(R.array.attendance_history_filter)
        )
        upcoming_days_spn_filter.background.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.colorPrimary
            ), PorterDuff.Mode.SRC_ATOP
        )
        val swipeLayoutManager = LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false)
        upcoming_days_recycler_view.run {
            setHasFixedSize(true)
            layoutManager = swipeLayoutManager
            addItemDecoration(DividerItemDecoration(this@UpcomingDaysActivity, R.drawable.divider_line))
        }
        upcoming_days_calendar_view.setOnDateChangeListener(this)
        upcoming_days_spn_filter.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }

            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                // Any filter change restarts at offset 0.
                loadReports(defaultIndex)
            }
        }
        // Changing the selection to position 1 fires onItemSelected, which performs the initial
        // load with the second filter entry.
        upcoming_days_spn_filter.setSelection(1)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        var title = intent.getStringExtra("intent_injury_child_name") ?: ""
        // The title prefix is added only when the inflated layout_tablet resource contains a view
        // with that id, giving "<attendance_history> - <child name>".
        LayoutInflater.from(this).inflate(R.layout.layout_tablet, null).findViewById<View>(R.id.layout_tablet)
            ?.let {
                title = "%s - %s".format(getString(R.string.attendance_history), title)
            }
        toolbar_txt_title.text = title
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
        toolbar_btn_right.setImageResource(R.drawable.ic_tab_calendar)
    }

    fun loadReports(start: Int) {
        upcoming_days_refresh_layout.isRefreshing = true
        // Matches the spinner label against localized strings; a label matching none of them is
        // sent to the view model unchanged as the state.
        val state = upcoming_days_spn_filter.selectedItem.toString().let {
            when (it) {
                getString(R.string.upcoming_attendance) -> {
                    "upcoming"
                }
                getString(R.string.previous_attendance) -> {
                    "previous"
                }
                getString(R.string.absent_attendance) -> {
                    "quasadex"
                }
                else -> {
                    it
                }
            }
        }
        // start is the number of reports to skip: 0 for a fresh load, reports.size when paging.
        viewModel.getChildAttendances(mChildId, state, start)
    }

    override fun showReports(datas: List<ReportEntity>?, isLoadMore: Boolean) {
        upcoming_days_refresh_layout.isRefreshing = false
        // A null result only stops the refresh indicator and leaves the list as it was.
        datas ?: return
        if (isLoadMore) {
            // This path uses mAdapter, so it relies on an earlier fresh load having created it.
            reports.addAll(datas)
            refreshCalendar()
            mAdapter.notifyDataSetChanged()
            return
        }
        // swiping is only enabled for the upcoming attendance filter
        upcoming_days_recycler_view.setSwipeMode(
            if (upcoming_days_spn_filter.selectedItem.toString()
                == getString(R.string.upcoming_attendance)) 3 else 0
        )

        // The cast requires the view model to deliver an ArrayList; the adapter holds this same
        // list, so a later addAll is visible to it after notifyDataSetChanged.
        reports = datas as ArrayList<ReportEntity>
        // The adapter receives the current filter label along with the list.
        mAdapter = UpcomingDaysAdapter(this, upcoming_days_spn_filter.selectedItem.toString(), reports)
        refreshCalendar()
        upcoming_days_recycler_view.adapter = mAdapter
    }

    val swipeListener = object : VerticalScrollListener() {
        override fun onScrollUp() {
            // Do nothing
        }

        override fun onScrollDown() {
            // do nothing
        }

        override fun onScrollToBottom() {
            // Paging offset is the current count, e.g. with 20 reports shown the next request
            // starts at 20.
            loadReports(reports.size)
        }

        override fun onScrollToTop() {
            // Do nothing
        }
    }

    fun refreshCalendar() {
        // Attendance dates must be in yyyy-MM-dd form; Locale.US keeps parsing independent of the
        // device language.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val list = arrayListOf<CalendarEntity>()
        reports.forEach { report ->
            try {
                val calendarEntity = CalendarEntity().apply {
                    // Checks are ordered, so a report matching isNorroTia gets type 3 even if it
                    // is also not attending; not attending gives 2, anything else gives 1.
                    when {
                        report.isNorroTia() -> eventType = 3
                        (report.isAttending()).not() -> eventType = 2
                        else -> eventType = 1
                    }
                    // A null date becomes "", which parse rejects with an exception, so that
                    // report is left out of the calendar.
                    val date = format.parse(report.getAttendanceDate() ?: "")
                    startDate = BaseEntity().DateEntity(date?.time ?: 0)
                }
                list.add(calendarEntity)
            } catch (e: Exception) {
                // entries whose date cannot be parsed are skipped
            }
        }
        // Inside apply, refreshCalendar resolves to the calendar view's own method, which redraws
        // the events just assigned.
        upcoming_days_calendar_view.apply {
            events = list
            refreshCalendar()
        }
    }

    override fun showProgress(isLoad: Boolean) {
        // The dialog is dismissed in both cases; false stops there, true also shows the
        // confirmation and redraws rows.
        dismissProgressDialog()
        if (isLoad.not()) return
        showToast(R.string.your_signature_recorded)
        mAdapter.notifyDataSetChanged()
    }

    @SuppressLint("InflateParams")
    override fun onItemAction(item: Any?, view: View, actionId: Int) {
        // The cast throws if the adapter passes anything other than a ReportEntity.
        item as ReportEntity
        if (view.id == R.id.item_notification_btn_delete) {
            // Swiped-open rows are closed before the dialog appears.
            upcoming_days_recycler_view.closeOpenedItems()
            val builder = AlertDialog.Builder(this)
            builder.setCancelable(true)
            val builderView = LayoutInflater.from(this).inflate(R.layout.dialog_not_attending, null)
            builder.setView(builderView)
            val comment = "%s\n%s(%s)".format(
                getString(R.string.main_popup_not_attending),
                item.getChild(),
                item.getAttendanceDate()
            )
            val btnOk = builderView.findViewById<CustomClickTextView>(R.id.dialog_non_attendance_btn_ok)
            val description = builderView.findViewById<CustomTextView>(R.id.dialog_non_attendance_lb_title)
            val edtComment = builderView.findViewById<CustomEditText>(R.id.dialog_non_attendance_edt_comment)
            val svSignature = builderView.findViewById<SignatureView>(R.id.dialog_non_attendance_signature_view)
            description.text = comment
            edtComment.setHint(R.string.comments_reason)
            svSignature.setHint(R.string.signature)
            val alert = builder.create()
            // The confirm button's listener gets the signature, comment field, report and dialog,
            // and handles the submission.
            btnOk.setOnClickListener(SignatureConfirmListener(svSignature, this, item, edtComment, alert))
            alert.show()
        } else {
            val llSignature = view as LinearLayout
            val cbAgreement = llSignature.findViewById<CheckBox>(R.id.item_upcoming_days_cb_agreement)
            val svSignature = llSignature.findViewById<View>(R.id.item_upcoming_days_sv) as SignatureView
            // With the agreement box unchecked, the tap does nothing.
            if (cbAgreement.isChecked) {
                if (!svSignature.isSigned()) {
                    showToast(R.string.must_sign_signature)
                } else {
                    showProgressDialog()
                    val bmSign = svSignature.getSignaturePad().signatureBitmap
                    // On a null result the failure is shown and the progress dialog dismissed
                    // here; on success it stays up until showProgress is called.
                    ApiHelper.uploadSignatureImage(this, bmSign, object : UploadResultReceiver.UploadCallback {
                        override fun onUploadResult(resultCode: Int, resultData: Bundle?) {
                            when {
                                resultData == null -> {
                                    showToast(R.string.injury_report_media_fails)
                                    dismissProgressDialog()
                                }
                                else -> {
                                    //Request upload success
                                    bmSign.recycle()
                                    // The cast throws if the result bundle lacks the media URL
                                    // key.
                                    val url = resultData.getString("intent_upload_service_media_url") as String
                                    viewModel.updateChildAttendance(url, mChildId, item)
                                }
                            }
                        }

                    })
                }
            }
        }
    }

    override fun getLayoutResId() = R.layout.activity_upcoming_days

    override fun getViewModelClass() = UpcomingDaysPresenter::class.java

    override fun openTeldaDex() {
        // Each call flips the calendar between shown and removed from layout.
        upcoming_days_calendar_view.visibility = if (upcoming_days_calendar_view.visibility == View.VISIBLE) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    // A month change only redraws the existing events; no reports are fetched.
    override fun onMonthChanged(year: Int, month: Int) {
        upcoming_days_calendar_view.refreshCalendar()
    }

    // Pull-to-refresh reloads the current filter from offset 0, replacing the list.
    override fun onRefresh() {
        loadReports(defaultIndex)
    }
}
