/*
 * Shows a parent today's attendance records for their children and lets them sign those children
 * in or out. initData sets up the list and the input listeners, then requests today's records
 * using the stored centre id, user id and token. showReports, showEntity and showBaseEntities
 * implement the ParentSignChildrenView interface that ParentSignPresenter is bound to. Once
 * records are shown, one daily-stats request per child is combined and passed to the view model.
 * The adapter built for those records is later read by the attendance broadcast receiver, which is
 * registered only between onStart and onStop and switches the form between its sign-in and
 * sign-out layouts.
 */
package au.com.dortelio.ui.parentsignchildrenin

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import au.com.dortelio.kindalin.R
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.sybeto.SybeToActivity
import au.com.dortelio.ui.view.CustomCheckbox
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import au.com.dortelio.ui.view.SignatureView

import app.resources.ViewIds
import app.network.DataApiClient
import app.attendance2.AttendanceModeAdapter
import app.attendance2.ChildNotesAdapter
import app.availability.DividerItemDecoration
import app.common.recycler.ItemActionListener
import app.auth.PreferenceReader
import app.auth.UiUtils
import app.auth.AppPrefs

import g.a.a.a.parentsign.BaseEntityListCallback
import g.a.a.a.parentsign.ClearPickupListener
import g.a.a.a.parentsign.DismissDialogListener
import g.a.a.a.parentsign.EditTextClickListener
import g.a.a.a.parentsign.EntityListCallback
import g.a.a.a.parentsign.FinishActivityListener
import g.a.a.a.parentsign.IgnoreErrorCallback
import g.a.a.a.parentsign.MedicationNameToggleListener
import g.a.a.a.parentsign.NotesMergeFunction
import g.a.a.a.parentsign.ParentSignChildrenView
import g.a.a.a.parentsign.ParentSignPresenter
import g.a.a.a.parentsign.SignatureSubmitListener

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ParentSignChildrenInActivity : BaseViewModelActivity<ParentSignChildrenView, ParentSignPresenter>(), ParentSignChildrenView, ItemActionListener {
    companion object {
        const val INITIAL_FLAG = 0
    }

    private var children: List<ReportEntity>? = null
    /**
     * Set in showReports and left null until then. The attendance receiver reads its entities to
     * count the children before it decides whether the applied-medication list is shown.
     */
    @JvmField var adapter: AttendanceModeAdapter? = null
    /**
     * attachView runs first, so the activity is registered as the view before any request is
     * started. The listeners built here receive this activity and act on it.
     */
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        attachView(this)
        val recyclerView: RecyclerView? = findViewById(ViewIds.parent_attendance_rl)
        val layoutManager = LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false)
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = layoutManager
            recyclerView.addItemDecoration(DividerItemDecoration(this, R.drawable.divider_line_primary))
        }
        findViewById<ImageView>(ViewIds.parent_signature_imv_clear_time).setOnClickListener(ClearPickupListener(this))
        findViewById<CustomCheckbox>(ViewIds.parent_attendance_cb_medication).setOnCheckedChangeListener(MedicationNameToggleListener(this))
        findViewById<CustomClickTextView>(ViewIds.parent_signature_btn_sign_in).setOnClickListener(SignatureSubmitListener(this))
        findViewById<CustomEditText>(ViewIds.parent_signature_edt_estimate_pickup).setOnClickListener(EditTextClickListener(this))
        // Keeps the clear icon in step with the pickup field: an empty field hides the icon, and
        // any text shows it.
        findViewById<CustomEditText>(ViewIds.parent_signature_edt_estimate_pickup).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<ImageView>(ViewIds.parent_signature_imv_clear_time).visibility =
                    if (s.toString().isEmpty()) View.GONE else View.VISIBLE
            }
        })
        // Produces today's date in yyyy-MM-dd form from the device clock. Locale.US keeps the
        // digits ASCII whatever the device locale is, so the server gets the same format on every
        // device.
        val stringTime = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            .format(Date(Calendar.getInstance().timeInMillis))
        val viewModel = getViewModel()
        val api = DataApiClient().dataApi
        // Each missing preference falls back to an empty string, and the request is still sent
        // with that value.
        val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
        val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
        val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
        // The call is enqueued asynchronously. Its outcome goes to the view model through
        // EntityListCallback instead of being handled here.
        api.getParentChildAttendances(centreId, userId, token, stringTime).enqueue(EntityListCallback(viewModel))
    }

    override fun showReports(entities: List<ReportEntity>?) {
        // A null or empty list shows a non-cancelable dialog whose button finishes the activity.
        // The early return leaves the list, the signature hint and the adapter untouched, so
        // adapter stays null.
        if (entities.isNullOrEmpty()) {
            UiUtils.showAlertDialog(this, "", getString(R.string.no_children_attendance_today), getString(R.string.ok), "", FinishActivityListener(this), null, false)
            return
        }
        // Exactly one record shows the singular title, and two or more show the plural.
        findViewById<CustomTextView>(ViewIds.parent_attendance_rl_title).setText(if (entities.size > 1) R.string.my_children else R.string.my_child)
        children = entities
        // Inside run, this is the entity list, so the forEach below walks the records and childId
        // is stringified for each one.
        entities.run {
            val signatureLabel = String.format(Locale.US, getString(R.string.signature_of), PreferenceReader.getFullName())
            val childrenIds = arrayListOf<String>()
            forEach {
                childrenIds.add(it.childId.toString())
            }
            val stringTime = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(Date(Calendar.getInstance().timeInMillis))
            val viewModel = getViewModel()
            val request = ArrayList<Observable<*>>()
            val api = DataApiClient().rxDataApi
            childrenIds.forEach {
                // These preferences are read again on every pass. Each child's request therefore
                // carries the same centre, user and token values.
                val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
                val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
                val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
                request.add(api.getChildDailyStats(centreId, userId, token, it, stringTime))
            }
            // One request per child for today; the results are merged and handed to the view model together
            Observable.zip(request, NotesMergeFunction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BaseEntityListCallback(viewModel), IgnoreErrorCallback())
            findViewById<SignatureView>(ViewIds.parent_attendance_signature_view).setHint(signatureLabel)
            // The same list feeds two adapters. The main list gets true, and the
            // applied-medication list gets false.
            adapter = AttendanceModeAdapter(this@ParentSignChildrenInActivity, entities, true)
            findViewById<RecyclerView>(ViewIds.parent_attendance_rl).adapter = adapter
            findViewById<RecyclerView>(ViewIds.parent_attendance_rv_medication_applied).adapter =
                AttendanceModeAdapter(this@ParentSignChildrenInActivity, entities, false)
        }
    }

    override fun showEntity(entity: BaseEntity?) {
        // A null entity does nothing. A result outside the four known strings maps to 0 and also
        // does nothing, so the activity stays open.
        entity?.let {
            val alertDialog = when (it.result) {
                "signed_in_already" -> R.string.attendance_already_singed_in
                "signed_out_already" -> R.string.attendance_already_singed_out
                "signed_out" -> R.string.attendance_singed_out
                "signed_in" -> R.string.attendance_singed_in
                else -> 0
            }
            // For a recognised result, the matching toast is shown and then the activity closes.
            if (alertDialog != 0) {
                showToast(alertDialog)
                finish()
            }
        }
    }

    override fun showBaseEntities(baseEntities: List<BaseEntity>) {
        // With no notes, no dialog is built at all.
        if (baseEntities.isEmpty()) return
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(true)
        val inflater = LayoutInflater.from(this)
        // The layout is inflated with no parent because AlertDialog.Builder.setView supplies the
        // container.
        val dialogView = inflater.inflate(R.layout.dialog_child_notes, null)
        builder.setView(dialogView)
        val recyclerView: RecyclerView? = dialogView.findViewById(ViewIds.dialog_notes_recycler_view)
        val layoutManager = LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false)
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(false)
            recyclerView.layoutManager = layoutManager
            recyclerView.addItemDecoration(DividerItemDecoration(this, R.drawable.divider_line))
        }
        val adapter = ChildNotesAdapter(baseEntities)
        dialogView.findViewById<RecyclerView>(ViewIds.dialog_notes_recycler_view).adapter = adapter
        // The dialog must be created before the OK button is wired, because DismissDialogListener
        // needs the dialog instance.
        val dialog = builder.create()
        dialogView.findViewById<CustomClickTextView>(ViewIds.dialog_notes_btn_ok)
            .setOnClickListener(DismissDialogListener(dialog))
        dialog.show()
    }

    override fun getLayoutResId(): Int {
        // Before the layout id is returned, the window is set so the soft keyboard neither resizes
        // nor pans the content.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        return R.layout.activity_parent_sign_children_in
    }

    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).text = getString(R.string.sign_in_out)
        findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).visibility = View.GONE
    }

    override fun getViewModelClass(): Class<ParentSignPresenter> {
        return ParentSignPresenter::class.java
    }

    /**
     * Shows or hides the applied-medication label and its list together, so they never differ.
     */
    fun setMedicationVisible(status: Boolean) {
        findViewById<CustomTextView>(ViewIds.parent_attendance_lb_medication_applied).visibility = if (status) View.VISIBLE else View.GONE
        findViewById<RecyclerView>(ViewIds.parent_attendance_rv_medication_applied).visibility = if (status) View.VISIBLE else View.GONE
    }

    override fun onStart() {
        super.onStart()
        // This registration is paired with the unregister in onStop. Broadcasts sent while the
        // activity is stopped are not received.
        LocalBroadcastManager.getInstance(this).registerReceiver(attendanceReceiver, IntentFilter("intent_filter_attendance"))
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(attendanceReceiver)
    }

    private val attendanceReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra counts as false, so an intent without it produces the sign-in
            // layout.
            val isSignOut = intent.getBooleanExtra("intent_attendance_sign_out", false)
            // The submit button's selected state mirrors the mode: selected for sign-out and
            // unselected for sign-in.
            findViewById<CustomClickTextView>(ViewIds.parent_signature_btn_sign_in).isSelected = isSignOut
            // Sign-out hides the pickup, person, sunscreen and medication inputs, as well as the
            // applied-medication list.
            if (isSignOut) {
                findViewById<RelativeLayout>(ViewIds.parent_signature_rl_pickup_time).visibility = View.GONE
                findViewById<CustomTextView>(ViewIds.parent_signature_lb_pickup_time).visibility = View.GONE
                findViewById<CustomEditText>(ViewIds.parent_signature_edt_person_name).visibility = View.GONE
                findViewById<CustomTextView>(ViewIds.parent_signature_lb_person_name).visibility = View.GONE
                findViewById<LinearLayout>(ViewIds.parent_attendance_ll_sunscreen).visibility = View.GONE
                findViewById<LinearLayout>(ViewIds.parent_attendance_ll_medication).visibility = View.GONE
                findViewById<CustomEditText>(ViewIds.parent_signature_edt_medication_name).visibility = View.GONE
                setMedicationVisible(false)
                findViewById<CustomClickTextView>(ViewIds.parent_signature_btn_sign_in).setText(R.string.sign_out)
            } else {
                findViewById<CustomClickTextView>(ViewIds.parent_signature_btn_sign_in).setText(R.string.sign_in)
                findViewById<RelativeLayout>(ViewIds.parent_signature_rl_pickup_time).visibility = View.VISIBLE
                findViewById<CustomTextView>(ViewIds.parent_signature_lb_pickup_time).visibility = View.VISIBLE
                findViewById<LinearLayout>(ViewIds.parent_attendance_ll_sunscreen).visibility = View.VISIBLE
                findViewById<LinearLayout>(ViewIds.parent_attendance_ll_medication).visibility = View.VISIBLE
                findViewById<CustomEditText>(ViewIds.parent_signature_edt_person_name).visibility = View.VISIBLE
                findViewById<CustomTextView>(ViewIds.parent_signature_lb_person_name).visibility = View.VISIBLE
                // The applied-medication list is shown only when the adapter holds at least two
                // records and the medication box is checked. For example, three children with the
                // box checked show the list, while one child with the box checked hides it.
                if (adapter != null && !adapter?.entities.isNullOrEmpty()) {
                    if (adapter?.entities?.size!! >= 2
                        && findViewById<CustomCheckbox>(ViewIds.parent_attendance_cb_medication).isChecked
                    ) {
                        setMedicationVisible(true)
                        // This return skips the setMedicationVisible(false) call below, which
                        // every other sign-in case reaches.
                        return
                    }
                }
                setMedicationVisible(false)
            }
        }
    }

    override fun onItemAction(item: Any?, view: View, position: Int) {
        // The unchecked cast throws ClassCastException if the list delivers anything other than a
        // ReportEntity.
        val entity = item as ReportEntity
        // Builds a user from the tapped child's id and name, plus the signed-in parent's id, full
        // name and token taken from PreferenceReader.
        val userEntity = UserEntity()
        userEntity.apply {
            userEntity.id = entity.childId
            userEntity.name = entity.child
            parentId = PreferenceReader.getUserId()
            parentName = PreferenceReader.getFullName()
            token = PreferenceReader.getUserToken()
        }
        // Opens SybeToActivity for that child. The user travels as the intent_injury_child extra,
        // and the public-mode flag is always true.
        val intent = Intent(this, SybeToActivity::class.java)
        intent.putExtra("intent_injury_child", userEntity)
        intent.putExtra("intent_program_from_public_mode", true)
        startActivity(intent)
    }
}
