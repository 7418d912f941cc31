/*
 * Shows one staff meeting's details, taken from a MeetingEntity passed under the
 * "intent_program_detail" extra. initData fills every view once: title, staff, notes, agenda,
 * formatted dates, attendance and apology counts, minutes, the agenda list, media and the
 * required-staff list. Optional sections are made visible only when their data is non-empty.
 * mDataChanged is set by a successful attendance submit or an OK result from the edit screen.
 * hideKeyboardAndFinish turns that flag into RESULT_OK or RESULT_CANCELED for the caller.
 */
package au.com.dortelio.ui.staffmeetings.details

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.auth.AppPrefs
import app.availability.DividerItemDecoration
import app.meeting.staff.ApologiesClickListener
import app.meeting.staff.AttendanceSubmitListener
import app.meeting.staff.AttendingClickListener
import app.meeting.staff.DialogDismissListener
import app.meeting.staff.MeetingAgendaAdapter
import app.meeting.staff.WelreVanAdapter
import app.meeting.staff.WelreVanDetailsPresenter
import app.meeting.staff.WelreVanDetailsView
import au.com.dortelio.reflection.staff.StaffAdapter
import au.com.dortelio.entity.MeetingEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.staffmeetings.add.AddWelreVanActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import au.com.dortelio.ui.view.MediaView
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Serves as its own WelreVanDetailsView, so presenter results arrive through the overridden view
 * methods below.
 */
class WelreVanDetailsActivity : BaseViewModelActivity<WelreVanDetailsView, WelreVanDetailsPresenter>(),
    WelreVanDetailsView {

    /**
     * Starts false and becomes true on a successful attendance submit or a RESULT_OK from the edit
     * screen. It is read only when the screen finishes.
     */
    var mDataChanged: Boolean = false
    /**
     * Assigned in initData after the extra is checked. Reading it before then, as openTeldaDex
     * does, throws UninitializedPropertyAccessException.
     */
    lateinit var mMeeting: MeetingEntity

    override fun getLayoutResId() = R.layout.activity_staff_meeting_details

    override fun getViewModelClass(): Class<WelreVanDetailsPresenter> {
        return WelreVanDetailsPresenter::class.java
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Registers this activity with the presenter before any listener is built, so later
        // presenter calls such as showAttendanceResult reach this screen.
        attachView(this)

        // With no meeting extra there is nothing to show. The activity reports RESULT_CANCELED and
        // closes, and return run leaves initData before any view is bound.
        val meetingEntity = (intent.getSerializableExtra("intent_program_detail") as MeetingEntity?)
                ?: return run {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }

        // OR-ing in UNDERLINE_TEXT_FLAG keeps the view's existing paint flags and underlines the
        // two count labels, which receive click listeners below.
        findViewById<CustomTextView>(R.id.meeting_detail_tv_attendance).paintFlags =
            Paint.UNDERLINE_TEXT_FLAG or findViewById<CustomTextView>(R.id.meeting_detail_tv_attendance).paintFlags
        findViewById<CustomTextView>(R.id.meeting_detail_tv_apology).paintFlags =
            Paint.UNDERLINE_TEXT_FLAG or findViewById<CustomTextView>(R.id.meeting_detail_tv_apology).paintFlags

        mMeeting = meetingEntity

        findViewById<CustomTextView>(R.id.meeting_detail_tv_title).text = mMeeting.title

        findViewById<CustomTextView>(R.id.meeting_detail_tv_staff).text = mMeeting.staff
        findViewById<CustomTextView>(R.id.meeting_detail_tv_note).text = mMeeting.notes
        findViewById<CustomTextView>(R.id.meeting_detail_tv_agenda).text = mMeeting.agenda

        mMeeting.meetingDate?.takeIf {
            it.isNotEmpty()
        }?.let {
            // The stored date is parsed as yyyy-MM-dd with Locale.US, so parsing does not depend
            // on the device locale. The label shows the weekday, month, day and year text, then "
            // - ", then meetingTime unchanged.
            val fromDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it)
            val date = DateFormat.format("EEE MMM dd, yyyy", fromDate).toString()

            findViewById<CustomTextView>(R.id.meeting_detail_tv_time).text =
                String.format("%s - %s", date, mMeeting.meetingTime)
        }

        // The label shows the number of attendees. Each entry is copied into a UserEntity that
        // carries only id and name, for the list the click listener receives. The lambda ends in a
        // Unit-typed if, so the elvis branch that writes "0" runs only when attending is null or
        // empty, and then no listener is attached.
        mMeeting.attending?.takeIf {
            it.isNotEmpty()
        }?.let { atts ->
            findViewById<CustomTextView>(R.id.meeting_detail_tv_attendance).text = atts.size.toString()
            var isAtt = false
            val attendingList = ArrayList<UserEntity>()
            atts.forEach {
                val userEntity = UserEntity().apply {
                    id = it.staffId
                    name = it.staff
                }
                attendingList.add(userEntity)
                // The signed-in user is among the attendees
                if (AppPrefs.getString("pref_user_id", "") == it.staffId) {
                    isAtt = true
                }
            }
            findViewById<CustomTextView>(R.id.meeting_detail_tv_attendance).setOnClickListener(
                AttendingClickListener(
                    this,
                    attendingList
                )
            )

            // Pre-checks the attending option when the user id stored under "pref_user_id"
            // (default empty) matched some attendee's staffId during the loop.
            if (isAtt) findViewById<RadioButton>(R.id.meeting_detail_rb_attending).isChecked = true
        } ?: run {
            findViewById<CustomTextView>(R.id.meeting_detail_tv_attendance).text = "0"
        }

        // Same steps as the attending block, but for apologies: the count, a listener over id/name
        // copies, "0" when null or empty, and the apologies radio button when the signed-in user
        // is listed.
        mMeeting.apologies?.takeIf {
            it.isNotEmpty()
        }?.let { apo ->
            findViewById<CustomTextView>(R.id.meeting_detail_tv_apology).text = apo.size.toString()
            var isApo = false
            val apoList = ArrayList<UserEntity>()
            apo.forEach {
                val userEntity = UserEntity().apply {
                    id = it.staffId
                    name = it.staff
                }
                apoList.add(userEntity)
                if (AppPrefs.getString("pref_user_id", "") == it.staffId) {
                    isApo = true
                }
            }
            findViewById<CustomTextView>(R.id.meeting_detail_tv_apology).setOnClickListener(
                ApologiesClickListener(
                    this,
                    apoList
                )
            )

            if (isApo)
                findViewById<RadioButton>(R.id.meeting_detail_rb_apologies).isChecked = true
        } ?: run {
            findViewById<CustomTextView>(R.id.meeting_detail_tv_apology).text = "0"
        }

        // The submit listener gets only this activity. The outcome comes back through
        // showAttendanceResult.
        findViewById<CustomClickTextView>(R.id.meeting_detail_btn_submit).setOnClickListener(
            AttendanceSubmitListener(
                this
            )
        )

        // A nextMeeting that fails to parse is ignored here, unlike the meeting date above. Both
        // next-meeting views then keep their layout visibility, and only a successful parse shows
        // them in MMM dd, yyyy form.
        mMeeting.nextMeeting?.takeIf {
            it.isNotEmpty()
        }?.let {
            val sp = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            try {
                val value = sp.parse(it)
                findViewById<CustomTextView>(R.id.meeting_detail_tv_next_meeting).text = DateFormat.format(
                    "MMM dd, yyyy", value
                )
                findViewById<CustomTextView>(R.id.meeting_detail_tv_next_meeting).visibility = View.VISIBLE
                findViewById<CustomTextView>(R.id.meeting_detail_lb_next_meeting).visibility = View.VISIBLE
            } catch (ignored: Exception) {

            }
        }
        mMeeting.minutes?.takeIf {
            it.isNotEmpty()
        }?.let {
            findViewById<CustomTextView>(R.id.meeting_detail_tv_minutes).text = mMeeting.minutes
            findViewById<CustomTextView>(R.id.meeting_detail_tv_minutes).visibility = View.VISIBLE
            findViewById<CustomTextView>(R.id.meeting_detail_lb_minutes).visibility = View.VISIBLE
        }

        // Shows the agenda label and a vertical list with divider lines, and hands the non-empty
        // staffAgendas list to MeetingAgendaAdapter.
        mMeeting.staffAgendas?.takeIf { it.isNotEmpty() }?.let {
            findViewById<CustomTextView>(R.id.meeting_detail_lb_staff_agenda).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.meeting_detail_rv_staff_agenda).visibility = View.VISIBLE
            val mLayoutManager = LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false)
            findViewById<RecyclerView>(R.id.meeting_detail_rv_staff_agenda)?.apply {
                setHasFixedSize(false)
                layoutManager = mLayoutManager
                addItemDecoration(DividerItemDecoration(this@WelreVanDetailsActivity, R.drawable.divider_line))
            }
            findViewById<RecyclerView>(R.id.meeting_detail_rv_staff_agenda).adapter = MeetingAgendaAdapter(it)
        }

        // A non-empty mediaUrl makes the media label and MediaView visible and passes the URL to
        // MediaView.setMedia.
        mMeeting.mediaUrl?.takeIf { it.isNotEmpty() }?.let {
            findViewById<CustomTextView>(R.id.meeting_detail_lb_medias).visibility = View.VISIBLE
            findViewById<MediaView>(R.id.meeting_detail_imv_medias).visibility = View.VISIBLE
            findViewById<MediaView>(R.id.meeting_detail_imv_medias).setMedia(this@WelreVanDetailsActivity, it)
        }

        // The required-staff strip appears only when both lists are non-empty and equal in length,
        // so WelreVanAdapter can pair ids and names by position. For example, 3 ids with 2 names
        // leaves the strip unset.
        mMeeting.staffRequireIds?.takeIf { it.isNotEmpty() }?.let { staffIds ->
            mMeeting.staffRequireNames?.takeIf { it.isNotEmpty() && it.size == staffIds.size }?.let { staffNames ->
                findViewById<CustomTextView>(R.id.meeting_detail_lb_staffs).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.meeting_detail_rv_staffs).visibility = View.VISIBLE
                // Unlike the agenda list, this list scrolls horizontally and has no divider
                // decoration.
                val mLayoutManager = LinearLayoutManagerWrapper(this, RecyclerView.HORIZONTAL, false)
                findViewById<RecyclerView>(R.id.meeting_detail_rv_staffs)?.apply {
                    setHasFixedSize(false)
                    layoutManager = mLayoutManager
                }
                findViewById<RecyclerView>(R.id.meeting_detail_rv_staffs).adapter =
                    WelreVanAdapter(this, staffIds, staffNames)
            }

        }
    }

    /**
     * After the base toolbar setup, swaps in the edit and back icons and the staff meeting minutes
     * title.
     */
    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<ImageButton>(R.id.toolbar_btn_right).setImageResource(R.drawable.ic_action_edit)
        findViewById<ImageButton>(R.id.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        findViewById<CustomTextView>(R.id.toolbar_txt_title).setText(R.string.staff_meeting_minutes)
    }

    /**
     * Shared exit for back presses and for the edit result. The caller sees RESULT_OK only when
     * mDataChanged is true.
     */
    override fun hideKeyboardAndFinish() {
        setResult(if (mDataChanged) +Activity.RESULT_OK else Activity.RESULT_CANCELED)
        finish()
    }


    override fun onBackPressed() {
        hideKeyboardAndFinish()
    }

    /**
     * Sends the current meeting to AddWelreVanActivity under the same extra key this screen reads,
     * with request code 1.
     */
    override fun openTeldaDex() {
        val intent = Intent(this, AddWelreVanActivity::class.java)
        intent.putExtra("intent_program_detail", mMeeting)
        startActivityForResult(intent, 1)
    }

    /**
     * Any RESULT_OK marks the data changed and closes this screen, whatever the request code. The
     * edited meeting is never re-bound here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            mDataChanged = true
            hideKeyboardAndFinish()
        }
    }

    /**
     * Builds a non-cancelable dialog, so back presses and outside taps do not close it. It is
     * dismissed through the OK button's DialogDismissListener. The title comes from titleRes and
     * the rows come from StaffAdapter over atts.
     */
    @SuppressLint("InflateParams")
    fun showAttendanceDialog(atts: List<UserEntity>, titleRes: Int) {
        val mDialogBuilder = AlertDialog.Builder(this)
        val mDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_meeting_attendance, null)
        mDialogView.findViewById<CustomTextView>(R.id.dialog_lb_title).setText(titleRes)
        mDialogBuilder.setCancelable(false)
        mDialogBuilder.setView(mDialogView)

        val mLayoutManager = LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false)
        mDialogView.findViewById<RecyclerView>(R.id.dialog_meeting_attendance_rv)?.apply {
            setHasFixedSize(true)
            layoutManager = mLayoutManager
            addItemDecoration(
                DividerItemDecoration(
                    this@WelreVanDetailsActivity, R.drawable.divider_line_primary
                )
            )
        }
        mDialogView.findViewById<RecyclerView>(R.id.dialog_meeting_attendance_rv).adapter =
            StaffAdapter(this, atts, false)
        // The dialog is created before the OK listener is attached because DialogDismissListener
        // needs the AlertDialog instance.
        val alert = mDialogBuilder.create()
        mDialogView.findViewById<CustomClickTextView>(R.id.dialog_meeting_attendance_btn_ok).setOnClickListener(
            DialogDismissListener(
                alert
            )
        )
        alert.show()
    }

    /**
     * A failed submit leaves mDataChanged as it was. Either outcome is reported with a toast.
     */
    override fun showAttendanceResult(isSuccess: Boolean) {
        if (isSuccess) {
            mDataChanged = true
        }
        this@WelreVanDetailsActivity.showToast(if (isSuccess) R.string.success else R.string.err_belvelix_failed)
    }
}
