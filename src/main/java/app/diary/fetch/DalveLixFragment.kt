/*
 * Shows diary entries in a list, in a diary mode or a task mode chosen from the fragment
 * arguments. The presenter delivers entries through showDiaryEntries, which stores them and passes
 * them through an Rx filter to a list consumer. setDiaries sorts entries by start date, builds a
 * new adapter, scrolls to the first entry dated today or later, and recomputes the open tasks.
 * Tapping a row either opens a post or shows a completion dialog handled by
 * DiaryCompleteSubmitListener. initViews must run before setDiaries, because it sets the layout
 * manager that setDiaries scrolls.
 */
package app.diary.fetch

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.AppPrefs
import app.auth.CalendarEventSaver
import app.availability.DividerItemDecoration
import app.common.recycler.ItemActionListener
import app.mvvm.ui.BaseFragment2
import io.reactivex.rxjava3.core.Observable
import app.resources.ViewIds
import au.com.dortelio.entity.CalendarEntity
import au.com.dortelio.entity.DiaryEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.postdetails.PostDetailActivity
import au.com.dortelio.ui.view.CustomCheckbox
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.Date

class DalveLixFragment : BaseFragment2<DiaryView, DiaryPresenter>(), DiaryView, ItemActionListener {

    /**
     * Last list passed to showDiaryEntries; filterPendingTasks reads this list, not the adapter's
     * items.
     */
    private var diaries: List<DiaryEntity>? = null
    /**
     * Read from "BUNDLE_IS_TASK_SCREEN"; it controls the export button's visibility, the adapter
     * mode and whether open tasks are computed.
     */
    @JvmField var isTaskScreen = false
    private lateinit var adapter: DiaryAdapter
    private lateinit var layoutManager: LinearLayoutManager

    override fun getPresenterClass() = DiaryPresenter::class.java
    override fun getLayoutId()       = R.layout.fragment_staff_diary

    override fun initViews() {
        attachView(this)
        // The cast throws when the fragment has no arguments, so arguments must always be
        // supplied.
        isTaskScreen = arguments?.getBoolean("BUNDLE_IS_TASK_SCREEN", false) as Boolean

        val ctx = requireContext()
        val rv  = requireView().findViewById<RecyclerView>(ViewIds.staff_diary_rv)
        val lm  = LinearLayoutManagerWrapper(ctx, 1, false)
        if (rv != null) {
            rv.setHasFixedSize(false)
            rv.layoutManager = lm
            rv.addItemDecoration(DividerItemDecoration(ctx, R.drawable.divider_line))
        }
        layoutManager = lm

        requireView().findViewById<SwipeRefreshLayout>(ViewIds.staff_diary_rl).setOnRefreshListener(DiaryRefreshListener(this))
        requireView().findViewById<FloatingActionButton>(ViewIds.staff_diary_btn_event).setOnClickListener(DiaryCalendarExportListener(this))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Each granted result calls exportToCalendar, and the first denied result ends the loop;
        // an empty result array does nothing.
        if (grantResults.isNotEmpty()) for (r in grantResults) {
            if (r == PackageManager.PERMISSION_GRANTED) exportToCalendar() else return
        }
    }

    override fun showLoading(isLike: Boolean, position: Int) {
        // Marks the row completed locally and redraws only that row. The adapter must already
        // exist and hold a DiaryEntity at this position.
        if (isLike) {
            (adapter.items!![position] as DiaryEntity).isTaskCompleted = true
            adapter.notifyItemRangeChanged(position, 1)
            filterPendingTasks()
        }
    }

    @SuppressLint("InflateParams")
    override fun onItemAction(item: Any?, view: View, position: Int) {
        if (view.id == R.id.item_staff_diary_tv_view_post) {
            val post = item as String
            val i = Intent(getBaseActivity(), PostDetailActivity::class.java)
            i.putExtra("intent_post_media", post)
            startActivity(i)
            return
        }

        val builder = AlertDialog.Builder(getBaseActivity())
        val dialogView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_diary_complete_task, null)
        builder.setCancelable(true)
        builder.setView(dialogView)
        val dialog = builder.create()

        val cb = dialogView.findViewById<CustomCheckbox>(ViewIds.dialog_diary_complete_cb)
        cb.setOnCheckedChangeListener(CompleteCheckedListener(dialogView))
        dialogView.findViewById<CustomClickTextView>(ViewIds.dialog_diary_complete_btn_submit)
            .setOnClickListener(DiaryCompleteSubmitListener(this, item, dialogView, position, dialog))
        dialog.show()
    }

    @SuppressLint("CheckResult")
    override fun showDiaryEntries(diaryList: List<DiaryEntity>) {
        // The button stays hidden unless this is the task screen; it is shown right after
        // subscribing, before the filtered list arrives.
        requireView().findViewById<FloatingActionButton>(ViewIds.staff_diary_btn_event).visibility = View.GONE

        diaries = diaryList
        // Filtering runs on an io thread, and the consumer gets the whole filtered list on the
        // main thread.
        Observable.fromIterable(diaryList).filter(DiaryEntryFilter(this)).toList().observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .subscribe(DiaryListConsumer(this))

        if (isTaskScreen) {
            requireView().findViewById<FloatingActionButton>(ViewIds.staff_diary_btn_event).visibility = View.VISIBLE
        }
    }

    @SuppressLint("CheckResult")
    private fun filterPendingTasks() {
        if (!isTaskScreen) return
        if (diaries.isNullOrEmpty()) return
        // With no stored user id this is empty, and contains("") matches any staffId, so every
        // assigned entry then counts as the user's.
        val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
        // open tasks meant for everyone or for the signed-in user
        val pending = diaries!!.filter { diaryEntity ->
            val belongsToUser = diaryEntity.staffId.isNullOrEmpty() || diaryEntity.staffId.contains(userId)
            // staffId is matched as a substring, so an id can match inside a longer staff string.
            belongsToUser && !diaryEntity.isTaskCompleted
        }
        // The filtering is already done on the calling thread; Rx only delivers the result as one
        // list on the main thread. Errors go to the global Rx error handler.
        Observable.fromIterable(pending)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .toList()
            .subscribe(PendingTasksConsumer(this), io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING)
    }

    private fun exportToCalendar() {
        // Does nothing if setDiaries has never built an adapter.
        if (!::adapter.isInitialized) return
        val list = adapter.items
        if (list == null || list.isEmpty()) return
        showProgressDialog()
        // The cast throws if the adapter's items are not an ArrayList.
        val events = (list as ArrayList<DiaryEntity>).map { diaryEntity ->
            CalendarEntity().apply {
                title       = diaryEntity.title
                description = diaryEntity.description
                startDate   = diaryEntity.startDateTime
                endDate     = diaryEntity.endDateTime
            }
        }
        // Each event is emitted separately on a new thread and saved on the main thread.
        Observable.fromIterable(events).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.newThread()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(CalendarEventSaver(-1, getBaseActivity()))
    }

    fun setDiaries(diaries: List<DiaryEntity>?) {
        var scrollTo = 0
        val sorted = if (!diaries.isNullOrEmpty()) {
            // yyyyMMdd strings sort lexically in date order, so the >= comparison below compares
            // calendar days.
            val today = DateFormat.format("yyyyMMdd", Date()).toString()
            val s     = diaries.sortedWith(DiaryDateComparator())
            val loop  = s.size - 1
            // scroll to the first entry dated today or later
            if (loop >= 0) {
                var i = 0
                // Example: for three sorted entries where only the third is dated today or later,
                // the check fails at i=0 and i=1. It passes with i incremented to 3, so scrollTo =
                // 2. If no entry qualifies, the loop stops at i > loop and scrollTo stays 0.
                while (true) {
                    // An entry without a start date throws here.
                    if (s[i++].startDateTime!!.getDateString("yyyyMMdd") >= today) { scrollTo = i - 1; break }
                    if (i > loop) break
                }
            }
            s
        } else ArrayList()

        // Each call replaces the adapter that showLoading and exportToCalendar read from.
        adapter = DiaryAdapter(getBaseActivity(), sorted, isTaskScreen, this)
        val rv = requireView().findViewById<RecyclerView>(ViewIds.staff_diary_rv)
        if (rv != null) rv.adapter = adapter
        layoutManager.scrollToPositionWithOffset(scrollTo, 0)
        // Uses the stored diaries field, not the argument passed here.
        filterPendingTasks()
    }
}
