/*
 * Screen for creating a new meeting record, or editing one passed in the launching intent.
 * initData fills the form from that record, sets which fields are editable by role and ownership,
 * rebuilds the media and tagged-staff lists, and wires the pickers. openTeldaDex checks the
 * required fields, shows the loading dialog and validates media, then uploadMediaAndSubmit uploads
 * media and posts an update or an insert through the view model. The view model's answer reaches
 * showUpdateResult, which closes the screen on success. mMedias and mStaffs are shared state that
 * picker results in onActivityResult replace wholesale.
 */
package au.com.dortelio.ui.staffmeetings.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.RelativeLayout
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.MeetingEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.services.FileUploadService
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import app.attendance.callback.ResultCallback
import app.auth.AppPrefs
import app.auth.MediaUploader
import app.auth.PreferenceReader
import app.auth.UiUtils
import app.welrevan.add.ConfirmDialogListener
import app.welrevan.add.DismissListener
import app.welrevan.add.DismissOnClickListener
import app.welrevan.add.EditMediaClickListener
import app.welrevan.add.MeetingDateClickListener
import app.welrevan.add.MeetingTimeClickListener
import app.welrevan.add.NextMeetingDateClickListener
import app.welrevan.add.WelreVanUpdatePresenter
import app.welrevan.add.WelreVanUpdateView
import app.welrevan.add.TagStaffClickListener
import app.upload.UploadResultReceiver
import app.widget.loading.LoadingDialog
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.Calendar

class AddWelreVanActivity :
    BaseViewModelActivity<WelreVanUpdateView, WelreVanUpdatePresenter>(),
    WelreVanUpdateView {
    /**
     * Null means a new meeting is inserted on submit; non-null means its id is sent as an update.
     */
    var meetingEntity: MeetingEntity? = null
    lateinit var mStaffs: ArrayList<UserEntity>
    /**
     * Declared as List, but initData creates it as an ArrayList so the media loop below can add to
     * it.
     */
    lateinit var mMedias: List<MediaEntity>
    /**
     * Shown during validation and upload; the upload callback feeds it progress values, and
     * showUpdateResult dismisses it.
     */
    lateinit var mLoadingView: LoadingDialog
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        attachView(this)
        mMedias = arrayListOf()
        mStaffs = arrayListOf()
        mLoadingView = LoadingDialog().apply {
            dismissListener = DismissListener.instance
        }
        // Missing extra gives null, so the form opens empty in create mode.
        meetingEntity = intent.getSerializableExtra("intent_program_detail") as MeetingEntity?
        val cal = Calendar.getInstance()
        // Hints show the current date and time in the formats the fields expect, as a guide when
        // the fields are empty.
        findViewById<CustomEditText>(R.id.staff_meeting_add_tv_date).hint = DateFormat.format("yyyy-MM-dd", cal.time)
        findViewById<CustomEditText>(R.id.staff_meeting_add_tv_time).hint = DateFormat.format("HH:mm", cal.time)
        findViewById<CustomEditText>(R.id.staff_meeting_add_tv_next_meeting).hint = DateFormat.format("yyyy-MM-dd", cal.time)


        meetingEntity?.also { item ->
            findViewById<CustomEditText>(R.id.staff_meeting_add_tv_date).setText(item.meetingDate)
            findViewById<CustomEditText>(R.id.staff_meeting_add_tv_time).setText(item.meetingTime)
            findViewById<CustomEditText>(R.id.staff_meeting_add_tv_title).setText(item.title)
            findViewById<CustomEditText>(R.id.staff_meeting_add_tv_agenda).setText(item.agenda)
            findViewById<CustomEditText>(R.id.staff_meeting_add_tv_note).setText(item.notes)

            val type = AppPrefs.getString("pref_staff_type", "")
            // Read-only case: the user is not "admin" and their stored id differs from the
            // meeting's staffId. Such a user edits only the staff agenda field, which is made
            // visible and focused.
            if (type != "admin" && AppPrefs.getString("pref_user_id", "") != item.staffId) {
                // Staff other than the meeting's owner can only add their own agenda
                findViewById<CustomEditText>(R.id.staff_meeting_add_tv_date).isEnabled = false
                findViewById<CustomEditText>(R.id.staff_meeting_add_tv_time).isEnabled = false
                findViewById<CustomEditText>(R.id.staff_meeting_add_tv_title).isEnabled = false
                findViewById<CustomEditText>(R.id.staff_meeting_add_tv_agenda).isEnabled = false
                findViewById<CustomEditText>(R.id.staff_meeting_add_tv_note).isEnabled = false

                findViewById<CustomTextView>(R.id.staff_meeting_add_lb_staff_agenda).visibility = View.VISIBLE
                findViewById<CustomEditText>(R.id.staff_meeting_add_tv_staff_agenda).visibility = View.VISIBLE
                findViewById<CustomEditText>(R.id.staff_meeting_add_tv_staff_agenda).requestFocus()
            } else {
                // Reached by admins and by the owner; only admins also see minutes and
                // next-meeting. A non-admin owner keeps editable core fields while those two stay
                // hidden.
                if (type == "admin") {
                    findViewById<CustomTextView>(R.id.staff_meeting_add_lb_next_meeting).visibility = View.VISIBLE
                    findViewById<CustomEditText>(R.id.staff_meeting_add_tv_next_meeting).visibility = View.VISIBLE
                    findViewById<CustomEditText>(R.id.staff_meeting_add_tv_minute).visibility = View.VISIBLE
                    findViewById<CustomTextView>(R.id.staff_meeting_add_lb_minute).visibility = View.VISIBLE
                    // Saved values fill the fields only when present, so an empty record leaves
                    // the fields blank and shows only the hint.
                    if (!item.minutes.isNullOrEmpty())
                        findViewById<CustomEditText>(R.id.staff_meeting_add_tv_minute).setText(item.minutes)
                    if (!item.nextMeeting.isNullOrEmpty())
                        findViewById<CustomEditText>(R.id.staff_meeting_add_tv_next_meeting).setText(item.nextMeeting)
                }
            }

            // mediaUrl is comma-separated, e.g. "a.jpg,b.mp4" gives two entities and a count label
            // of "2". Each existing URL fills both the thumbnail and the uploaded URL.
            item.mediaUrl?.takeIf { it.isNotEmpty() }?.also {
                val urls = it.split(",")
                findViewById<CustomClickTextView>(R.id.staff_meeting_add_note_tv_pic).text = urls.size.toString()
                urls.forEach { item ->
                    val media = MediaEntity().apply {
                        thumbnail = item
                        uploadedUrl = item
                        mediaType = UiUtils.getMediaType(item)
                    }
                    (mMedias as ArrayList<MediaEntity>).add(media)
                }
            }

            // Ids and names are parallel arrays paired by index. If either is empty or their
            // lengths differ, no staff are added and the count label is left unchanged.
            if (!item.staffRequireIds.isNullOrEmpty() && !item.staffRequireNames.isNullOrEmpty()) {
                if (item.staffRequireNames.size == item.staffRequireIds.size) {
                    for (index in 0 until item.staffRequireIds.size) {
                        mStaffs.add(UserEntity().apply { this.id = item.staffRequireIds[index]; this.name = item.staffRequireNames[index] })
                    }
                    updateStaffCount()
                }
            }
        }

        // Each listener receives this activity so it can act on the form.
        findViewById<CustomEditText>(R.id.staff_meeting_add_tv_date).setOnClickListener(MeetingDateClickListener(this))
        findViewById<CustomEditText>(R.id.staff_meeting_add_tv_next_meeting).setOnClickListener(NextMeetingDateClickListener(this))
        findViewById<CustomEditText>(R.id.staff_meeting_add_tv_time).setOnClickListener(MeetingTimeClickListener(this))
        findViewById<RelativeLayout>(R.id.staff_meeting_add_ll_media).setOnClickListener(EditMediaClickListener(this))
        findViewById<RelativeLayout>(R.id.staff_meeting_rl_staff).setOnClickListener(TagStaffClickListener(this))
    }

    /**
     * Callback codes: 200 reports upload progress, and 201 reports completion with a success flag
     * and the resulting media URLs.
     */
    fun uploadMediaAndSubmit() {
        MediaUploader().upload(this, mMedias, object : UploadResultReceiver.UploadCallback {
            override fun onUploadResult(resultCode: Int, resultData: Bundle?) {
                // A missing result bundle counts as failure, whatever the code.
                if (resultData == null) {
                    showUpdateResult(false)
                    return
                }
                when (resultCode) {
                    200 -> {
                        mLoadingView.updateProgress(resultData!!.getInt("intent_upload_service_progress"))
                    }
                    201 -> {
                        if (resultData!!.getBoolean("intent_upload_service_success")) {
                            // If the upload service flags a cancel, nothing is submitted.
                            if (FileUploadService.cancelRequested) return
                            // A null URL string becomes "" so the request always carries a
                            // MediaUrl value.
                            val urls = if (resultData.getString("intent_upload_service_media_url") == null) "" else resultData.getString("intent_upload_service_media_url")

                            val id = DEFAULT_VALUE
                            val title = findViewById<CustomEditText>(R.id.staff_meeting_add_tv_title).text.toString()
                            val date = findViewById<CustomEditText>(R.id.staff_meeting_add_tv_date).text.toString()
                            val start = findViewById<CustomEditText>(R.id.staff_meeting_add_tv_time).text.toString()
                            val agenda = findViewById<CustomEditText>(R.id.staff_meeting_add_tv_agenda).text.toString()
                            val note = findViewById<CustomEditText>(R.id.staff_meeting_add_tv_note).text.toString()
                            val minutes = findViewById<CustomEditText>(R.id.staff_meeting_add_tv_minute).text.toString()
                            val nextMeeting = findViewById<CustomEditText>(R.id.staff_meeting_add_tv_next_meeting).text.toString()

                            // A visible staff-agenda field marks the read-only case from initData.
                            // Then only the staff list, staff agenda and URLs go in the update;
                            // otherwise every form field is sent.
                            meetingEntity?.also {
                                if (findViewById<CustomEditText>(R.id.staff_meeting_add_tv_staff_agenda).visibility == View.VISIBLE)
                                    viewModel.updateMeeting(it.id, mStaffs, findViewById<CustomEditText>(R.id.staff_meeting_add_tv_staff_agenda).text.toString(), urls)
                                else viewModel.updateMeeting(it.id, mStaffs, null, urls, title, date, start, note, agenda, minutes, nextMeeting)
                            }
                                ?: let {
                                    // Insert path: identity, token and centre come from stored
                                    // preferences, the rest from the form.
                                    val json = JsonObject()
                                    json.addProperty("StaffId", PreferenceReader.getUserId())
                                    json.addProperty("Token", PreferenceReader.getUserToken())
                                    json.addProperty("CentreId", PreferenceReader.getCentreId())
                                    json.addProperty("Centre", PreferenceReader.getCentreName())
                                    json.addProperty("Title", title)
                                    json.addProperty("MeetingDate", date)
                                    json.addProperty("MeetingTime", start)
                                    json.addProperty("Staff", PreferenceReader.getFullName())
                                    json.addProperty("Agenda", agenda)
                                    json.addProperty("Notes", note)
                                    json.addProperty("MediaUrl", urls)
                                    // Ids and names are written in the same mStaffs order, keeping
                                    // the parallel-array pairing that initData relies on when
                                    // reading a record back.
                                    json.add("StaffIdArray", Gson().toJsonTree(mStaffs.map { it.id }))
                                    json.add("StaffNameArray", Gson().toJsonTree(mStaffs.map { it.name!! }))

                                    val body = JsonObject()
                                    // The meeting object is nested under the "welreVan" key of the
                                    // request body.
                                    body.add("welreVan", json)
                                    viewModel.insertWelreVan(body)
                                }
                        } else showUpdateResult(false)
                    }
                }
            }
        })
    }

    /**
     * The dialog is dismissed in both cases. Success returns RESULT_OK and closes the screen,
     * while failure keeps the form open so the user can retry.
     */
    override fun showUpdateResult(isSuccess: Boolean) {
        dismissProgressDialog()
        if (isSuccess) {
            showToast(R.string.success)
            setResult(Activity.RESULT_OK)
            finish()
        } else showToast(R.string.err_belvelix_failed)
    }

    override fun getViewModelClass(): Class<WelreVanUpdatePresenter> = WelreVanUpdatePresenter::class.java

    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<ImageButton>(R.id.toolbar_btn_right).setImageResource(R.drawable.ic_action_send)
        findViewById<ImageButton>(R.id.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        findViewById<CustomTextView>(R.id.toolbar_txt_title).setText(R.string.staff_meeting_minutes)
    }

    override fun getLayoutResId(): Int {
        // Set together with the layout so the keyboard resizes the window instead of covering the
        // lower fields.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return R.layout.activity_add_staff_meeting
    }

    override fun showProgressDialog() {
        // The isAdded check stops the same dialog fragment from being shown twice.
        if (!mLoadingView.isAdded) mLoadingView.show(supportFragmentManager, "")
    }

    override fun dismissProgressDialog() {
        // Any exception from dismiss is ignored, so result handling always goes on to the toast.
        try {
            mLoadingView.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * Checks run in order and stop at the first empty field. Date, time, agenda and note are
     * required, while title is not.
     */
    override fun openTeldaDex() {
        if (!UiUtils.validateRequired(findViewById<CustomEditText>(R.id.staff_meeting_add_tv_date))) return
        if (!UiUtils.validateRequired(findViewById<CustomEditText>(R.id.staff_meeting_add_tv_time))) return
        if (!UiUtils.validateRequired(findViewById<CustomEditText>(R.id.staff_meeting_add_tv_agenda))) return
        if (!UiUtils.validateRequired(findViewById<CustomEditText>(R.id.staff_meeting_add_tv_note))) return
        showProgressDialog()
        MediaUploader().validateMedia(mMedias, object : ResultCallback {
            override fun onResult(isValid: Boolean, msgId: Int) {
                // A positive msgId means the validator has a message. The alert offers Cancel only
                // when the media is still valid, and ConfirmDialogListener receives that flag and
                // this activity. With no message, upload starts at once.
                if (msgId > 0) {
                    UiUtils.showAlertDialog(baseContext, getString(R.string.title_upload), getString(msgId), getString(R.string.ok), if (isValid) getString(R.string.cancel) else "", ConfirmDialogListener(isValid, this@AddWelreVanActivity), DismissOnClickListener.instance, false)
                } else uploadMediaAndSubmit()
            }
        })
    }

    /**
     * The empty case uses the zero string resource; otherwise the label shows the number of tagged
     * staff.
     */
    fun updateStaffCount() {
        if (mStaffs.isEmpty()) findViewById<CustomClickTextView>(R.id.staff_meeting_add_tv_staff).setText(R.string.zero)
        else findViewById<CustomClickTextView>(R.id.staff_meeting_add_tv_staff).text = mStaffs.size.toString()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                // Media picker result replaces the whole media list and updates the count label.
                108 -> {
                    mMedias = data.getSerializableExtra("intent_injury_media") as List<MediaEntity>
                    findViewById<CustomClickTextView>(R.id.staff_meeting_add_note_tv_pic).text = mMedias.size.toString()
                }
                // Staff picker result replaces the tagged list, which is then sent on submit.
                112 -> {
                    mStaffs = data.getSerializableExtra("intent_tag_people") as ArrayList<UserEntity>
                    updateStaffCount()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
