/*
 * Runs a shared attendance kiosk screen. From an idle PIN screen it moves into one of three other
 * forms, all chosen by the integer `mode` and drawn by updateViewForMode: a parent's children,
 * visitor sign-in or visitor sign-out. Most results arrive from the presenter and network
 * callbacks as AttendanceView overrides, which set `mode` and redraw. Two local broadcast
 * receivers, live only between onStart and onStop, switch the form between sign-in and sign-out
 * and start the child attendance checks. A five-minute Timer runs from resume to pause, and a
 * one-second CountDownTimer counts rapid taps that open the staff PIN dialog.
 */
package au.com.dortelio.ui.attendancemode

import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.network.DataApiClient
import app.network.UserApiClient
import app.attendance2.AttendanceEditTextClickListener
import app.attendance2.AttendanceModeAdapter
import app.attendance2.AttendancePresenter
import app.attendance2.AttendanceSubmitListener
import app.attendance2.AttendanceView
import app.attendance2.ReportLoadCallback
import app.attendance2.ChildNotesAdapter
import app.attendance2.ChildNotesFlattener
import app.attendance2.ClearTimeListener
import app.attendance2.DialogDismissListener
import app.attendance2.SettingListAdapter
import app.attendance2.ListLoadedHandler
import app.attendance2.LoadErrorHandler
import app.rx.callbacks.ErrorConsumer
import app.attendance2.MedicationCheckListener
import app.attendance2.UserLoadCallback
import app.attendance2.AttendanceModeCallback
import app.attendance2.PinEditorActionListener
import app.attendance2.RegularVisitorsHandler
import app.attendance2.SignatureDialogOkListener
import app.attendance2.SignatureUploadResultHandler
import app.attendance2.UserListAdapter
import app.attendance2.SubmitClickListener
import app.attendance2.VisitorsCallback
import app.attendance2.WeatherCallback
import app.availability.DividerItemDecoration
import app.common.recycler.ItemActionListener
import app.upload.UploadResultReceiver
import app.auth.ApiHelper
import app.auth.AppPrefs
import app.auth.MediaUploader
import app.auth.Navigator
import app.auth.InjuryCheckCallback
import app.auth.UiUtils
import app.attendance.dialog.AttendanceDialogHelper
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.InfoEntity
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.SettingEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.services.FileUploadService
import au.com.dortelio.services.SignatureUploadService
import au.com.dortelio.ui.curriculum.CurriculumActivity
import au.com.dortelio.ui.documents.list.DocumentActivity
import au.com.dortelio.ui.sybeto.SybeToActivity
import au.com.dortelio.ui.qip.QIPActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import au.com.dortelio.ui.view.SignatureView
import au.com.dortelio.ui.waitlist.WaitListActivity
import com.google.gson.JsonObject
import com.williamww.silkysignature.views.SignaturePad
import kotlinx.android.synthetic.main.activity_attendance_mode.*
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Acts as its own AttendanceView, signature-pad listener and item-action listener, so the
 * presenter, the signature view and the report list all call back into this one instance.
 */
class AttendanceModeActivity : BaseViewModelActivity<AttendanceView, AttendancePresenter>(),
    AttendanceView, SignaturePad.OnSignedListener, ItemActionListener {

    /**
     * Main child list adapter. signInChild and showSignatureDialog clear its entities and reassign
     * it to blank the list, and the attendance receiver reads its size to decide medication
     * visibility.
     */
    var childAdapter: AttendanceModeAdapter? = null
    /**
     * Holds the UserListAdapter that onRegularVisitorsLoaded puts on attendance_rl.
     */
    var staffAdapter: UserListAdapter? = null
    /**
     * Selects the form that updateViewForMode draws. STATE_IDLE (0) is the PIN screen, 1 is set
     * when a parent loads, 2 is the visitor sign-in form and 3 the visitor sign-out list.
     */
    var mode = STATE_IDLE
    /**
     * Counts taps within one-second windows in openTeldaDex. Signing, clearing, PIN entry, going
     * back and the idle form all reset it to 0.
     */
    var pinAttempts = 0
    /**
     * Created in initData and force-unwrapped by openTeldaDex and the settings actions, so those
     * must not run before initData.
     */
    @JvmField var pinDialogHelper: AttendanceDialogHelper? = null
    /**
     * Non-null exactly while the periodic refresh is scheduled; startRefreshTimer uses null as
     * "not running" and onPause cancels and nulls it.
     */
    var refreshTimer: Timer? = null
    /**
     * Parent whose PIN last loaded. onItemAction copies its id, name and token onto the child it
     * opens; if it is still null those fields stay null.
     */
    var parentUser: UserEntity? = null
    /**
     * One-second window timer from openTeldaDex; its onFinish nulls this field and zeroes
     * pinAttempts.
     */
    var pinAttemptTimer: CountDownTimer? = null

    /**
     * Sets the window's soft input mode and status bar colour as a side effect of reporting the
     * layout. initData later replaces the soft input mode with ADJUST_NOTHING.
     */
    override fun getLayoutResId(): Int {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        window.statusBarColor = getColor(R.color.colorAttendanceMode)
        return R.layout.activity_attendance_mode
    }

    override fun getViewModelClass(): Class<AttendancePresenter> {
        return AttendancePresenter::class.java
    }

    /**
     * Asks the presenter to fetch the user. The idle branch of updateViewForMode calls this, so
     * every return to the PIN screen reloads.
     */
    fun loadPresenterData() {
        getViewModel().fetchUser(this)
    }

    /**
     * Does not finish the activity. It only goes through onBackPressed, which returns a visible
     * form to idle and does nothing on the idle screen.
     */
    override fun hideKeyboardAndFinish() {
        onBackPressed()
    }

    /**
     * Shows the children of a parent found by PIN, or an alert when the server set a result code
     * instead.
     */
    override fun onParentLoaded(parent: UserEntity?) {
        parent ?: return
        if (!parent.result.isNullOrEmpty()) {
            // Known result codes map to string resources and anything else is shown verbatim. For
            // example "invalid_pin" shows R.string.invalid_pin, while an unknown code such as
            // "locked" is shown as the text "locked".
            val s = when (parent.result) {
                "no_children" -> R.string.att_no_children
                "no_children_attending_today" -> R.string.att_no_children_attending
                "invalid_pin" -> R.string.invalid_pin
                else -> 0
            }.let { if (it != 0) getString(it) else parent.result.orEmpty() }

            UiUtils.showAlertDialog(
                this, "", s, getString(R.string.ok), "",
                DialogDismissListener(this), null, false
            )
            // No mode change on an error result, so the PIN screen stays in place behind the
            // alert.
            return
        }
        mode = 1
        updateViewForMode()
        parentUser = parent
        val parentName = String.format(
            Locale.US, getString(R.string.signature_of),
            parent.parentName
        )
        // Both children and each childId are force-unwrapped, so a successful result is expected
        // to carry a full child list.
        val children = parent.children!!
        val childIds = mutableListOf<String>()
        children.forEach { childIds.add(it.childId!!) }
        val today = Calendar.getInstance().timeInMillis
        // The server expects today's date in yyyy-MM-dd form in the device's time zone, e.g.
        // "2024-03-05".
        val todayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            .format(Date(today))
        val presenter = getViewModel()

        // One daily-stats request per child. With two children the zip waits for both responses
        // before ChildNotesFlattener combines them; with no children, zip over an empty list
        // completes without emitting, so no notes are shown.
        val observables = mutableListOf<Observable<*>>()
        val restApi = DataApiClient().rxDataApi
        childIds.forEach {
            observables += restApi.getChildDailyStats(
                AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
                AppPrefs.preferences?.getString("pref_user_id", "") ?: "",
                AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "",
                it, todayFormat
            )
        }
        // Requests run on the IO scheduler and results are handled on the main thread, because
        // ListLoadedHandler passes them on to the presenter.
        Observable.zip(observables, ChildNotesFlattener)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ListLoadedHandler(presenter),
                ErrorConsumer.INSTANCE,
                Functions.EMPTY_ACTION
            )
        attendance_signature_view.setHint(parentName)
        // The same children feed two adapters. The boolean true builds the main attendance list
        // and false builds the medication-applied list, which setMedicationVisible shows or hides.
        childAdapter = AttendanceModeAdapter(this, parent.children, true)
        attendance_rl.adapter = childAdapter

        val medAdapter = AttendanceModeAdapter(this, parent.children, false)
        attendance_rv_medication_applied.adapter = medAdapter
    }

    /**
     * Sets up the views and listeners, draws the idle form and builds the home settings grid.
     */
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)

        // Attaches this activity as the presenter's view before anything that goes through
        // presenter.view, including showHomeSettings at the end.
        attachView(this)
        layout_toolbar.setBackgroundColor(getColor(R.color.colorAttendanceMode))
        attendance_lb_welcome.text = "${getString(R.string.welcome_to)} ${
        AppPrefs.preferences?.getString("pref_centre_name", "") ?: ""
        }"
        pinDialogHelper = AttendanceDialogHelper()
        attendance_signature_view.setSignedListener(this)
        // Overrides the ADJUST_RESIZE set in getLayoutResId.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        UiUtils.setupRecyclerLayout(
            this, attendance_rl,
            true, true, R.drawable.divider_line_primary
        )
        UiUtils.setupRecyclerLayout(
            this,
            attendance_rv_medication_applied,
            true,
            true,
            R.drawable.divider_line_primary
        )

        attendance_edt_code.setOnEditorActionListener(PinEditorActionListener(this))

        // Drawing the idle form here also triggers loadPresenterData, so the first user fetch
        // starts during initData.
        mode = STATE_IDLE
        updateViewForMode()
        toolbar_btn_right.scaleType = ImageView.ScaleType.FIT_CENTER
        toolbar_btn_right.imageTintList = null
        signature_imv_clear_time.setOnClickListener(ClearTimeListener(this))
        attendance_btn_submit.setOnClickListener(SubmitClickListener(this))
        attendance_cb_medication.setOnCheckedChangeListener(MedicationCheckListener(this))
        signature_btn_sign_in.setOnClickListener(AttendanceSubmitListener(this))
        signature_edt_estimate_pickup.setOnClickListener(AttendanceEditTextClickListener(this))

        signature_edt_estimate_pickup.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear-time icon follows the pickup-time text: shown when the field has text
                // and hidden when it is empty.
                signature_imv_clear_time.visibility = if (s.toString().isEmpty()) View.GONE
                else View.VISIBLE
            }
        })
        // Only tablets may rotate; on phones the orientation declared for the activity stays in
        // force.
        if (UiUtils.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }
        UiUtils.loadFeatureLogo(toolbar_btn_right, this)

        val presenter = getViewModel()
        // Builds the tile list in display order. On phones the
        // PREF_CONFIG_FEATURE_PHONE_NO_CENTRE_CHECK_IN flag removes the centre, responsible person
        // and room check-in tiles. On tablets those tiles are always present.
        val settings = mutableListOf<SettingEntity>()
        settings.add(
            SettingEntity(
                R.drawable.ic_visitor_sign_in,
                R.string.attendance_visitor_sign_in,
                getString(R.string.attendance_visitor_sign_in)
            )
        )

        if (!UiUtils.isTablet(this)) {
            var cond =
                AppPrefs.preferences?.getBoolean("PREF_CONFIG_FEATURE_PHONE_NO_CENTRE_CHECK_IN", false)
            if (cond != true) {
                // Inside the phone branch isTablet is false, so phones always get centre_in_out
                // here, while the tablet branch below always gets staff_centre_in_out.
                val text = if (UiUtils.isTablet(this)) R.string.staff_centre_in_out
                else R.string.centre_in_out
                settings.add(SettingEntity(R.drawable.ic_centre_in_out, text, getString(text)))
            }
        } else {
            val text = if (UiUtils.isTablet(this)) R.string.staff_centre_in_out
            else R.string.centre_in_out
            settings.add(SettingEntity(R.drawable.ic_centre_in_out, text, getString(text)))
        }
        settings.add(
            SettingEntity(
                R.drawable.ic_visitor_sign_out,
                R.string.attendance_visitor_sign_out,
                getString(R.string.attendance_visitor_sign_out)
            )
        )

        settings.add(
            SettingEntity(
                R.drawable.ic_curriculum_program,
                R.string.curriculum_program,
                getString(R.string.curriculum_program)
            )
        )

        settings.add(
            SettingEntity(
                R.drawable.ic_public_mode_document,
                R.string.documents,
                getString(R.string.documents)
            )
        )

        if (!UiUtils.isTablet(this)) {
            var cond =
                AppPrefs.preferences?.getBoolean("PREF_CONFIG_FEATURE_PHONE_NO_CENTRE_CHECK_IN", false)
            if (cond != true) {
                settings.add(
                    SettingEntity(
                        R.drawable.ic_responsible_person,
                        R.string.responsible_person,
                        getString(R.string.responsible_person)
                    )
                )
            }
        } else {
            settings.add(
                SettingEntity(
                    R.drawable.ic_responsible_person,
                    R.string.responsible_person,
                    getString(R.string.responsible_person)
                )
            )
        }

        settings.add(
            SettingEntity(
                R.drawable.ic_centre_qip,
                R.string.centre_qip,
                getString(R.string.centre_qip)
            )
        )

        settings.add(
            SettingEntity(
                R.drawable.ic_add_child_to_waitlist,
                R.string.add_child_to_waitlist,
                getString(R.string.add_child_to_waitlist)
            )
        )

        if (!UiUtils.isTablet(this)) {
            var cond =
                AppPrefs.preferences?.getBoolean("PREF_CONFIG_FEATURE_PHONE_NO_CENTRE_CHECK_IN", false)
            if (cond != true) {
                settings.add(
                    SettingEntity(
                        R.drawable.ic_room_check_in,
                        R.string.room_check_in,
                        getString(R.string.room_check_in)
                    )
                )
            }
        } else {
            settings.add(
                SettingEntity(
                    R.drawable.ic_room_check_in,
                    R.string.room_check_in,
                    getString(R.string.room_check_in)
                )
            )
        }
        // Pads the grid to an even count. A tablet has 9 tiles, 9 % 2 = 1, so one empty
        // SettingEntity makes 10. A phone with the flag set has 6 tiles and gets no padding.
        val maxSize = settings.size % 2
        if (maxSize != 0) settings.add(SettingEntity())
        // Goes through the presenter's view reference, which attachView set to this activity.
        presenter.view?.showHomeSettings(settings)
    }

    /**
     * Opens the staff PIN dialog after three taps, each within one second of the previous one.
     */
    override fun openTeldaDex() {
        pinAttempts += 1
        if (pinAttemptTimer != null) {
            pinAttemptTimer!!.cancel()
            pinAttemptTimer = null
        }
        // Each tap cancels the old timer and starts a fresh one-second window. Taps at 0 s, 0.6 s
        // and 1.2 s reach 3; taps at 0 s and 1.5 s do not, because the window ends at 1.0 s and
        // its onFinish resets the count to 0.
        pinAttemptTimer = object : CountDownTimer(1000, 1000) {
            override fun onFinish() {
                pinAttemptTimer = null
                pinAttempts = 0
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }.start()
        // The count is not reset here, so further taps in the same window keep reopening the
        // dialog until the timer ends.
        if (pinAttempts >= 3) pinDialogHelper!!.handleAttendanceAction(
            this, R.string.staff_enter_pin,
            AttendanceModeCallback(this)
        )
    }

    /**
     * Set while an injury-report check for signInChild is in flight. Every redraw of modes 0, 2
     * and 3 clears it.
     */
    var isVerifying = false

    /**
     * Checks the child's injury reports through InjuryCheckCallback and then updates the form from
     * the boolean result.
     */
    fun signInChild(userId: String, word: String) {
        // A second request while one is pending sends nothing. It only closes the progress dialog
        // and re-enables the button.
        if (isVerifying) {
            dismissProgressDialog()
            signature_btn_sign_in.isEnabled = true
            return
        }
        isVerifying = true
        // On success the child list is emptied and its adapter reassigned so the RecyclerView
        // redraws empty. The sign-in button stays disabled after success and becomes usable again
        // after failure.
        val callback = object : ApiHelper.BoolCallback {
            override fun onFinished(result: Boolean) {
                isVerifying = false
                dismissProgressDialog()
                if (result) {
                    if (childAdapter != null) {
                        childAdapter?.entities?.clear()
                        attendance_rl.adapter = childAdapter
                    }
                }

                signature_btn_sign_in.isEnabled = !result
            }
        }
        // userId here is the child id from the caller. The signed-in account id read from prefs is
        // the separate userId1.
        val dialogCallback = InjuryCheckCallback(callback, this, userId, word)
        val dataApi = DataApiClient().dataApi
        val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
        val userId1 = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
        val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
        dataApi.getChildInjuryReports(centreId, userId1, token, userId)
            .enqueue(dialogCallback)
    }

    /**
     * Switches between idle and the visitor form. From idle the mode becomes 2; from any other
     * mode it returns to STATE_IDLE.
     */
    fun toggleAttendanceMode(forVisitors: Boolean) {
        mode = if (mode == STATE_IDLE) 2 else STATE_IDLE
        // The visitor branch only shows progress and requests regular visitors; it does not
        // redraw, so the screen keeps its current form until a later updateViewForMode call.
        if (forVisitors) {
            val presenter = getViewModel()
            presenter.view?.showProgressDialog()
            val restApi = DataApiClient().rxDataApi
            val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
            val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
            val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
            restApi.getRegularVisitors(centreId, userId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    RegularVisitorsHandler(presenter),
                    LoadErrorHandler(presenter),
                    Functions.EMPTY_ACTION
                )
        } else {
            // Non-visitor toggles redraw at once. From a non-idle mode this lands in the idle
            // branch, which resets the fields and reloads the user.
            updateViewForMode()
        }
    }

    /**
     * Sends the entered PIN to look up its parent and children; UserLoadCallback receives the PIN
     * text with the response.
     */
    fun verifyPin() {
        pinAttempts = 0
        val pinStr = attendance_edt_code.text.toString()
        // PINs shorter than 4 characters are not sent; focus returns to the field so the user can
        // keep typing.
        if (pinStr.isEmpty() || attendance_edt_code.text!!.length < 4) {
            attendance_edt_code.requestFocus()
            return
        }
        val presenter = getViewModel()
        presenter.view?.showProgressDialog()
        // The request body has the shape {"parent": {"Pin": ..., "CentreId": ...}}.
        val obj = JsonObject()
        obj.addProperty("Pin", pinStr)
        obj.addProperty("CentreId", AppPrefs.preferences?.getString("pref_centre_id", "") ?: "")
        val jsonBody = JsonObject()
        jsonBody.add("parent", obj)
        val userApi = UserApiClient().userApi
        userApi.getChildByPin(jsonBody).enqueue(UserLoadCallback(presenter, pinStr))
    }

    /**
     * Shows a dialog asking for a signature for an earlier attendance day. apiPath is the
     * attendance date string that onChildChecked takes from the report.
     */
    fun showSignatureDialog(
        message: String,
        userId: String,
        apiPath: String
    ) {
        // Empties the child list first, so after the dialog the parent must pick the child again.
        if (childAdapter != null) {
            childAdapter?.entities?.clear()
            attendance_rl.adapter = childAdapter
        }
        val builder = AlertDialog.Builder(this)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_update_signature, null)
        builder.setCancelable(true)
        builder.setView(view)

        view.findViewById<CustomTextView>(R.id.dialog_update_signature_lb_msg).text = message
        view.findViewById<SignatureView>(R.id.dialog_update_signature_sv).setHint(R.string.signature)
        view.findViewById<CustomTextView>(R.id.dialog_update_signature_lb_title)
            .text = getString(R.string.signature)

        // The dialog is created before the OK listener is built because the listener needs it, for
        // example to dismiss it.
        val dialog = builder.create()
        view.findViewById<CustomClickTextView>(R.id.dialog_update_signature_btn_ok)
            .setOnClickListener(
                SignatureDialogOkListener(
                    view,
                    this,
                    dialog,
                    userId,
                    apiPath
                )
            )
        dialog.show()
    }

    /**
     * Redraws the whole form for the current mode. Shared fields are hidden first, then each
     * branch shows what its mode needs. visitors is used only in mode 2, to fill the
     * regular-visitor spinner.
     */
    fun updateViewForMode(
        visitors: ArrayList<UserEntity>? = null
    ) {
        signature_rl_pickup_time.visibility = View.GONE
        signature_lb_pickup_time.visibility = View.GONE
        signature_edt_person_name.visibility = View.GONE
        signature_lb_person_name.visibility = View.GONE
        attendance_ll_sunscreen.visibility = View.GONE
        attendance_ll_medication.visibility = View.GONE
        signature_edt_medication_name.visibility = View.GONE
        toolbar_btn_right.visibility = View.GONE
        setMedicationVisible(false)
        when (mode) {
            // Visitor sign-in form. Without regular visitors the spinner and its label stay
            // hidden; otherwise the spinner lists them after a placeholder.
            2 -> {
                isVerifying = false
                if (visitors == null || visitors.isEmpty()) {
                    signature_lb_regular_visitors.visibility = View.GONE
                    signature_spinner_regular_visitors.visibility = View.GONE
                } else {
                    signature_lb_regular_visitors.visibility = View.VISIBLE
                    signature_spinner_regular_visitors.visibility = View.VISIBLE
                    val names = ArrayList<String>()
                    val empty = "--"
                    // Position 0 is the "--" placeholder, so spinner positions are one ahead of
                    // list indexes.
                    names.add(empty)
                    visitors.forEach {
                        names.add(it.name!!)
                    }
                    val adapter = signature_spinner_regular_visitors.adapter
                    signature_spinner_regular_visitors.adapter = ArrayAdapter(
                        this,
                        R.layout.item_spn_belvelix, names
                    )

                    signature_spinner_regular_visitors.background.setColorFilter(
                        getColor(R.color.colorPrimary),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    // Choosing the placeholder clears the visitor fields; choosing a visitor fills
                    // them. For example position 3 fills from visitors[2].
                    signature_spinner_regular_visitors.onItemSelectedListener = object :
                        AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(p0: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                            if (pos == 0) {
                                signature_edt_name.setText("")
                                signature_edt_add.setText("")
                                signature_edt_wwc_number.setText("")
                                signature_edt_company.setText("")
                                signature_edt_comment.setText("")
                                return
                            }
                            val visitor = visitors[pos - 1]
                            signature_edt_name.setText(visitor.name)
                            signature_edt_add.setText(visitor.address)
                            signature_edt_wwc_number.setText(visitor.wwcc)
                            signature_edt_company.setText(visitor.company)
                            signature_edt_comment.setText(visitor.reason)
                        }

                        override fun onNothingSelected(p0: AdapterView<*>?) {
                        }
                    }
                }
                signature_edt_name.requestFocus()
                attendance_rl_pin.visibility = View.GONE
                signature_edt_add.visibility = View.VISIBLE
                signature_lb_add.visibility = View.VISIBLE
                signature_edt_name.visibility = View.VISIBLE
                signature_lb_name.visibility = View.VISIBLE
                signature_edt_wwc_number.visibility = View.VISIBLE
                signature_lb_wwc_number.visibility = View.VISIBLE
                signature_edt_comment.visibility = View.VISIBLE
                signature_lb_comment.visibility = View.VISIBLE
                signature_edt_company.visibility = View.VISIBLE
                signature_lb_company.visibility = View.VISIBLE
                attendance_rl.visibility = View.GONE
                attendance_rl_title.visibility = View.GONE
                toolbar_btn_left.visibility = View.VISIBLE
                attendance_scroll_view.visibility = View.VISIBLE
                signature_edt_name.setText("")
                signature_edt_add.setText("")
                signature_edt_comment.setText("")
                signature_edt_company.setText("")
                signature_edt_medication_name.setText("")
                // The signature pad is wiped so a new visitor cannot submit the previous
                // signature.
                attendance_signature_view.getSignaturePad().clear()
                attendance_rl_title.setText(R.string.visitor)
                signature_btn_sign_in.setText(R.string.sign_in)
                signature_edt_comment.setHint(R.string.reason_to_visit)
                toolbar_txt_title.setText(R.string.attendance_visitor_sign_in)
                attendance_mode_iv_icon.visibility = View.GONE
                attendance_signature_view.setHint(String.format(
                    Locale.US,
                    getString(R.string.signature_of),
                    getString(R.string.visitor)
                ))
            }
            // Visitor sign-out form: the text fields are hidden and attendance_rl shows the list
            // set by onRegularVisitorsLoaded.
            3 -> {
                isVerifying = false
                attendance_rl_pin.visibility = View.GONE
                signature_edt_add.visibility = View.GONE
                signature_lb_add.visibility = View.GONE
                signature_edt_name.visibility = View.GONE
                signature_lb_name.visibility = View.GONE
                signature_edt_company.visibility = View.GONE
                signature_lb_company.visibility = View.GONE
                signature_edt_wwc_number.visibility = View.GONE
                signature_lb_wwc_number.visibility = View.GONE
                signature_edt_comment.visibility = View.GONE
                signature_lb_comment.visibility = View.GONE
                attendance_rl.visibility = View.VISIBLE
                attendance_rl_title.visibility = View.VISIBLE
                attendance_scroll_view.visibility = View.VISIBLE
                toolbar_btn_left.visibility = View.VISIBLE
                signature_lb_regular_visitors.visibility = View.GONE
                signature_spinner_regular_visitors.visibility = View.GONE
                attendance_rl_title.setText(R.string.visitor)
                signature_btn_sign_in.setText(R.string.sign_out)
                toolbar_txt_title.setText(R.string.attendance_visitor_sign_out)
                attendance_mode_iv_icon.visibility = View.GONE
                attendance_signature_view.setHint(String.format(
                    Locale.US,
                    getString(R.string.signature_of),
                    getString(R.string.visitor)
                ))
            }
            // Parent form: the sunscreen and medication boxes are unchecked and the medication
            // list hidden, so every parent starts with them off.
            1 -> {
                attendance_cb_sunscreen.isChecked = false
                attendance_cb_medication.isChecked = false
                signature_edt_medication_name.visibility = View.GONE
                setMedicationVisible(false)
                attendance_rl_pin.visibility = View.GONE
                signature_edt_add.visibility = View.GONE
                signature_lb_add.visibility = View.GONE
                signature_edt_name.visibility = View.GONE
                signature_lb_name.visibility = View.GONE
                signature_edt_company.visibility = View.GONE
                signature_lb_company.visibility = View.GONE
                signature_edt_comment.visibility = View.VISIBLE
                signature_edt_comment.setHint(R.string.comment)
                signature_lb_comment.visibility = View.VISIBLE
                signature_edt_wwc_number.visibility = View.GONE
                signature_lb_wwc_number.visibility = View.GONE
                attendance_rl.visibility = View.VISIBLE
                attendance_rl_title.visibility = View.VISIBLE
                attendance_scroll_view.visibility = View.VISIBLE
                toolbar_btn_left.visibility = View.VISIBLE
                signature_lb_regular_visitors.visibility = View.GONE
                signature_spinner_regular_visitors.visibility = View.GONE
                toolbar_txt_title.setText(R.string.title_attendance)
                attendance_mode_iv_icon.visibility = View.GONE
                attendance_rl_title.setText(R.string.my_child)
            }
            else -> {
                // Idle PIN screen. This branch clears the form state and signature, shows the PIN
                // panel and calls loadPresenterData.
                pinAttempts = 0
                isVerifying = false
                attendance_edt_code.setText("")
                signature_edt_comment.setText("")
                signature_edt_wwc_number.setText("")
                signature_edt_person_name.setText("")
                signature_edt_estimate_pickup.setText("")
                signature_edt_medication_name.setText("")
                attendance_signature_view.getSignaturePad().clear()
                toolbar_btn_left.visibility = View.INVISIBLE
                attendance_rl_pin.visibility = View.VISIBLE
                attendance_scroll_view.visibility = View.GONE
                toolbar_txt_title.text = ""
                attendance_mode_iv_icon.visibility = View.VISIBLE
                attendance_scroll_view.scrollTo(0, 0)
                attendance_mode_responsive_person.visibility = View.VISIBLE
                toolbar_btn_right.visibility = View.VISIBLE
                loadPresenterData()
                // the idle screen keeps the responsible person panel visible
                return
            }
        }
        // Reached only by modes 1, 2 and 3, which all hide the responsible person panel.
        attendance_mode_responsive_person.visibility = View.GONE
    }

    /**
     * A null or empty list leaves the mode and screen as they are. Otherwise the form switches to
     * the visitor sign-out list in mode 3.
     */
    override fun onRegularVisitorsLoaded(visitors: List<UserEntity>?) {
        visitors ?: return
        if (visitors.isEmpty()) return
        mode = 3
        updateViewForMode(null)
        staffAdapter = UserListAdapter(this, visitors)
        attendance_rl.adapter = staffAdapter

    }

    override fun showUvAlert(infoEntity: InfoEntity) {
        val resourceString = getString(R.string.responsible_person_uv_alert_format)
        // When the inflated layout_tablet has no view with that id, the ", " separators in the UV
        // text become HTML line breaks; otherwise the text is used unchanged.
        val uv = if (LayoutInflater.from(this).inflate(R.layout.layout_tablet, null)
                .findViewById<View>(R.id.layout_tablet) != null
        ) infoEntity.uv else infoEntity.uv
            ?.replace(", ", "<br>")
        val htmlString = String.format(resourceString, uv)
        // The flagged Html.fromHtml overload exists only from API 24, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            attendance_mode_tv_uv_new.text =
                Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT)
        } else {
            attendance_mode_tv_uv_new.text =
                Html.fromHtml(htmlString)
        }

    }

    /**
     * Starts the weather request and the refresh timer, then wires each settings tile to its
     * action by the tile's string resource.
     */
    override fun showHomeSettings(settings: List<SettingEntity>) {
        val presenter = getViewModel()
        val address = AppPrefs.preferences?.getString("pref_centre_location", "") ?: ""
        DataApiClient().dataApi.getWeather(
            AppPrefs.preferences?.getString(
                "pref_centre_id",
                ""
            ) ?: "", address
        )
            .enqueue(WeatherCallback(presenter))
        // force = true delays the first tick by five minutes. It has no effect if onResume already
        // started the timer.
        startRefreshTimer(true)
        attendance_mode_recycler_home.adapter =
            SettingListAdapter(this, settings, object : ItemActionListener {
                override fun onItemAction(tag: Any?, view: View, position: Int) {
                    // Tiles are matched on res1, their string resource. The empty padding tile
                    // matches no branch and does nothing.
                    tag as SettingEntity
                    when (tag.res1) {
                        R.string.attendance_visitor_sign_in -> toggleAttendanceMode(true)
                        R.string.curriculum_program -> {
                            val intent = Intent(this@AttendanceModeActivity, CurriculumActivity::class.java)
                            intent.putExtra("intent_program_show_check", false)
                            intent.putExtra("intent_program_from_public_mode", true)
                            startActivity(intent)
                        }
                        R.string.centre_in_out,
                        R.string.staff_centre_in_out,
                        R.string.responsible_person,
                        R.string.room_check_in -> {
                            // Centre, responsible person and room check-in tiles all open the
                            // staff PIN dialog, which receives the tile's resource as the action.
                            pinDialogHelper!!
                                .handleAttendanceAction(
                                    this@AttendanceModeActivity,
                                    tag.res1,
                                    AttendanceModeCallback(this@AttendanceModeActivity)
                                )
                        }
                        R.string.add_child_to_waitlist -> startActivity(Intent(this@AttendanceModeActivity, WaitListActivity::class.java))
                        R.string.documents -> startActivity(Intent(this@AttendanceModeActivity, DocumentActivity::class.java))
                        R.string.centre_qip -> {
                            startActivity(Intent(this@AttendanceModeActivity, QIPActivity::class.java))
                        }
                        // Visitor sign-out loads the visitor list from the server first; the
                        // screen changes only when VisitorsCallback reports back.
                        R.string.attendance_visitor_sign_out -> {
                            val presenter = getViewModel()
                            presenter.view?.showProgressDialog()
                            DataApiClient()
                                .dataApi
                                .getVisitors(
                                    AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
                                    AppPrefs.preferences?.getString("pref_user_id", "") ?: "",
                                    AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
                                )
                                .enqueue(VisitorsCallback(presenter))
                        }
                    }
                }
            })
    }

    /**
     * Handles two image steps, both on a fixed image.jpg in the media directory: a camera capture
     * (code 101) is sent on to cropping, and a result with code 69 uploads that file as the
     * signature.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 69) {
                // cropped image is uploaded as the signature
                val presenter = getViewModel()
                val dir = MediaUploader().getMediaDir(false, this)
                val uri = Uri.fromFile(File(dir?.path, "image.jpg"))
                val path = uri.path!!
                presenter.view?.showProgressDialog()
                val receiver = SignatureUploadResultHandler(presenter)
                // The shared cancel flag is cleared before the service starts, so a cancel left
                // over from an earlier upload does not stop this one.
                FileUploadService.cancelRequested = false
                // The receiver's Handler is bound to the main looper here, so
                // SignatureUploadResultHandler reports to the presenter on the UI thread.
                val resultReceiver = UploadResultReceiver(Handler())
                resultReceiver.callback = receiver
                val intent = Intent(this, SignatureUploadService::class.java)
                // The signature bytes extra is null; the upload goes by the file path in the next
                // extra.
                intent.putExtra("intent_upload_service_sign", null as ByteArray?)
                intent.putExtra("intent_upload_service_media_url", path)
                intent.putExtra("intent_upload_service_receiver", resultReceiver)
                startService(intent)
            } else if (requestCode == 101) {
                // photo taken with the camera goes on to cropping
                val dir = MediaUploader().getMediaDir(false, this)
                val uri = Uri.fromFile(File(dir?.path, "image.jpg"))
                UiUtils.startImageCrop(this, uri)
            }
        }
    }

    /**
     * Starts the camera only when every requested permission was granted. The request code is not
     * checked.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, which Android returns when the request is interrupted, starts
        // nothing.
        if (grantResults.isNotEmpty()) {
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) return
            }
            startActivityForResult(Navigator.imageCaptureIntent(this, true), 101)
        }
    }

    /**
     * Required by an implemented interface; clicks are handled by the listeners set in initData.
     */
    override fun onClick(v: View) {
    }

    /**
     * Opens a report's child in SybeToActivity, using the loaded parent's id, name and token.
     */
    override fun onItemAction(tag: Any?, view: View, pos: Int) {
        tag as ReportEntity

        val child = UserEntity()
        child.id = tag.childId
        child.name = tag.child
        child.parentId = parentUser?.parentId
        child.parentName = parentUser?.parentName
        child.token = parentUser?.token
        val intent = Intent(this, SybeToActivity::class.java)
        intent.putExtra("intent_injury_child", child)
        intent.putExtra("intent_program_from_public_mode", true)
        startActivity(intent)
    }

    /**
     * The receivers are registered in onStart and removed in onStop, so broadcasts are handled
     * only while the screen is visible and never registered twice.
     */
    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(this).registerReceiver(
            attendanceReceiver,
            IntentFilter("intent_filter_attendance")
        )
        LocalBroadcastManager.getInstance(this).registerReceiver(
            childCheckedReceiver,
            IntentFilter("intent_filter_child_checked")
        )
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(attendanceReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(childCheckedReceiver)
    }

    /**
     * Shows a message and goes back for recognised results only; any other result leaves the form
     * open.
     */
    override fun onAttendanceResult(entity: BaseEntity?) {
        entity ?: return
        // The visitor message depends on the mode: mode 2 is visitor sign-in, any other mode is
        // read as sign-out.
        val msgId = when (entity.result) {
            "signed_in_already" -> R.string.attendance_already_singed_in
            "signed_out_already" -> R.string.attendance_already_singed_out
            "signed_out" -> R.string.attendance_singed_out
            "signed_in" -> R.string.attendance_singed_in
            "visitor_successfully_logged" ->
                if (mode == 2) R.string.attendance_visitor_signed_in
                else R.string.attendance_visitor_signed_out
            else -> 0
        }
        if (msgId != 0) {
            showToast(msgId)
            onBackPressed()
        }
    }

    /**
     * Switches the parent form between sign-in and sign-out from the boolean extra. onChildChecked
     * later reads the button text set here to decide which checks to run.
     */
    val attendanceReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val signOut = intent.getBooleanExtra("intent_attendance_sign_out", false)
            signature_btn_sign_in.isSelected = signOut
            if (signOut) {
                signature_rl_pickup_time.visibility = View.GONE
                signature_lb_pickup_time.visibility = View.GONE
                signature_edt_person_name.visibility = View.GONE
                signature_lb_person_name.visibility = View.GONE
                attendance_ll_sunscreen.visibility = View.GONE
                attendance_ll_medication.visibility = View.GONE
                signature_edt_medication_name.visibility = View.GONE
                setMedicationVisible(false)
                signature_btn_sign_in.setText(R.string.sign_out)
            } else {
                // Medication list shown only for a sign-in with at least two children in the list
                // and medication checked. With one child, count 1 < 2 keeps it hidden.
                val count = childAdapter?.entities?.size ?: 0
                signature_btn_sign_in.setText(R.string.sign_in)
                signature_rl_pickup_time.visibility = View.VISIBLE
                signature_lb_pickup_time.visibility = View.VISIBLE
                attendance_ll_sunscreen.visibility = View.VISIBLE
                attendance_ll_medication.visibility = View.VISIBLE
                signature_edt_person_name.visibility = View.VISIBLE
                signature_lb_person_name.visibility = View.VISIBLE
                setMedicationVisible(!childAdapter?.entities.isNullOrEmpty()
                        && count >= 2 && attendance_cb_medication.isChecked)
            }
        }
    }
    /**
     * Handles a child being chosen. The child id comes from the "intent_attendance_sign_out"
     * string extra.
     */
    val childCheckedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            showProgressDialog()
            val childId = intent.getStringExtra("intent_attendance_sign_out") ?: ""
            val childWord = intent.getStringExtra("intent_attendance_child_name") ?: ""
            // With verification turned off, signInChild runs at once and no attendance history is
            // loaded.
            if (AppPrefs.preferences?.getBoolean("PREF_CONFIG_DISABLE_ATTENDANCE_VERIFY", false) == true) {
                signInChild(childId, childWord)
                return
            }
            val presenter = getViewModel()
            // Loads the child's "previous" attendances, page 0 with 10 items, and passes the
            // child's id and name on through ReportLoadCallback.
            val call = DataApiClient().dataApi.getChildAttendances(
                AppPrefs.preferences?.getString("pref_centre_id", "") ?: "", "previous",
                childId,
                AppPrefs.preferences?.getString("pref_user_id", "") ?: "",
                AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "", 0, 10
            )
            call.enqueue(ReportLoadCallback(presenter, childId, childWord))
        }
    }

    /**
     * Stops the refresh timer while the screen is paused; onResume starts a new one.
     */
    override fun onPause() {
        super.onPause()
        if (refreshTimer != null) {
            refreshTimer!!.cancel()
            refreshTimer = null
        }
    }

    override fun onResume() {
        super.onResume()
        startRefreshTimer()
    }

    /**
     * Schedules ClockTickTask every 300000 ms (five minutes), posting through a main-looper
     * Handler. The first tick comes after 1 s, or after five minutes when force is set.
     */
    fun startRefreshTimer(force: Boolean = false) {
        // Does nothing if a timer is already running, so calls from onResume and showHomeSettings
        // never stack.
        if (refreshTimer != null) return
        val handler = Handler(Looper.getMainLooper())
        refreshTimer = Timer(false)
        val task = ClockTickTask(handler, this)
        val delay = if (force) 300000 else 1000
        refreshTimer!!.scheduleAtFixedRate(task, delay.toLong(), 300000)
    }

    /**
     * The medication label and list are always shown or hidden together.
     */
    fun setMedicationVisible(visible: Boolean) {
        val flag = if (visible) View.VISIBLE else View.GONE
        attendance_lb_medication_applied.visibility = flag
        attendance_rv_medication_applied.visibility = flag
    }

    /**
     * Drawing on the pad resets the tap counter, so taps broken up by signing never open the staff
     * dialog.
     */
    override fun onSigned() {
        pinAttempts = 0
    }

    /**
     * The pad reports a string that is passed on as the user id for the upload.
     */
    override fun onSignatureSaved(sign: String) {
        uploadSignature(sign)
    }

    override fun onStartSigning() {
    }

    /**
     * Uploads the pad's current bitmap; SignatureUploadCallback receives the bitmap, this activity
     * and the user id.
     */
    fun uploadSignature(userId: String?) {
        val signature = attendance_signature_view.getSignaturePad().signatureBitmap
        val callback = SignatureUploadCallback(signature, this, userId)
        ApiHelper.uploadSignatureImage(this, signature, callback)
    }

    /**
     * Closes progress and reports success or failure of a signature upload.
     */
    override fun onSignatureUploaded(result: Boolean) {
        dismissProgressDialog()
        if (result) showToast(R.string.your_signature_recorded)
        else showToast(R.string.upload_fails)
    }

    /**
     * Checks a child's attendance history before sign-in or sign-out. When nothing blocks it, it
     * goes to signInChild; otherwise it shows a signature dialog for the day that needs one. The
     * direction is read from the sign-in button text set by attendanceReceiver.
     */
    override fun onChildChecked(
        reports: List<ReportEntity>?,
        userId: String,
        childWord: String
    ) {
        // No history means no earlier day can need a signature, so the request goes ahead at once.
        if (reports.isNullOrEmpty()) {
            signInChild(userId, childWord)
            return
        }
        val text = signature_btn_sign_in.text.toString()
        if (text == getString(R.string.sign_in)) {
            if (reports.size > 1) {
                // Uses the last attendance entry of that day; the attendances list must be
                // non-null.
                val latestAttendance = reports[1].attendances!!.last()
                val message: String
                // Example: reports[1] marked not attending with no sign-in signature asks for an
                // absence confirmation for that date. A day with a sign-out signature lets sign-in
                // continue. A day signed in but not out asks for its sign-out.
                if (!reports[1].isAttending
                    && latestAttendance.signatureIn.isNullOrEmpty()
                ) {
                    val template = getString(R.string.i_confirm_my_child_was_absent)
                    message = String.format(template, reports[1].attendanceDate)
                    dismissProgressDialog()
                } else if (!latestAttendance.signatureOut.isNullOrEmpty()) {
                    signInChild(userId, childWord)
                    return
                } else {
                    val template = getString(R.string.you_need_sign_out_child)
                    message = String.format(template, reports[1].attendanceDate)
                    dismissProgressDialog()
                }
                // The date of the day being fixed, passed on as the dialog's apiPath.
                val apiPath = reports[1].attendanceDate!!
                showSignatureDialog(message, userId, apiPath)
                return
            }
        } else if (text == getString(R.string.sign_out)) {
            // Sign-out checks the first entry of the first report. If it has no sign-in signature,
            // the user is asked to sign in for that date first.
            val latestAttendance = reports[0].attendances!!.first()
            if (latestAttendance.signatureIn.isNullOrEmpty()) {
                val template = getString(R.string.you_need_sign_in_child)
                val message = String.format(template, reports[0].attendanceDate)
                dismissProgressDialog()
                val apiPath = reports[0].attendanceDate!!

                showSignatureDialog(message, userId, apiPath)
                return
            }
        }
        // Reached by every case not handled above, including sign-in with a single report and any
        // other button text.
        signInChild(userId, childWord)
    }

    /**
     * Clearing the pad also resets the tap counter.
     */
    override fun onClear() {
        pinAttempts = 0
    }

    /**
     * Shows the staff name with the title in brackets when there is one. Name "Alex" with title
     * "Director" gives "Alex - (Director)"; with an empty name the label is hidden but the avatar
     * still loads.
     */
    override fun staffInfo(visitor: UserEntity) {
        if (visitor.staffName.isNullOrEmpty()) {
            attendance_mode_tv_name_new.visibility = View.GONE
        } else {
            attendance_mode_tv_name_new.visibility = View.VISIBLE
            attendance_mode_tv_name_new.text = (visitor.staffName +
                    if (visitor.title.isNullOrEmpty()) ""
                    else (" - (" + visitor.title + ")"))
        }
        UiUtils.loadProcessedImage(
            this,
            attendance_mode_imv_avatar_new,
            visitor.staffId, "staff",
            true
        )
    }

    /**
     * Back never leaves the activity from here. It returns a visible form to idle, and on the idle
     * screen, where the scroll view is gone, it does nothing.
     */
    override fun onBackPressed() {
        if (attendance_scroll_view.visibility == View.VISIBLE) {
            pinAttempts = 0
            toggleAttendanceMode(false)
        }
    }

    /**
     * Starts the toolbar in its idle look: no title, logo icon shown, back button present but
     * invisible until a form opens.
     */
    override fun setupToolbar() {
        super.setupToolbar()
        toolbar_txt_title.text = ""
        attendance_mode_iv_icon.visibility = View.VISIBLE
        toolbar_btn_left.visibility = View.INVISIBLE
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
    }

    /**
     * Shows a child's notes in a dialog; an empty list shows nothing.
     */
    override fun showChildNotes(results: List<BaseEntity>) {
        if (results.isEmpty()) return
        val builder = AlertDialog.Builder(this)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_child_notes, null)
        builder.setCancelable(true)
        builder.setView(view)

        val recycler = view.findViewById<RecyclerView>(R.id.dialog_notes_recycler_view)
        val layoutManager = LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false)
        // The layout manager and divider are set only when the recycler is found; the adapter line
        // below looks the view up again.
        recycler?.let {
            with(it) {
                setHasFixedSize(false)
                setLayoutManager(layoutManager)
                val itemDecoration = DividerItemDecoration(this@AttendanceModeActivity, R.drawable.divider_line)
                addItemDecoration(itemDecoration)
            }
        }
        view.findViewById<RecyclerView>(R.id.dialog_notes_recycler_view).adapter = ChildNotesAdapter(
            results
        )

        val dialog = builder.create()
        // The OK button closes only the notes dialog.
        view.findViewById<CustomClickTextView>(R.id.dialog_notes_btn_ok)
            .setOnClickListener(app.auth.DialogDismissListener(dialog))
        dialog.show()
    }

    /**
     * Redraws with the list as spinner data; the list fills the regular-visitor spinner only when
     * the mode is 2.
     */
    override fun onStaffListLoaded(staffList: List<UserEntity>?) {
        updateViewForMode(staffList as ArrayList<UserEntity>?)
    }

    companion object {
        /**
         * The idle mode value. The other modes (1, 2 and 3) are plain integers in the code above.
         */
        const val STATE_IDLE = 0
    }
}
