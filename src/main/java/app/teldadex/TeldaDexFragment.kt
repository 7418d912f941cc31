/*
 * Shows the staff task menu: a list of settings rows supplied by the presenter, a profile header
 * with the user's current sign-in status, an overflow popup menu and an embedded
 * ResponsivePersonFragment. initViews builds the fixed parts once. onResume then asks the
 * presenter for the settings list and the unread message count, and the presenter answers through
 * showSettings, showUnreadCount and showUser. Tapping a row reaches onItemAction, which checks
 * package and feature flags stored in AppPrefs, opens an upgrade page when a feature is off, and
 * otherwise starts the matching activity. showUser starts a once-per-second timer, which onPause
 * and setUserVisibleHint(false) cancel.
 */
package app.teldadex

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.ListPopupWindow
import androidx.recyclerview.widget.RecyclerView
import app.auth.AppPrefs
import app.auth.UiUtils
import app.auth.Navigator
import app.auth.PreferenceReader
import app.mvvm.ui.BaseFragment2
import app.common.recycler.ItemActionListener
import app.resources.ViewIds
import app.text.util.TextHelper
import au.com.dortelio.entity.SettingEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.attendancedetail.AttendanceDetailActivity
import au.com.dortelio.ui.board.listboard.ListBoardActivity
import au.com.dortelio.ui.belviren.BelviRenActivity
import au.com.dortelio.ui.bottlesdetail.LanreZaActivity
import au.com.dortelio.ui.browser.WebViewActivity
import au.com.dortelio.ui.buyswapsell.list.MarketListingActivity
import au.com.dortelio.ui.centercheckin.CentreCheckInActivity
import au.com.dortelio.ui.checklist.ChecklistActivity
import au.com.dortelio.ui.curriculum.CurriculumActivity
import au.com.dortelio.ui.dailyinfodetail.DailyInfoDetailActivity
import au.com.dortelio.ui.dietaryrequirement.DietaryActivity
import au.com.dortelio.ui.documents.list.DocumentActivity
import au.com.dortelio.ui.evacuation.EvacuationActivity
import au.com.dortelio.ui.forms.list.FormListActivity
import au.com.dortelio.ui.hazardlogs.list.ElteRexActivity
import au.com.dortelio.ui.injurylist.IncidentListActivity
import au.com.dortelio.ui.library.listing.LibraryActivity
import au.com.dortelio.ui.main.MainActivity
import au.com.dortelio.ui.messageboard.list.MessageListActivity
import au.com.dortelio.ui.nappydetails.SytalioDetailActivity
import au.com.dortelio.ui.qip.QIPActivity
import au.com.dortelio.ui.reflections.staffreflections.StaffReflectionsActivity
import au.com.dortelio.ui.report.reports.ReportActivity
import au.com.dortelio.ui.responsiveperson.ResponsivePersonFragment
import au.com.dortelio.ui.roster.RosterActivity
import au.com.dortelio.ui.schoolingonline.SchoolingOnlineActivity
import au.com.dortelio.ui.sleepcheckdetails.SleepCheckDetailsActivity
import au.com.dortelio.ui.altavio.AltaVioActivity
import au.com.dortelio.ui.staffcommunications.diary.DalveLixActivity
import au.com.dortelio.ui.staffmeetings.list.WelreVanActivity
import au.com.dortelio.ui.staffprofile.StaffProfileActivity
import au.com.dortelio.ui.stafftimesheets.StaffTimeSheetsActivity
import au.com.dortelio.ui.sunscreendetail.SunscreenDetailActivity
import au.com.dortelio.ui.temperaturedetails.TemperatureDetailActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import java.util.ArrayList
import java.util.Timer

/**
 * Acts both as the view for StaffMenuPresenter and as the row click listener for SettingsAdapter,
 * which receives this fragment in showSettings.
 */
class TeldaDexFragment : BaseFragment2<SettingsView, StaffMenuPresenter>(), SettingsView, ItemActionListener {

    /**
     * Created in initViews. Reading it before then, or after initViews returned early for a parent
     * or empty user type, throws UninitializedPropertyAccessException.
     */
    lateinit var optionPopup: ListPopupWindow

    @JvmField var statusText: String? = null
    @JvmField var statusDateMillis: Long = zeroValue.toLong()
    /**
     * Non-null only between a showUser call with data and the next pause or hide. Both of those
     * cancel it and clear it.
     */
    private var refreshTimer: Timer? = null

    /**
     * Read from the arguments in setToolbarListeners; openTeldaDex uses it to choose between
     * opening the main screen and finishing the host.
     */
    private var fromLogin = false
    /**
     * Becomes true once showSettings has filled the list, and false again when the centre check-in
     * row is opened. onResume passes its negation to getSettings.
     */
    private var listShown = false

    /**
     * Sets the screen title as a side effect before returning the layout id.
     */
    override fun getLayoutId(): Int {
        title = "Tasks"
        return R.layout.fragment_report_listing
    }

    override fun initViews() {
        attachView(this)
        // orEmpty turns a missing preferences object or value into "", so a user with no stored
        // type takes the same path as a parent.
        var userType = AppPrefs.preferences?.getString("pref_user_type", "").orEmpty()
        if (userType.isEmpty() || userType.equals("parent", true)) {
            // Parents and users with no type are sent to the main screen and the host is finished.
            // The return skips all setup below, including optionPopup and the child fragment.
            Navigator.Launcher.openMainScreen(baseActivity)
            baseActivity.finish()
            return
        } else {
            showProgressDialog()
            // Only a MainActivity host gets its initialized flag set; any other host activity is
            // left as it is.
            if (baseActivity is MainActivity) {
                (baseActivity as MainActivity).initialized = true
            }
        }
        val activity = baseActivity
        val recyclerView = view?.findViewById<RecyclerView>(ViewIds.report_listing_recycler_view)
        val layoutManager = LinearLayoutManagerWrapper(activity, RecyclerView.VERTICAL, false)
        if (recyclerView != null) {
            TextHelper.setupRecyclerView(
                recyclerView,
                true,
                layoutManager,
                activity,
                R.drawable.divider_line
            )
        }
        // Turns off nested scrolling so the list does not pass scroll deltas to a scrolling
        // parent. The !! throws if the fragment view or the recycler is missing.
        view?.findViewById<RecyclerView>(ViewIds.report_listing_recycler_view)!!.isNestedScrollingEnabled =
            false
        // Clears any stored room id. showUser writes it again when the presenter supplies a user,
        // so a room left from an earlier session is not kept in the meantime.
        AppPrefs.putString("pref_room_id", "")
        // Screen width in pixels, used only for the popup width below.
        val displayMetrics = DisplayMetrics()
        baseActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // Entries of the overflow popup, in display order. Each holds an icon resource (zeroValue
        // for none), a string resource and its resolved text; only the news entry has an icon.
        val data = ArrayList<SettingEntity>()
        data.add(
            SettingEntity(
                zeroValue,
                R.string.my_document,
                getString(R.string.my_document)
            )
        )
        data.add(
            SettingEntity(
                zeroValue,
                R.string.my_stats,
                getString(R.string.my_stats)
            )
        )
        data.add(
            SettingEntity(
                zeroValue,
                R.string.administrator_portal,
                getString(R.string.administrator_portal)
            )
        )
        data.add(
            SettingEntity(
                R.drawable.ic_message_new,
                R.string.early_years_news,
                getString(R.string.early_years_news)
            )
        )
        data.add(
            SettingEntity(
                zeroValue,
                R.string.my_employee_details,
                getString(R.string.my_employee_details)
            )
        )
        optionPopup = ListPopupWindow(baseActivity, null, androidx.appcompat.R.attr.listPopupWindowStyle)
        optionPopup.setAdapter(OptionPopupAdapter(baseActivity, data))
        // Modal, so the popup receives all touch and key input while shown, and a touch outside it
        // dismisses it.
        optionPopup.isModal = true
        // The tablet layout variant defines layout_tablet; the popup is narrower there
        if (LayoutInflater.from(baseActivity).inflate(R.layout.layout_tablet, null)
                .findViewById<View>(R.id.layout_tablet) != null
        ) {
            // Example: a 1600 px wide tablet gives 1600 × 0.35 = 560 px. toInt truncates any
            // fraction.
            optionPopup.width = (width * 0.35).toInt()
        } else {
            // Example: a 1080 px wide phone gives 1080 × 0.65 = 702 px.
            optionPopup.width = (width * 0.65).toInt()
        }
        // The listener gets the same list the adapter was built from, so a clicked position maps
        // to these five entries in order.
        optionPopup.setOnItemClickListener(SettingItemClickListener(data, this))
        // Adds a ResponsivePersonFragment to fl_responsive_person with two flags in its arguments
        // and an empty tag. onResume finds it again by container id, not by tag.
        val transaction = childFragmentManager.beginTransaction()
        var responsivePersonFragment = ResponsivePersonFragment()
        val bundle = Bundle()
        bundle.putBoolean("IS_NEW_UI", true)
        bundle.putBoolean("BUNDLE_IS_TIMELINE", false)
        responsivePersonFragment.arguments = bundle
        transaction.add(
            R.id.fl_responsive_person, responsivePersonFragment, ""
        )
        // commit schedules the add instead of running it at once, so the child is reachable only
        // after the transaction executes.
        transaction.commit()

        // The !! calls throw if the layout lacks the log-out text or the more icon. The more icon
        // toggles optionPopup through its own listener.
        view?.findViewById<CustomClickTextView>(ViewIds.report_list_btn_log_out)!!.setOnClickListener(
            LogoutClickListener(this)
        )
        view?.findViewById<ImageView>(ViewIds.report_listing_imv_more)!!.setOnClickListener(
            OptionPopupToggleListener(
                this
            )
        )
    }

    override fun setToolbarListeners() {
        super.setToolbarListeners()
        // requireArguments throws IllegalStateException when no arguments were set. newInstance
        // always sets them, and a missing key reads as false.
        fromLogin = requireArguments().getBoolean("intent_select_task_from_login", false)
        view?.findViewById<CustomTextView>(ViewIds.toolbar_txt_title)!!.setText(
            R.string.select_task
        )
        view?.findViewById<ImageButton>(ViewIds.toolbar_btn_left)!!.setImageResource(R.drawable.ic_action_menu)
        // Same tablet test as in initViews; it inflates layout_tablet again on each call.
        if (LayoutInflater.from(baseActivity).inflate(R.layout.layout_tablet, null)
                .findViewById<View>(R.id.layout_tablet) != null
        ) {
            // INVISIBLE hides the right button on tablets but keeps its space in the toolbar,
            // unlike GONE. Phones show a close icon there instead.
            view?.findViewById<ImageButton>(ViewIds.toolbar_btn_right)!!.visibility =
                View.INVISIBLE
        } else {
            view?.findViewById<ImageButton>(ViewIds.toolbar_btn_right)!!.setImageResource(R.drawable.ic_action_close)
        }
    }

    // Stops the status refresh timer
    override fun onPause() {
        super.onPause()
        refreshTimer?.cancel()
        // Clearing the field matters because a cancelled Timer cannot schedule again; showUser
        // creates a new one.
        refreshTimer = null
    }

    override fun showUser(data: UserEntity?) {
        // This default stays when data is null. It also stays when the status code is null or is
        // none of the three codes matched below.
        var status = "Currently not signed in anywhere"
        if (data != null) {
            // Stores the room that initViews cleared, so other screens can read the current room
            // from AppPrefs.
            AppPrefs.putString("pref_room_id", data.roomId)
            AppPrefs.putString("pref_room_name", data.roomName)
            val st = data.status
            // Example: status "signin" with roomName "Room 2" gives "Currently in Room 2". Codes
            // are matched exactly and case-sensitively.
            if (st != null) when (st) {
                "centre checkout" -> status = "Signed out of the Centre"
                "centre checkin" -> status = "Currently Checked In - No Location"
                "signin" -> status = "Currently in ${data.roomName}"
            }
            // statusDate must be present whenever data is non-null; the !! throws otherwise.
            statusDateMillis = data.statusDate!!.date
            statusText = data.status
            // A Handler bound to the main looper is handed to RefreshTask together with this
            // fragment. Timer(false) runs tasks on its own non-daemon thread, first with no delay
            // and then every 1000 ms at a fixed rate.
            val handler = Handler(Looper.getMainLooper())
            refreshTimer = Timer(false)
            refreshTimer!!.scheduleAtFixedRate(
                RefreshTask(
                    handler,
                    this
                ), 0, 1000L
            )
        }
        // The name comes from PreferenceReader, not from data, so it is filled in even when data
        // is null.
        view?.findViewById<CustomTextView>(
            ViewIds.report_listing_tv_staff
        )!!.text = PreferenceReader.getFullName()
        view?.findViewById<CustomTextView>(
            ViewIds.report_listing_tv_room
        )!!.text = status
        // Loads the profile picture for the stored user id with the "staff" type; the header
        // updates happen whether or not data was given.
        UiUtils.loadProcessedImage(
            baseActivity,
            view?.findViewById<ImageView>(ViewIds.report_listing_imv_profile)!!,
            PreferenceReader.getUserId(),
            "staff",
            false
        )
    }

    override fun onResume() {
        super.onResume()
        // Example: the first resume passes true; after showSettings, later resumes pass false.
        // Opening centre check-in resets the flag, so coming back from it passes true again.
        viewModel.getSettings(baseActivity, !listShown)
        viewModel.getUnreadMessages()
        (childFragmentManager.findFragmentById(R.id.fl_responsive_person) as ResponsivePersonFragment?)?.requestUserData()
    }

    override fun showSettings(settings: List<SettingEntity>) {
        this.listShown = true
        // Installs a new SettingsAdapter on every call, so the whole list is rebuilt from the
        // given settings.
        view?.findViewById<RecyclerView>(
            ViewIds.report_listing_recycler_view
        )!!.adapter = SettingsAdapter(
            baseActivity, settings, this
        )
    }

    override fun showUnreadCount(unreadCount: Int) {
        // A count of zero or less returns early, so a badge number set earlier is left unchanged.
        unreadCount.takeIf { it > zeroValue } ?: return
        val adapter =
            view?.findViewById<RecyclerView>(ViewIds.report_listing_recycler_view)!!.adapter as SettingsAdapter?
        adapter?.takeIf { !it.items.isNullOrEmpty() }?.apply {
            // Finds the first item whose name equals the localized message board label, then
            // redraws only that row. Example: if it is the third item, index is 2 when the loop
            // breaks.
            var index = 0
            for (item in items!!) {
                if (item.name == getString(R.string.staff_message_board)) {
                    item.unreadMessage = unreadCount
                    notifyItemChanged(index)
                    break
                }
                index += 1
            }
        }
    }

    override fun onItemAction(`object`: Any?, view: View, position: Int) {
        // Rows are matched by their displayed name against localized strings. A name that matches
        // no label falls through to the view-id routing at the end.
        val data = `object` as SettingEntity
        // Features that are not enabled for the centre open the premium upgrade page instead
        if (data.name == getString(R.string.staff_time_sheets)) {
            // Time sheets pass when the stored package is exactly "Premium" or "Premium Plus", or
            // when their feature flag is true. Any other package value needs the flag.
            val pack = AppPrefs.preferences?.getString("PREF_CONFIG_APP_PACKAGE", "").orEmpty()
            val isStaffTime = pack == "Premium" || pack == "Premium Plus" || AppPrefs.preferences
                ?.getBoolean("PREF_CONFIG_FEATURE_STAFF_TIME_SHEETS", false) ?: false
            if (!isStaffTime) {
                baseActivity.run { launchWebView(
                    this,
                    getString(R.string.upgrade_to_premium),
                    "https://www.vendor.example/app/premium-upgrade.html"
                ) }
                return
            }
        }
        if (data.name == getString(R.string.staff_message_board) || data.name == getString(
                R.string.staff_communication_diary
            )
        ) {
            // The message board and the communication diary share one flag, so turning it off
            // gates both rows.
            val isDalveLix = AppPrefs.preferences?.getBoolean("PREF_CONFIG_FEATURE_STAFF_DIARY", false) ?: false
            if (!isDalveLix) {
                baseActivity.run { launchWebView(
                    this,
                    getString(R.string.upgrade_to_premium),
                    "https://www.vendor.example/app/premium-upgrade.html"
                ) }
                return
            }
        }
        // Roster, meeting minutes, injury reports and hazard rows depend only on their own flag;
        // the package level plays no part for them.
        if (data.name == getString(R.string.view_centre_roster)) {
            val isRostering = AppPrefs.preferences?.getBoolean("PREF_CONFIG_FEATURE_ROSTERING", false) ?: false
            if (!isRostering) {
                baseActivity.run { launchWebView(
                    this,
                    getString(R.string.upgrade_to_premium),
                    "https://www.vendor.example/app/premium-upgrade.html"
                ) }
                return
            }
        }
        if (data.name == getString(R.string.staff_meeting_minutes)) {
            var isMeeting = AppPrefs.preferences?.getBoolean("PREF_CONFIG_FEATURE_MEETING", false) ?: false
            if (!isMeeting) {
                baseActivity.run { launchWebView(
                    this,
                    getString(R.string.upgrade_to_premium),
                    "https://www.vendor.example/app/premium-upgrade.html"
                ) }
                return
            }
        }
        if (data.name == getString(R.string.injury_reports)) {
            val isIncidentReport = AppPrefs.preferences?.getBoolean("PREF_CONFIG_OWNA_INCIDEN_REPORT", false) ?: false
            if (!isIncidentReport) {
                baseActivity.run { launchWebView(
                    this,
                    getString(R.string.upgrade_to_premium),
                    "https://www.vendor.example/app/premium-upgrade.html"
                ) }
                return
            }
        }
        if (data.name == getString(R.string.hazard_maintain)) {
            val isElteRex = AppPrefs.preferences?.getBoolean("PREF_CONFIG_FEATURE_HAZARD", false) ?: false
            if (!isElteRex) {
                baseActivity.run { launchWebView(
                    this,
                    getString(R.string.upgrade_to_premium),
                    "https://www.vendor.example/app/premium-upgrade.html"
                ) }
                return
            }
        }
        // Staff documents and, below, the board follow the same rule as time sheets: a premium
        // package or their own flag.
        if (data.name == getString(R.string.staff_document)) {
            val pack1 = AppPrefs.preferences?.getString("PREF_CONFIG_APP_PACKAGE", "").orEmpty()
            val staffDocument = pack1 == "Premium" || pack1 == "Premium Plus" || AppPrefs.preferences
                ?.getBoolean("PREF_CONFIG_FEATURE_STAFF_DOCUMENT", false) ?: false
            if (!staffDocument) {
                baseActivity.run { launchWebView(
                    this, getString(R.string.upgrade_to_premium),
                    "https://www.vendor.example/app/premium-upgrade.html"
                ) }
                return
            }
        }

        if (data.name == getString(R.string.trello_board)) {
            val pack1 = AppPrefs.preferences?.getString("PREF_CONFIG_APP_PACKAGE", "").orEmpty()
            val isBoard = pack1 == "Premium" || pack1 == "Premium Plus" || AppPrefs.preferences
                ?.getBoolean("PREF_CONFIG_FEATURE_BOARD", false) ?: false
            if (!isBoard) {
                baseActivity.run { launchWebView(
                    this, getString(R.string.upgrade_to_premium),
                    "https://www.vendor.example/app/premium-upgrade.html"
                ) }
                return
            }
        }

        // Reached only after every gate above has passed. The first label that equals the row name
        // wins, and each branch starts exactly one activity.
        when (data.name) {
            getString(R.string.staff_time_sheets) -> baseActivity.startActivity(
                Intent(baseActivity, StaffTimeSheetsActivity::class.java)
            )
            getString(R.string.staff_message_board) -> {
                val intent = Intent(baseActivity, MessageListActivity::class.java)
                intent.putExtra("intent_program_detail", "")
                intent.putExtra("intent_open_from_push", false)
                baseActivity.startActivity(intent)
            }
            getString(R.string.staff_communication_diary) -> baseActivity.startActivity(
                Intent(baseActivity, DalveLixActivity::class.java)
            )
            getString(R.string.staff_check_in) -> {
                val intent = Intent(baseActivity, AltaVioActivity::class.java)
                startActivity(intent)
            }
            getString(R.string.centre_check_in) -> {
                // Clearing the flag makes the next onResume ask getSettings with true after
                // returning from centre check-in.
                listShown = false
                val intent = Intent(baseActivity, CentreCheckInActivity::class.java)
                startActivity(intent)
            }
            getString(R.string.check_list) -> {
                val intent = Intent(baseActivity, ChecklistActivity::class.java)
                intent.putExtra("intent_check_list_certain_staff", false)
                baseActivity.startActivity(intent)
            }
            getString(R.string.view_centre_qip) -> baseActivity.startActivity(
                Intent(baseActivity, QIPActivity::class.java)
            )
            getString(R.string.staff_reflections) -> baseActivity.startActivity(
                Intent(baseActivity, StaffReflectionsActivity::class.java)
            )
            getString(R.string.view_centre_roster) -> {
                val intent = Intent(baseActivity, RosterActivity::class.java)
                intent.putExtra("intent_event_details", "")
                baseActivity.startActivity(intent)
            }
            getString(R.string.curriculum_program) -> {
                val intent = Intent(baseActivity, CurriculumActivity::class.java)
                intent.putExtra("intent_program_show_check", true)
                intent.putExtra("intent_program_from_public_mode", false)
                baseActivity.startActivity(intent)
            }
            getString(R.string.title_allergies) -> {
                val intent = Intent(baseActivity, DietaryActivity::class.java)
                startActivity(intent)
            }
            getString(R.string.staff_document) -> {
                val intent = Intent(baseActivity, DocumentActivity::class.java)
                intent.putExtra("intent_document_staff", 2)
                startActivity(intent)
            }
            getString(R.string.evacuation_checklist) -> {
                val intent = Intent(baseActivity, EvacuationActivity::class.java)
                startActivity(intent)
            }
            getString(R.string.forms) -> {
                val intent = Intent(baseActivity, FormListActivity::class.java)
                startActivity(intent)
            }
            getString(R.string.injury_reports) -> {
                val intent = Intent(baseActivity, IncidentListActivity::class.java)
                startActivity(intent)
            }
            getString(R.string.hazard_maintain) -> {
                val intent = Intent(baseActivity, ElteRexActivity::class.java)
                startActivity(intent)
            }
            getString(R.string.staff_meeting_minutes) -> {
                val intent = Intent(baseActivity, WelreVanActivity::class.java)
                startActivity(intent)
            }
            getString(R.string.swap_shop) -> {
                val intent = Intent(baseActivity, MarketListingActivity::class.java)
                startActivity(intent)
            }
            getString(R.string.schooling_online) -> {
                val intent = Intent(baseActivity, SchoolingOnlineActivity::class.java)
                startActivity(intent)
            }
            getString(R.string.trello_board) -> {
                val intent = Intent(baseActivity, ListBoardActivity::class.java)
                startActivity(intent)
            }
            getString(R.string.book_library) -> {
                val intent = Intent(baseActivity, LibraryActivity::class.java)
                startActivity(intent)
            }
            getString(R.string.staff_directory) -> baseActivity.startActivity(
                Intent(baseActivity, StaffProfileActivity::class.java)
            )
            else -> when {
                // Rows whose name matches none of the labels above are routed by the id of the
                // child view that was tapped.
                view.id == R.id.item_listing_imv_2 -> {
                    // Any name not listed here opens SunscreenDetailActivity when the second image
                    // is tapped.
                    val intent = when (data.name) {
                        getString(R.string.sytalio_changes) -> Intent(baseActivity, SytalioDetailActivity::class.java)
                        getString(R.string.sleep_check) -> Intent(baseActivity, SleepCheckDetailsActivity::class.java)
                        getString(R.string.title_bottle) -> Intent(baseActivity, LanreZaActivity::class.java)
                        getString(R.string.daily_info) -> Intent(baseActivity, DailyInfoDetailActivity::class.java)
                        getString(R.string.title_attendance) -> Intent(baseActivity, AttendanceDetailActivity::class.java)
                        getString(R.string.temperature_checks) -> Intent(baseActivity, TemperatureDetailActivity::class.java)
                        else -> Intent(baseActivity, SunscreenDetailActivity::class.java)
                    }
                    startActivity(intent)
                }
                view.id == R.id.item_listing_imv_3 -> {
                    val intent = Intent(baseActivity, BelviRenActivity::class.java)
                    startActivity(intent)
                }
                else -> {
                    // A tap anywhere else on such a row opens ReportActivity, with the row's
                    // displayed name passed as the report page.
                    val intent = Intent(baseActivity, ReportActivity::class.java)
                    intent.putExtra("intent_report_page", data.name)
                    startActivity(intent)
                }
            }
        }
    }

    // Opens the given page in the in-app browser
    private fun launchWebView(act: Activity, title: String, url: String) {
        val intent = Intent(act, WebViewActivity::class.java)
        intent.putExtra("intent_web_url", url)
        intent.putExtra("intent_web_title", title)
        // The typed null makes the call resolve to the String overload of putExtra.
        intent.putExtra("intent_web_custom_program", null as String?)
        intent.putExtra("intent_web_print", false)
        act.startActivity(intent)
    }

    override fun onToolbarLeftClick() {
        // Hands the left toolbar tap to the host's onAfterSetup.
        return baseActivity.onAfterSetup()
    }

    override fun openTeldaDex() {
        // When opened from login, this starts the main screen without finishing the host;
        // otherwise it only finishes the host.
        if (fromLogin) Navigator.Launcher.openMainScreen(baseActivity)
        else baseActivity.finish()
    }

    override fun getPresenterClass(): Class<StaffMenuPresenter> {
        return StaffMenuPresenter::class.java
    }

    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        // Only hiding cancels the timer. Becoming visible again does not restart it; only a later
        // showUser call with data does.
        if (!visible) {
            refreshTimer?.cancel()
            refreshTimer = null
        }
    }

    companion object {
        /**
         * Used as the no-icon value for popup entries, the initial status date and the unread
         * count threshold.
         */
        const val zeroValue = 0
        @JvmStatic
        fun newInstance(isFromLogin: Boolean): TeldaDexFragment {
            val fragment = TeldaDexFragment()
            val args = Bundle()
            args.putBoolean("intent_select_task_from_login", isFromLogin)
            fragment.arguments = args
            return fragment
        }
    }
}
