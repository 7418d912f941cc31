/*
 * Drives a re-enrolment form: it loads centre info and the user's children over the network,
 * builds session and weekday checkboxes from that info, and reshapes the form as the care option,
 * birth date and last-day fields change. initData shows a progress dialog, starts both requests
 * and wires every listener. showInfo and showUsers are the WelteRexView entry points for the two
 * results, and each bumps mLoadCount so the dialog closes only after both have come in.
 * onOptionChecked keeps the three care options exclusive and then defers to
 * updateDayRequireVisibility, which also runs on each birth-date edit. limitSessionChecks caps how
 * many session blocks share a checked weekday, and onAddResult reports the submit outcome.
 */
package au.com.dortelio.ui.reenrolments

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.Spinner
import app.resources.ViewIds
import app.network.DataApiClient
import app.welterex.ChildPopupAdapter
import app.welterex.DatePickerListener
import app.welterex.InfoCallback
import app.welterex.DateClickListener
import app.welterex.DialogConfirmListener
import app.welterex.WelteRexPresenter
import app.welterex.WelteRexView
import app.welterex.SubmitClickListener
import app.welterex.UserPickListener
import app.welterex.UsersCallback
import app.welterex.YesCallback
import app.auth.AppPrefs
import app.auth.UiUtils
import au.com.dortelio.entity.InfoEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomCheckbox
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomImageButton
import au.com.dortelio.ui.view.CustomTextView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.joda.time.LocalDate
import org.joda.time.Period

/**
 * Serves as its own WelteRexView via attachView(this). Widgets are looked up by id each time
 * rather than cached, so every method reads the live view state.
 */
class WelteRexActivity : BaseViewModelActivity<WelteRexView, WelteRexPresenter>(),
    WelteRexView {
    /**
     * Counts how many of the two load results have arrived. The dialog is dismissed once this
     * passes 1, whichever result comes second. It is never reset, so any later call of either
     * method dismisses again.
     */
    var mLoadCount = 0
    /**
     * Built only by showUsers when it receives a non-empty list. The select-child click checks
     * isInitialized first, so with no children that button does nothing.
     */
    lateinit var mChildPopup: ListPopupWindow

    companion object {
        const val INITIAL_COUNT = 0
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        attachView(this)
        // Stays up until both results have been delivered; see mLoadCount.
        showProgressDialog()
        val infoViewModel = viewModel
        // Both requests send centre id, user id and token from preferences, each falling back to
        // an empty string when preferences or the key is missing. They run asynchronously, so
        // their results may arrive in either order.
        DataApiClient().dataApi.getWelterex(
            AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
            AppPrefs.preferences?.getString("pref_user_id", "") ?: "",
            AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "",
        ).enqueue(InfoCallback(infoViewModel))
        val childrenViewModel = viewModel
        DataApiClient().dataApi.getChildren(
            AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
            AppPrefs.preferences?.getString("pref_user_id", "") ?: "",
            AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "",
        ).enqueue(UsersCallback(childrenViewModel))
        val logoButton = findViewById<CustomImageButton>(ViewIds.re_enrolment_imv_logo)
        // An empty logo setting falls back to "-"
        val logoPref = AppPrefs.preferences?.getString("PREF_CONFIG_FEATURE_LOGO", "-") ?: "-"
        // The key is read a second time for the non-empty case, so the result equals logoPref
        // unless that is empty.
        val logo = if (logoPref.isEmpty()) "-"
        else AppPrefs.preferences?.getString("PREF_CONFIG_FEATURE_LOGO", "-") ?: "-"
        UiUtils.loadImage(this, logoButton, logo, null)

        val nextYear = UiUtils.getNextYear()
        findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_require).text =
            String.format(getString(R.string.i_require_care_for), nextYear)
        findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_do_not_require).text =
            String.format(getString(R.string.i_do_not_require_care_for), nextYear)
        findViewById<CustomEditText>(ViewIds.re_enrolment_edt_reason).hint =
            String.format(getString(R.string.i_do_not_require_care_for_reason), nextYear)
        findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_return).text =
            String.format(getString(R.string.my_child_will_return), nextYear, nextYear)
        // Builds five years, from the current year plus two to plus six. The first add moves the
        // calendar one year ahead, and each pass then bumps i and adds one more year before
        // storing it. i runs 2, 3, 4, 5, 6, giving offsets +2 to +6, and the loop stops after the
        // pass where i becomes 6.
        val years = ArrayList<String>().apply {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, 1)
            var i = 1
            do {
                i++
                calendar.add(Calendar.YEAR, 1)
                add(calendar[Calendar.YEAR].toString())
            } while (i <= 5)
        }
        val adapter = ArrayAdapter(this, R.layout.item_spn_language, years).also {
            it.setDropDownViewResource(R.layout.item_spn_language_drop_down)
        }
        findViewById<Spinner>(ViewIds.re_enrolment_spn_year).apply {
            this.adapter = adapter
            // Tints the spinner's background with the primary colour, drawn over its existing
            // drawable.
            background.setColorFilter(
                getColor(R.color.colorPrimary),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        // All three care options route through onOptionChecked, which makes them behave like a
        // radio group.
        findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_require).setOnClickListener {
            onOptionChecked(it as CompoundButton)
        }
        findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_return).setOnClickListener {
            onOptionChecked(it as CompoundButton)
        }
        findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_do_not_require).setOnClickListener {
            onOptionChecked(it as CompoundButton)
        }
        // Every birth-date edit re-evaluates whether the year spinner applies.
        findViewById<CustomEditText>(ViewIds.re_enrolment_edt_dob).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateDayRequireVisibility()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        findViewById<CustomEditText>(ViewIds.re_enrolment_edt_last_day).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only ever shows the clear icon. An emptied field does not hide it here; hiding
                // is done by the icon's own click handler.
                if (!s.isNullOrEmpty()) {
                    findViewById<ImageView>(ViewIds.re_enrolment_imv_last_day_clear).visibility =
                        View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        findViewById<ImageView>(ViewIds.re_enrolment_imv_last_day_clear).setOnClickListener {
            // Clearing fires the watcher above with empty text, which leaves visibility alone, so
            // the icon hides itself next.
            findViewById<CustomEditText>(ViewIds.re_enrolment_edt_last_day).text?.clear()
            it.visibility = View.GONE
        }
        findViewById<CustomEditText>(ViewIds.re_enrolment_edt_last_day).setOnClickListener(
            DateClickListener(this)
        )
        findViewById<CustomEditText>(ViewIds.re_enrolment_edt_dob).setOnClickListener(
            DatePickerListener(this)
        )
        findViewById<ImageView>(ViewIds.re_enrolment_imv_select_child).setOnClickListener {
            // Guards against clicks before showUsers has built the popup, or after it received no
            // children. An already open popup is not shown again.
            if (this@WelteRexActivity::mChildPopup.isInitialized &&
                !mChildPopup.isShowing
            ) {
                mChildPopup.show()
            }
        }
        findViewById<CustomClickTextView>(ViewIds.re_enrolment_btn_submit).setOnClickListener(
            SubmitClickListener(this)
        )
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // INVISIBLE rather than GONE keeps the button's space in the toolbar layout.
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).visibility = View.INVISIBLE
        findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(
            R.drawable.ic_action_back
        )
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, 1)
        // The title year is the current year plus one, computed here from Calendar.
        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).text = String.format(
            "%s %s", getString(R.string.re_enrol_for), calendar[Calendar.YEAR].toString()
        )
    }

    /**
     * Shows the year spinner and its label only when the require-care option is checked and a
     * parseable birth date gives an age over two years. Every other path falls through to the GONE
     * lines at the end.
     */
    fun updateDayRequireVisibility() {
        if (findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_require).isChecked) {
            val dob = findViewById<CustomEditText>(ViewIds.re_enrolment_edt_dob).text.toString()
            var showYear = true
            if (dob.isNotEmpty()) {
                // Defaults to now. A date the catch swallows therefore yields an age of zero and
                // hides the spinner.
                var birthDate = Date()
                try {
                    birthDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dob)
                } catch (e: Exception) {
                }
                // Age is the Joda Period from birth date to today, and the test below reads only
                // its years, months and days fields.
                val now = LocalDate()
                val age =
                    Period(LocalDate.fromDateFields(birthDate), now)
                // The year choice is shown only for children older than exactly two years
                if (age.years <= 2 && (age.years != 2 || age.months <= 0) &&
                    (age.years != 2 || age.months != 0 || age.days <= 0)
                ) {
                    // Reached when years is below 2, when years is 2 with months at most 0, or at
                    // 2 years 0 months with days at most 0. For example, 1 year 11 months lands
                    // here and 2 years 3 months does not. A future date gives negative fields and
                    // lands here too.
                    showYear = false
                }
            } else {
                // An empty birth date hides the year choice.
                showYear = false
            }
            if (showYear) {
                findViewById<Spinner>(ViewIds.re_enrolment_spn_year).visibility =
                    View.VISIBLE
                findViewById<CustomTextView>(ViewIds.re_enrolment_tv_in_what_year).visibility =
                    View.VISIBLE
                // Returning here skips the GONE lines below.
                return
            }
        }
        findViewById<Spinner>(ViewIds.re_enrolment_spn_year).visibility = View.GONE
        findViewById<CustomTextView>(ViewIds.re_enrolment_tv_in_what_year).visibility =
            View.GONE
    }

    override fun getLayoutResId(): Int = R.layout.activity_re_enrolment

    override fun getViewModelClass(): Class<WelteRexPresenter> = WelteRexPresenter::class.java

    override fun showInfo(entity: InfoEntity?) {
        entity?.let {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, 1)
            val nextYear = calendar[Calendar.YEAR].toString()
            findViewById<CustomTextView>(ViewIds.re_enrolment_lb_intro).text =
                when {
                    // Without custom details, the default intro is filled with the next year
                    // twice.
                    it.welteRexDetails.isNullOrEmpty() -> String.format(
                        getString(R.string.re_enrolment_intro), nextYear, nextYear,
                    )
                    else -> it.welteRexDetails
                }
            // A null or empty sessionTimes becomes one empty-named session, so at least one block,
            // labelled plain "Session", is always built.
            val sessionNames = it.sessionTimes.takeIf { session -> !session.isNullOrEmpty() }
            val listSession = sessionNames ?: arrayListOf<String>().apply {
                this.add("")
            }
            // Cleared first so that a repeated showInfo replaces the blocks instead of appending a
            // second set.
            findViewById<LinearLayout>(ViewIds.re_enrolment_ll_session).removeAllViews()
            val inflater = LayoutInflater.from(this)
            for (session in listSession) {
                val sessionLayout = inflater.inflate(
                    R.layout.layout_re_enrolment_session,
                    null,
                    false
                )
                sessionLayout.findViewById<CustomTextView>(ViewIds.re_enrolment_lb_session).text =
                    ("Session").plus(if (session == "") "" else ": $session")
                // Each weekday box applies the cap only when it becomes checked; unchecking needs
                // no limit.
                sessionLayout.findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_mon)
                    .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                        override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                            if (isChecked) {
                                limitSessionChecks(button as CustomCheckbox)
                            }
                        }
                    })
                sessionLayout.findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_tue)
                    .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                        override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                            if (isChecked) {
                                limitSessionChecks(button as CustomCheckbox)
                            }
                        }
                    })
                sessionLayout.findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_wed)
                    .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                        override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                            if (isChecked) {
                                limitSessionChecks(button as CustomCheckbox)
                            }
                        }
                    })
                sessionLayout.findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_thu)
                    .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                        override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                            if (isChecked) {
                                limitSessionChecks(button as CustomCheckbox)
                            }
                        }
                    })
                sessionLayout.findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_fri)
                    .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                        override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                            if (isChecked) {
                                limitSessionChecks(button as CustomCheckbox)
                            }
                        }
                    })
                // Keeps the session name on the block as its tag. The fallback block stores an
                // empty string.
                sessionLayout.tag = session
                findViewById<LinearLayout>(ViewIds.re_enrolment_ll_session).addView(sessionLayout)
            }
        }
        // Counted even when entity is null, so a missing info result still lets the dialog close
        // once the children result is in.
        if (++mLoadCount > 1) dismissProgressDialog()
    }

    // Unchecks the day again once more than two sessions have it checked
    fun limitSessionChecks(view: CustomCheckbox) {
        // Nothing to cap when the box is not checked.
        if (!view.isChecked) return
        var totalChecked = 0
        var index = 0
        // Counts across every session block, including the one holding view, so the box just
        // checked is part of the total.
        val len = findViewById<LinearLayout>(ViewIds.re_enrolment_ll_session).childCount
        // The do-while is guarded by len > 0 because its body would otherwise cast a missing child
        // of an empty container.
        if (len > 0) do {
            val i = index
            index++
            val linearLayout = findViewById<LinearLayout>(
                ViewIds.re_enrolment_ll_session
            ).getChildAt(i)
            linearLayout as ViewGroup
            // The day is identified by matching the clicked box's text against the first three
            // characters of each localized day name. A text that matches none adds nothing, so
            // that box is never unchecked.
            when (view.text) {
                getString(R.string.monday).substring(0, 3) -> {
                    if (linearLayout.findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_mon).isChecked) totalChecked++
                }
                getString(R.string.tuesday).substring(0, 3) -> {
                    if (linearLayout.findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_tue).isChecked) totalChecked++
                }
                getString(R.string.wednesday).substring(0, 3) -> {
                    if (linearLayout.findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_wed).isChecked) totalChecked++
                }
                getString(R.string.thursday).substring(0, 3) -> {
                    if (linearLayout.findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_thu).isChecked) totalChecked++
                }
                getString(R.string.friday).substring(0, 3) -> {
                    if (linearLayout.findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_fri).isChecked) totalChecked++
                }
            }
        } while (index < len)

        // Example: with three sessions and Monday already checked in two, checking it in the third
        // gives totalChecked 3, so that box is unchecked. Checking a day in a second session gives
        // 2, and the box stays checked.
        if (totalChecked > 2) {
            view.setChecked(false, false)
        }
    }

    fun onOptionChecked(view: CompoundButton) {
        // Read before the reset below, since unchecking all three boxes would otherwise lose the
        // clicked box's new state.
        val isChecked = view.isChecked
        findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_return).isChecked = false
        findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_require).isChecked = false
        findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_do_not_require).isChecked = false
        // Each option fixes which follow-up fields appear. Require shows only the day section;
        // return shows the day section and last day; do-not-require shows last day and reason.
        // These apply even when the click unchecked the option.
        when {
            view == findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_require) -> {
                findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_require).isChecked = isChecked
                findViewById<LinearLayout>(ViewIds.re_enrolment_ll_day_require).visibility =
                    View.VISIBLE
                findViewById<CustomEditText>(ViewIds.re_enrolment_edt_last_day).visibility =
                    View.GONE
                findViewById<CustomEditText>(ViewIds.re_enrolment_edt_reason).visibility =
                    View.GONE
            }
            view == findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_return) -> {
                findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_return).isChecked = isChecked
                findViewById<LinearLayout>(ViewIds.re_enrolment_ll_day_require).visibility =
                    View.VISIBLE
                findViewById<CustomEditText>(ViewIds.re_enrolment_edt_last_day).visibility =
                    View.VISIBLE
                findViewById<CustomEditText>(ViewIds.re_enrolment_edt_reason).visibility =
                    View.GONE
            }
            view == findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_do_not_require) -> {
                findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_do_not_require).isChecked =
                    isChecked
                findViewById<LinearLayout>(ViewIds.re_enrolment_ll_day_require).visibility =
                    View.GONE
                findViewById<CustomEditText>(ViewIds.re_enrolment_edt_last_day).visibility =
                    View.VISIBLE
                findViewById<CustomEditText>(ViewIds.re_enrolment_edt_reason).visibility =
                    View.VISIBLE
            }
        }
        // Runs last because the require box may have just changed, and that decides whether the
        // year spinner can show.
        updateDayRequireVisibility()
    }

    override fun showUsers(users: List<UserEntity>?) {
        // A null or empty list leaves mChildPopup as it was. The select button then keeps any
        // earlier popup, or stays inert.
        if (!users.isNullOrEmpty()) {
            mChildPopup = ListPopupWindow(this)
            mChildPopup.setAdapter(ChildPopupAdapter(this, users))
            // The popup drops below the first-name field, and item clicks go to UserPickListener
            // with the same list the adapter shows.
            mChildPopup.anchorView = findViewById(ViewIds.re_enrolment_edt_first_name)
            mChildPopup.setModal(true)
            mChildPopup.setOnItemClickListener(UserPickListener(users, this))
        }
        // Counted whether or not any users arrived.
        if (++mLoadCount > 1) dismissProgressDialog()
    }

    override fun onAddResult(success: Boolean) {
        // On success, a yes/no dialog titled with the next year asks whether to re-enrol another
        // child, handing the two answers to YesCallback and DialogConfirmListener. On failure only
        // a toast is shown.
        if (success) {
            val title = String.format(
                "%s %s", getString(R.string.re_enrol_for), UiUtils.getNextYear()
            )
            UiUtils.showAlertDialog(
                this, title,
                getString(R.string.add_re_enrolment_for_another_child),
                getString(R.string.yes),
                getString(R.string.no),
                YesCallback(this),
                DialogConfirmListener(this),
                false
            )
        } else {
            showToast(R.string.msg_add_re_enrolment_error)
        }
    }

}
