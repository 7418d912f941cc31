/*
 * Shows the attendance list for one selected date and lets staff sign children in or out, mark
 * non-attendance, revert entries, add entries, move a child to another room and read their notes.
 * The shared calendar holds the selected date and is the source of every yyyy-MM-dd string sent to
 * viewModel. showReportList builds the tag popup and the room spinner. loadReport reads the
 * spinner position, the tag and the date, then asks viewModel for the list. showReportListChecked
 * fills the header counts and the adapter. Most actions and the sign-in broadcast end in a forced
 * loadReport so the rows show the new state.
 */
package au.com.dortelio.ui.report.attendances

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.common.recycler.ItemActionListener
import app.ui.report.ReportListFragment
import app.attendance.report.AttendancePresenter
import app.attendance.report.AttendanceReportAdapter
import app.attendance.report.AttendanceView
import app.attendance.report.BulkSignConfirmListener
import app.attendance.report.DateSetListener
import app.attendance.report.DisableModeClickListener
import app.attendance.report.DismissDialogClickListener
import app.attendance.report.EnableModeClickListener
import app.attendance.report.NextDayClickListener
import app.attendance.report.PreviousDayClickListener
import app.attendance.report.RoomSelectConfirmListener
import app.attendance.report.SignInOutConfirmListener
import app.attendance.report.TagFilterClickListener
import app.attendance.report.TagMenuItemClickListener
import app.altavio.room.RoomListAdapter
import app.auth.AppPrefs
import app.auth.UiUtils
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.report.reports.ReportActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import com.turingtechnologies.materialscrollbar.AlphabetIndicator
import com.turingtechnologies.materialscrollbar.TouchScrollBar
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AttendancesFragment : ReportListFragment<AttendanceView, AttendancePresenter>(), AttendanceView, ItemActionListener {

    /**
     * Null until the first non-forced showReportListChecked creates it. Forced results reuse it,
     * and showResponse and setEntranceMode do nothing with rows while it is null.
     */
    var adapter: AttendanceReportAdapter? = null
    /**
     * Rebuilt by every showReportListChecked, one entry per row: the child's name, the child id,
     * and the report id in info.
     */
    val users = ArrayList<UserEntity>()
    @JvmField val calendar: Calendar = Calendar.getInstance()

    override fun getLayoutId() = R.layout.fragment_report

    override fun initViews() {
        super.initViews()
        attachView(this)

        // The argument is expected as yyyy-MM-dd. A missing or empty value, or one that fails to
        // parse, falls back to the current moment.
        val date = arguments?.getString("attendance_date", "")
        if (date.isNullOrEmpty()) {
            calendar.time = Date()
        } else {
            try {
                // Locale.US keeps the digit parsing independent of the device locale.
                calendar.time = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date)
            } catch (e: ParseException) {
                calendar.time = Date()
            }
        }
        // Must run after the calendar is set, because the label is formatted from it.
        updateDateLabel()
        viewModel.getChildTags()

        getRefreshLayout().isEnabled = true
        getRefreshLayout().setOnRefreshListener(this)
        getFilterSpinner().visibility = View.GONE
        requireView().findViewById<View>(ViewIds.layout_ll_date).visibility = View.VISIBLE
        requireView().findViewById<TouchScrollBar>(ViewIds.report_list_touch_scroll_bar).visibility = View.VISIBLE
        requireView().findViewById<CustomTextView>(ViewIds.report_list_tv_child_count).visibility = View.VISIBLE
        getRecyclerView().setSwipeMode(1)

        requireView().findViewById<TouchScrollBar>(ViewIds.report_list_touch_scroll_bar).apply {
            setIndicator(AlphabetIndicator(baseActivity), true)
            setDraggableFromAnywhere(true)
        }
        // Registered here and unregistered in onDestroyView, so it lives only as long as the view.
        // Each local "intent_sign_in_success" broadcast triggers a forced reload.
        LocalBroadcastManager.getInstance(baseActivity).registerReceiver(signInChildReceiver, IntentFilter("intent_sign_in_success"))
        requireView().findViewById<ImageView>(ViewIds.date_next_prev_imv_left)
            .setOnClickListener(PreviousDayClickListener(this))
        requireView().findViewById<ImageView>(ViewIds.date_next_prev_imv_right)
            .setOnClickListener(NextDayClickListener(this))
        // The toolbar video and library buttons get the enable-mode and disable-mode listeners.
        // loadReport shows them only when spinner position 0 is not selected and gives them the in
        // and out icons.
        baseActivity.findViewById<ImageButton>(ViewIds.toolbar_btn_video).setOnClickListener(EnableModeClickListener(this))
        baseActivity.findViewById<ImageButton>(ViewIds.toolbar_btn_library).setOnClickListener(DisableModeClickListener(this))
    }

    /**
     * Created with the fragment, before initViews, so the same instance is both registered and
     * unregistered.
     */
    val signInChildReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadReport(true)
        }
    }

    override fun onDestroyView() {
        // Unregistered before super so the receiver cannot call loadReport on a torn-down view.
        LocalBroadcastManager.getInstance(baseActivity).unregisterReceiver(signInChildReceiver)
        super.onDestroyView()
    }

    /**
     * Dispatches on the id of the view that was clicked. data must be a ReportEntity, or the cast
     * throws ClassCastException. The swipe actions first close any opened row.
     */
    override fun onItemAction(data: Any?, actionView: View, position: Int) {
        val report = data as ReportEntity
        when (actionView.id) {
            R.id.item_attendance_btn_not_att -> {
                // Same convention as loadReport: spinner position 0 sends "-", and any other
                // position sends the id of rooms at that index.
                val roomId = if (getRoomSpinner().selectedItemPosition == 0) "-" else rooms[getRoomSpinner().selectedItemPosition].id
                getRecyclerView().closeOpenedItems()
                // The date sent is the selected day, not today. childId!! throws if the row has no
                // child id.
                viewModel.updateNonAttendance(report.childId!!, roomId, DateFormat.format("yyyy-MM-dd", calendar.time).toString())
            }
            R.id.item_attendance_btn_revert_changes -> {
                getRecyclerView().closeOpenedItems()
                // Revert is keyed by the report id, while non-attendance and new entry use the
                // child id.
                viewModel.revertAttendance(report.id, DateFormat.format("yyyy-MM-dd", calendar.time).toString())
            }
            R.id.item_attendance_btn_new_entry -> {
                getRecyclerView().closeOpenedItems()
                viewModel.newEntry(report.childId!!)
            }
            R.id.item_attendance_btn_change_room -> {
                getRecyclerView().closeOpenedItems()
                // A one-element list carrying the child id, the report id in info and the current
                // room name. RoomSelectConfirmListener receives it with the dialog and adapter.
                val list = java.util.ArrayList<UserEntity>()
                val userEntity = UserEntity()
                userEntity.id = report.childId
                userEntity.info = report.id
                userEntity.roomName = report.roomName
                list.add(userEntity)

                val alertDialogDesign = AlertDialog.Builder(baseActivity)
                val inflater = LayoutInflater.from(baseActivity)
                val alertDialog: AlertDialog
                val dialogView = inflater.inflate(R.layout.dialog_change_child_room, null)
                alertDialogDesign.setCancelable(true)
                alertDialogDesign.setView(dialogView)

                val activity = baseActivity
                val recyclerView: RecyclerView? = dialogView.findViewById(ViewIds.dialog_change_room_recycler_view)
                val layoutManager = LinearLayoutManagerWrapper(activity, 1, false)
                recyclerView?.let {
                    it.setHasFixedSize(true)
                    it.layoutManager = layoutManager
                    val divider = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
                    ContextCompat.getDrawable(activity, R.drawable.divider_line)?.let { line -> divider.setDrawable(line) }
                    it.addItemDecoration(divider)
                }
                val list2 = java.util.ArrayList<RoomEntity>()
                if (list.isNotEmpty()) {
                    val uEntity = list[0]
                    // Needs the host to be ReportActivity with a non-null rooms list. Otherwise
                    // the cast or the !! throws.
                    val rEntities = (this.baseActivity as ReportActivity).rooms
                    for (r in rEntities!!) {
                        val room = RoomEntity(r.id, r.roomName)
                        // The "All" entry is never offered. A room whose name equals the child's
                        // current room name starts checked, so matching is by name, not by id.
                        if (r.roomName == "All") continue
                        if (r.roomName == uEntity.roomName) {
                            room.isChecked = true
                        }
                        list2.add(room)
                    }
                }
                val adapter = RoomListAdapter(null, list2)
                dialogView.findViewById<RecyclerView>(ViewIds.dialog_change_room_recycler_view).adapter = adapter
                // The dialog is created before the update button is wired, because
                // RoomSelectConfirmListener is given the dialog instance.
                alertDialog = alertDialogDesign.create()
                dialogView.findViewById<CustomClickTextView>(ViewIds.dialog_change_room_btn_update)
                        .setOnClickListener(RoomSelectConfirmListener(alertDialog, adapter, this, list))
                alertDialog.show()
            }
            R.id.child_attendance_tv_note -> {
                val alertDialogDesign = android.app.AlertDialog.Builder(baseActivity)
                val inflater = android.view.LayoutInflater.from(baseActivity)
                val alertDialog: android.app.AlertDialog
                val dialogView = inflater.inflate(R.layout.dialog_allergies, null)
                // Not cancelable, so only the OK button's DismissDialogClickListener closes it.
                alertDialogDesign.setCancelable(false)
                alertDialogDesign.setView(dialogView)
                val dialogTitle = dialogView.findViewById<TextView>(R.id.dialog_title)
                val dialogAllergiesBtnOk = dialogView.findViewById<TextView>(R.id.dialog_allergies_btn_ok)
                val dialogAllergiesTxt = dialogView.findViewById<TextView>(R.id.dialog_allergies_txt)
                // Comments come first, ending in a newline, then handover after two more newlines.
                // Comments "A" with handover "B" gives "A\n\n\nB", handover alone gives "\n\nB",
                // and both null gives an empty text.
                var t = ""
                if (report.comments != null) t += "${report.comments}\n"
                if (report.handover != null) t = "$t\n\n${report.handover}"

                dialogAllergiesTxt.text = t
                dialogTitle.setText(R.string.comment)
                alertDialog = alertDialogDesign.create()
                dialogAllergiesBtnOk.setOnClickListener(DismissDialogClickListener(alertDialog))
                alertDialog.show()
            }
            else -> {
                // A tap on the row itself acts only inside ReportActivity and only when the
                // selected date is today. Past and future days ignore it.
                if (baseActivity is ReportActivity) {
                    if (!DateUtils.isToday(calendar.timeInMillis)) return
                    // status 2: already signed out
                    if (report.status == 2) return

                    // Non-attending rows only get a toast. For attending rows, status 1 (the
                    // status counted as In Centre in showReportListChecked) asks to sign out, and
                    // any other status asks to sign in.
                    if (report.isAttending) {
                        val messageFormat = getString(if (report.status == 1) {
                            R.string.do_you_want_to_sign_child_out

                        } else {
                            R.string.do_you_want_to_sign_child_in
                        })

                        // The format string is filled with the child's name from report.child.
                        val message = String.format(messageFormat, report.child)
                        // The title is the sign_in string for both directions.
                        // SignInOutConfirmListener gets the report to act on.
                        UiUtils.showAlertDialog(
                                baseActivity,
                                getString(R.string.sign_in),
                                message,
                                getString(R.string.ok),
                                getString(R.string.cancel),
                                SignInOutConfirmListener(this, report),
                                null,
                                false
                        )
                    } else showToast(R.string.child_marked_not_attending)
                }
            }
        }
    }

    override fun getPresenterClass(): Class<AttendancePresenter> = AttendancePresenter::class.java

    override fun loadReport(forced: Boolean) {

        // Position 0 hides both bulk buttons. Any other position shows them with the in icon on
        // the video button and the out icon on the library button.
        val roomIndex = getRoomSpinner().selectedItemPosition
        if (roomIndex == 0) {
            baseActivity.findViewById<ImageButton>(ViewIds.toolbar_btn_library).visibility = View.GONE
            baseActivity.findViewById<ImageButton>(ViewIds.toolbar_btn_video).visibility = View.GONE
        } else {
            baseActivity.findViewById<ImageButton>(ViewIds.toolbar_btn_library).visibility = View.VISIBLE
            baseActivity.findViewById<ImageButton>(ViewIds.toolbar_btn_video).visibility = View.VISIBLE
            baseActivity.findViewById<ImageButton>(ViewIds.toolbar_btn_video).setImageResource(R.drawable.ic_action_in)
            baseActivity.findViewById<ImageButton>(ViewIds.toolbar_btn_library).setImageResource(R.drawable.ic_action_out)
        }
        val index = getRoomSpinner().selectedItemPosition
        // False when the preference is missing or AppPrefs.preferences is null, so the pending
        // list is then never selected.
        val allowParentCheckin = AppPrefs.preferences?.getBoolean(
                "PREF_CONFIG_FEATURE_PARENT_SIGN_CHILDREN_IN", false) ?: false
        // the last room entry is the "pending" list when parents may sign children in
        val listPending = allowParentCheckin && index == rooms.size - 1

        // Started before the request and stopped at the top of showReportListChecked.
        getRefreshLayout().isRefreshing = true

        // Position 0 and the pending entry both send "-", with listPending telling the two apart.
        // Position 2, when not pending, sends rooms[2].id.
        val roomId = if (index == 0 || listPending) "-" else rooms[index].id
        val child = requireView().findViewById<ImageView>(ViewIds.report_list_imv_tag)
        // The tag filter is read from the tag icon's view tag. Null or empty becomes "-", and a
        // non-String tag makes the cast throw.
        val tag = child.tag as String?
        val tagKey = if (tag.isNullOrEmpty()) "-" else tag

        val date = DateFormat.format("yyyy-MM-dd", this.calendar.time).toString()


        // forced is passed along. On the result side, showReportListChecked uses its forced flag
        // to choose between updating and replacing the adapter.
        viewModel.getChildAttendanceChecked(listPending, roomId, tagKey, date, forced)

    }

    override fun refreshList() {
        loadReport(true)
    }

    /**
     * A false result is silent and does not reload.
     */
    override fun showRecorded(foundCheckin: Boolean) {
        if (foundCheckin) {
            showToast(R.string.msg_new_entry)
            loadReport(true)
        }
    }

    override fun showUpdateResult(updated: Boolean) {
        if (updated) {
            showToast(R.string.attendance_room_updated)
            loadReport(true)
            return
        }
        showToast(R.string.update_fails)
    }

    /**
     * A null entity is ignored. Only a fresh "checked_in" or "checked_out" reloads the list; the
     * "already" results and any other value only show their toast.
     */
    override fun showResponse(entity: BaseEntity?) {
        if (entity == null) return
        val response = entity.result

        val message = when (response) {
            "checked_in" -> R.string.child_checked_successfully
            "checked_in_already" -> R.string.child_has_been_checked_already
            "checked_out" -> R.string.child_checked_out_successfully
            "checked_out_already" -> R.string.child_has_been_checked_out_already
            else -> R.string.err_not_attendance_fails
        }
        when (response) {
            "checked_in", "checked_out" -> loadReport(true)
        }
        // Every row's bulk checkmark is cleared after any non-null response, whether or not it
        // succeeded.
        adapter?.apply {
            if (items != null) {
                for (report in adapterItems) report.isChecked = false
                notifyDataSetChanged()
            }
        }
        showToast(message)
    }

    /**
     * Collects the rows that are both attending and checked. A checked but non-attending row is
     * left out, so 3 checked rows with one not attending gives a count of 2.
     */
    fun setEntranceMode(checkIn: Boolean) {
        val items: MutableList<ReportEntity>? = adapter?.let {
            val list = mutableListOf<ReportEntity>()
            if (it.items != null) {
                it.adapterItems.forEach { report -> if (report.isAttending && report.isChecked) list.add(report) }
            }
            list
        }
        // Each dialog branch yields -1, so a toast appears only for the no-selection case: adapter
        // null or nothing collected.
        val message = when {
            items == null || items.isEmpty() -> R.string.no_children_selected
            checkIn -> {
                val messageFormat = getString(R.string.are_you_want_to_sign_child_in)
                val message = String.format(messageFormat, items.size)

                UiUtils.showAlertDialog(
                        baseActivity,
                        getString(R.string.sign_in),
                        message,
                        getString(R.string.ok),
                        getString(R.string.cancel),
                        BulkSignConfirmListener(this, items, true),
                        null,
                        false
                )
                -1
            }
            else -> {
                val messageFormat = getString(R.string.are_you_want_to_sign_child_out)
                val message = String.format(messageFormat, items.size)

                // The sign_in title is reused for the sign-out prompt. The false flag tells
                // BulkSignConfirmListener the direction.
                UiUtils.showAlertDialog(
                        baseActivity,
                        getString(R.string.sign_in),
                        message,
                        getString(R.string.ok),
                        getString(R.string.cancel),
                        BulkSignConfirmListener(this, items, false),
                        null,
                        false
                )
                -1
            }
        }
        if (message != -1) showToast(message)
    }


    /**
     * The force argument is not used; it always runs a non-forced load.
     */
    fun applySignFilter(force: Boolean) {
        loadReport(false)
    }

    override fun dismissDialog() {
        loadReport(true)
    }

    /**
     * Reloads, then hides the previous-day arrow when the selected time is at or before now. Today
     * and earlier dates cannot step back, while a future date can.
     */
    fun requestAttendance() {
        loadReport(false)
        val currentCalendar = Calendar.getInstance()
        currentCalendar.time = Date()
        val selectedDate = calendar.timeInMillis
        val currentDate = currentCalendar.timeInMillis

        val leftImage = requireView().findViewById<ImageView>(ViewIds.date_next_prev_imv_left)
        when {
            // The check compares milliseconds. Today parsed from an argument (midnight) and today
            // from Date() (a moment already past) are both at or before now, so both hide the
            // arrow.
            selectedDate <= currentDate -> leftImage.visibility = View.INVISIBLE
            else -> leftImage.visibility = View.VISIBLE
        }
        updateDateLabel()
    }

    fun updateDateLabel() {
        val formattedDate = DateFormat.format("yyyy-MM-dd", calendar.time).toString()
        requireView().findViewById<CustomTextView>(ViewIds.date_next_prev_tv_week).text = formattedDate
    }

    /**
     * Opens on the selected date. Calendar's zero-based month matches what DatePickerDialog
     * expects, and minDate blocks picking any day before the current one.
     */
    fun showDatePickerDialog() {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val alertDialog = DatePickerDialog(baseActivity, DateSetListener(this), year, month, day)
        alertDialog.datePicker.minDate = Date().time
        alertDialog.setTitle("Select Date")
        alertDialog.show()
    }


    /**
     * The list received here is the tag list. When it is non-empty, the tag icon becomes visible
     * and opens a popup. The popup starts with a blank item, then one item per tag titled with its
     * tag, with the tag's id kept in titleCondensed.
     */
    override fun showReportList(child: List<ReportEntity>?) {
        val tagList = child
        if (!tagList.isNullOrEmpty()) {
            requireView().findViewById<ImageView>(ViewIds.report_list_imv_tag).visibility = View.VISIBLE
            val popupMenu = PopupMenu(baseActivity, requireView().findViewById(ViewIds.report_list_imv_tag))
            popupMenu.setOnMenuItemClickListener(TagMenuItemClickListener(this))
            val rootMenu = popupMenu.menu
            rootMenu.add(0, 0, 0, "")
            tagList.indices.forEach { i ->
                rootMenu.add(0, i, 0, tagList[i].tag).titleCondensed = tagList[i].id

            }
            requireView().findViewById<ImageView>(ViewIds.report_list_imv_tag).setOnClickListener(TagFilterClickListener(popupMenu))
        }
        // toMutableList copies the activity's rooms, so appending the Pending entry does not
        // change ReportActivity.rooms. Pending is added only when the list is non-empty and the
        // parent sign-in preference is on.
        val roomList = (baseActivity as ReportActivity).rooms?.toMutableList()
        if (!roomList.isNullOrEmpty()) {
            val allowParentCheckIn = AppPrefs.preferences?.getBoolean(
                    "PREF_CONFIG_FEATURE_PARENT_SIGN_CHILDREN_IN", false) ?: false
            if (allowParentCheckIn) roomList.add(RoomEntity("", getString(R.string.pending)))
        }
        // Called even when the room list is null or empty.
        initRoomSpinner(roomList, -1)
    }


    /**
     * users is cleared and the spinner stopped before the null check. A null result therefore
     * leaves users empty and the adapter unchanged.
     */
    override fun showReportListChecked(child: List<ReportEntity>?, forced: Boolean) {
        this.users.clear()
        getRefreshLayout().isRefreshing = false
        if (child == null) return
        var total = 0
        var inCentre = 0

        child.forEach {
            val user = UserEntity()
            user.name = it.child
            user.id = it.childId
            user.info = it.id
            users.add(user)
            // total counts attending rows, and inCentre counts attending rows with status 1. Rows
            // (attending, 1), (attending, 2) and (not attending, 1) give total 2 and inCentre 1.
            if (it.isAttending) {
                total++
                if (it.status == 1) inCentre++
            }
        }
        // Today shows "Total Today"; any other day shows its "MMM dd" label. The text then reads
        // e.g. "Total Today: #2\nIn Centre: #1".
        val date = if (DateUtils.isToday(calendar.timeInMillis)) "Total Today" else DateFormat.format("MMM dd", calendar.time).toString()
        val target = requireView().findViewById<CustomTextView>(ViewIds.report_list_tv_child_count)
        target.text = String.format("%s: #%s\nIn Centre: #%s", date, total, inCentre)

        // A forced result swaps the existing adapter's items in place and keeps its state.
        if (forced) {
            adapter?.apply {
                items = child
                notifyDataSetChanged()
            }
            return
        }
        // The last argument is true when a specific room is selected (spinner position not 0).
        adapter = AttendanceReportAdapter(baseActivity, this, child, getRoomSpinner().selectedItemPosition != 0)
        getRecyclerView().adapter = this.adapter
    }


    companion object {
        const val DEFAULT_FLAG = 0
    }
}
