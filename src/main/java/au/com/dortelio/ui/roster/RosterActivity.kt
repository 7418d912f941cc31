/*
 * Shows a week of staff rosters in a tabbed ViewPager, one page per day, and builds a filter popup
 * from the centre's rooms. initData sends the staff and room requests, sets mCal to the selected
 * week, wires the week, filter and add buttons, then calls loadRosters. loadRosters requests the
 * roster for the Monday of mCal's week and hands the response to DiaryMenuRepository together with
 * the presenter and this activity. The RosterView overrides then display the results; showRosters
 * restores the page stored in currentPage, and weekInitialised makes only the first non-empty load
 * jump to the event date or today.
 */
package au.com.dortelio.ui.roster

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.ListPopupWindow
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import app.network.DataApiClient
import app.network.UserApiClient
import app.teldadex.OptionPopupAdapter
import app.roster.ui.AddCalendarClickListener
import app.roster.ui.AddLeaveClickListener
import app.roster.ui.IgnoreErrorConsumer
import app.roster.ui.NextWeekClickListener
import app.roster.ui.PreviousWeekClickListener
import app.roster.ui.DiaryMenuRepository
import app.roster.ui.RosterFilterItemClickListener
import app.roster.ui.RosterPageUpdater
import app.roster.ui.RosterPagerAdapter
import app.roster.ui.RosterPresenter
import app.roster.ui.RosterResponseCallback
import app.roster.ui.RosterView
import app.roster.ui.RoomListCallback
import app.roster.ui.TitleConsumer
import app.roster.ui.TotalDurationCallable
import app.auth.RoomsCallback
import app.auth.AppPrefs
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.entity.RosterEntity
import au.com.dortelio.entity.SettingEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.activity_roster.*
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// Shows the centre's staff roster for a week, one page per day
class RosterActivity : BaseViewModelActivity<RosterView, RosterPresenter>(), RosterView {
  @JvmField var staffTitle: String? = null
  /**
   * Page index saved before the pager adapter is replaced, so the same day stays selected after a
   * reload.
   */
  private var currentPage = 0
  @JvmField var rosters: MutableList<RosterEntity>? = null
  /**
   * Becomes an empty list, not null, when a load returns no rosters.
   */
  @JvmField var displayedRosters: MutableList<RosterEntity>? = null
  /**
   * Filled by showLeaveStaffs and never read inside this class.
   */
  @JvmField var users: MutableList<UserEntity>? = null
  @JvmField var leaveStaffs: MutableList<UserEntity>? = null
  /**
   * Stays false until a load returns at least one roster, so an empty first week keeps the jump to
   * the initial day pending.
   */
  private var weekInitialised = false
  /**
   * Null until showRooms runs, and openTeldaDex does nothing while it is null.
   */
  @JvmField var filterPopup: ListPopupWindow? = null // tao popup o filter
  /**
   * Its day can be any day of the week; loadRosters moves a copy to Monday before each request.
   */
  lateinit var mCal: Calendar // holds selected week by user
  companion object {
    /**
     * First tab of the pager, which is the Monday page.
     */
    const val START_INDEX = 0
  }

  override fun initData(savedInstanceState: Bundle?) {
    super.initData(savedInstanceState)
    attachView(this)
    mCal = Calendar.getInstance()
    roster_tab.setupWithViewPager(roster_viewpager)
    // Counts as a tablet when the inflated layout_tablet holds a view with the id layout_tablet;
    // tablets get fixed tabs, other screens scrollable ones.
    val isTablet = (LayoutInflater.from(this).inflate(R.layout.layout_tablet, null).findViewById<View?>(R.id.layout_tablet) != null)
    roster_tab.tabMode = if (isTablet) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
    viewModel.run {
      // Each credential falls back to an empty string when it is missing from AppPrefs.
      val request = UserApiClient().userApi
          .getAllStaffForCentre(
              AppPrefs.getString("pref_centre_id", ""),
              AppPrefs.getString("pref_user_id", ""),
              AppPrefs.getString("pref_user_tkn", "")
          )

      request.enqueue(RosterResponseCallback(this))
    }
    //list lop
    viewModel.run {
      val request = DataApiClient().dataApi.getRooms(
          AppPrefs.getString("pref_centre_id", ""),
          AppPrefs.getString("pref_user_id", ""),
          AppPrefs.getString("pref_user_tkn", "")
      )
      // The rooms response goes through RoomsCallback, which holds this activity and a
      // RoomListCallback that wraps the presenter.
      request.enqueue(RoomsCallback(this@RosterActivity, RoomListCallback(this)))
    }
    // Moves within the current week to its Monday; a valid event date below replaces this value.
    mCal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
    roster_imv_left.setOnClickListener(PreviousWeekClickListener(this))
    roster_imv_right.setOnClickListener(NextWeekClickListener(this))
    toolbar_btn_filter.setOnClickListener(AddCalendarClickListener(this))
    val eventDate = intent.getStringExtra("intent_event_details")

    // The extra must be in yyyy-MM-dd form. If parsing fails, the exception is ignored and mCal
    // stays on Monday.
    if (!eventDate.isNullOrEmpty()) {
      try {
        @SuppressLint("SimpleDateFormat")
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val date = simpleDateFormat.parse(eventDate) as Date
        mCal.time = date
      } catch (e: ParseException) {
      }
    }

    roster_viewpager.addOnPageChangeListener(object : OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) {}

      override fun onPageScrolled(
          position: Int,
          positionOffset: Float,
          positionOffsetPixels: Int
      ) {
      }

      //neu page dc chon
      override fun onPageSelected(position: Int) {
        // Refreshes the chosen day 200 ms after selection; showRosters uses the same delay for the
        // first page.
        Handler(Looper.getMainLooper()).postDelayed(
            RosterPageUpdater(this@RosterActivity, position),
            200
        )
      }
    })

    roster_fab_add_diary.setOnClickListener(AddLeaveClickListener(this))
    loadRosters()
  }

  fun loadRosters() {
    // Works on a copy, so mCal keeps the day the user picked.
    val postTime = Calendar.getInstance()
    postTime.time = mCal.time
    postTime.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)

    //lay ra cai vi tri page da chon
    currentPage = roster_viewpager.currentItem

    // The total hours line stays hidden until showTitle runs for the new data.
    roster_tv_total.visibility = View.GONE

    viewModel.run {
      // This dialog is dismissed in showRosters once the pager has been rebuilt.
      this.view?.showProgressDialog()
      val dateText = SimpleDateFormat("yyyy-MM-dd", Locale.US)
          .format(postTime.time)

      val request = DataApiClient().dataApi
          .getStaffRoster(
              AppPrefs.getString("pref_centre_id", ""),
              AppPrefs.getString("pref_user_id", ""),
              AppPrefs.getString("pref_user_tkn", ""), dateText
          )
      request.enqueue(
          DiaryMenuRepository(
              postTime,
              this, this@RosterActivity
          )
      )
    }
  }

  fun showRosters(rosters: MutableList<RosterEntity>?) {
    // get the current pager view position before the fragmentpageradapter is unloaded
    currentPage = roster_viewpager.currentItem
    // show the rosters
    val adapter = RosterPagerAdapter(supportFragmentManager, rosters)
    // Keeps one page loaded on each side of the page being shown.
    roster_viewpager.offscreenPageLimit = 1
    // The old adapter is detached before the new one is set.
    roster_viewpager.adapter = null
    roster_viewpager.adapter = adapter
    dismissProgressDialog() // khong hien iconcho

    // if there are no rosters, display zero displayedRosters and return
    if (rosters.isNullOrEmpty()) {
      // Returns before currentItem is set, so the pager shows the empty adapter and
      // weekInitialised stays unchanged.
      displayedRosters = mutableListOf()
      return
    }
    // set the displayed rosters
    displayedRosters = rosters

    // on the first load, open the page of the event date or of today
    if (!weekInitialised) {
      val calendar = Calendar.getInstance()
      val eventDate = intent.getStringExtra("intent_event_details")

      if (!eventDate.isNullOrEmpty()) {
        try {
          @SuppressLint("SimpleDateFormat")
          val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
          val date = simpleDateFormat.parse(eventDate) as Date
          calendar.time = date
        } catch (e: ParseException) {
        }

      }
      // DAY_OF_WEEK counts Sunday as 1 and Saturday as 7. Wednesday (4) minus MONDAY (2) gives
      // page 2, and Sunday gives -1, which is mapped to the last page, 6.
      var startDate = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY
      if (startDate < 0) startDate = 6
      weekInitialised = true
      currentPage = startDate
    }
    roster_viewpager.currentItem = currentPage

    // Page 0 gets an explicit delayed update here; other pages are updated through onPageSelected
    // when currentItem changes.
    if (currentPage == START_INDEX) {
      Handler(Looper.getMainLooper()).postDelayed(
          RosterPageUpdater(
              this,
              START_INDEX
          ), 200
      )
    }
  }

  override fun showRosters(
      rosters: ArrayList<RosterEntity>,
      showTitle: Boolean
  ) {
    // Calls the one-argument overload, which rebuilds the pager and dismisses the progress dialog.
    this@RosterActivity.showRosters(rosters)
    if (showTitle) {
      // Sums the roster durations on the io scheduler and passes the result to TitleConsumer on
      // the main thread; errors go to IgnoreErrorConsumer.
      @SuppressLint("CheckResult")
      io.reactivex.rxjava3.core.Observable.fromCallable(TotalDurationCallable(rosters))
          .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
          .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(TitleConsumer(viewModel), IgnoreErrorConsumer(), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
    } else {
      roster_tv_total.visibility = View.GONE
    }
  }
  override fun showTitle(totalHours: String) {
    // For example, a totalHours of "38.5" shows "Total Hours: 38.5".
    roster_tv_total.text = String.format("Total Hours: %s", totalHours)
    roster_tv_total.visibility = View.VISIBLE
  }

  /**
   * Filter entries are added in this order: my shift for users whose type is set and is not
   * parent, then one entry per room (id, name), then not rostered for admin staff, and leave staff
   * for everyone.
   */
  override fun showRooms(rooms: MutableList<RoomEntity>) {
    val settings = mutableListOf<SettingEntity>()
    val userType = AppPrefs.getString("pref_user_type", "")
    if (userType.isNotEmpty()
        && !userType.equals("parent", true)
    ) {
      settings.add(
          SettingEntity(
              getString(R.string.my_shift),
              getString(R.string.my_shift)
          )
      )
    }
    if (rooms.isNotEmpty()) {
      rooms.forEach {
        settings.add(SettingEntity(it.id, it.roomName))
      }
    }

    // only admin can see staffs who are not rostered at the day
    if (AppPrefs.getString("pref_staff_type", "") == "admin") {
      settings.add(
          SettingEntity(getString(R.string.not_restered_on),
              getString(R.string.not_restered_on)))
    }

    // add staffs who are on leave
    settings.add(
        SettingEntity(
            getString(R.string.leave_staffs),
            getString(R.string.leave_staffs)
        )
    )

    // The popup is 65% of the screen width on phones and 35% on tablets; on a 1080 px wide screen
    // that is 702 px or 378 px.
    var itemWidthMul = 0.65
    val metrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(metrics)
    val testLayout = LayoutInflater.from(this).inflate(R.layout.layout_tablet, null)
    val isTablet = (testLayout.findViewById<View?>(R.id.layout_tablet) != null)
    val itemWidth: Int
    if (isTablet) {
      itemWidthMul = 0.35
    }
    itemWidth = (metrics.widthPixels * itemWidthMul).toInt()
    // A new popup replaces the old one each time rooms are shown, and a tap on an entry goes to
    // RosterFilterItemClickListener.
    filterPopup = ListPopupWindow(this@RosterActivity, null,
        androidx.appcompat.R.attr.listPopupWindowStyle)
    filterPopup?.setAdapter(OptionPopupAdapter(this@RosterActivity, settings))
    filterPopup?.isModal = true
    filterPopup?.width = itemWidth
    filterPopup?.setOnItemClickListener(RosterFilterItemClickListener(this@RosterActivity))
  }

  override fun setupToolbar() {
    super.setupToolbar()

    toolbar_txt_title.setText(R.string.centre_roster)
    toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
    toolbar_btn_right.setImageResource(R.drawable.ic_action_filter)
    // the add-event button is hidden for parents
    toolbar_btn_filter.setImageResource(R.drawable.ic_event_add)
    val userType = AppPrefs.getString("pref_user_type", "")
    // The button is also hidden when the user type is missing from AppPrefs.
    toolbar_btn_filter.visibility = if (userType.isNotEmpty()
        && !userType.equals("parent", true)) View.VISIBLE else View.GONE
  }

  override fun showRostersAndStaffs(
      rosters: ArrayList<RosterEntity>?,
      leaveStaffs: ArrayList<UserEntity>,
      staffTitle: String?
  ) {
    // Stores the full list and leave staff before display; showRosters then sets displayedRosters.
    this.staffTitle = staffTitle
    this.rosters = rosters
    this.leaveStaffs = leaveStaffs
    this.showRosters(rosters)
    toolbar_txt_title.setText(R.string.centre_roster)
  }

  override fun showLeaveStaffs(users: MutableList<UserEntity>?) {
    this.users = users
  }

  /**
   * Toggles the popup anchored to the right toolbar button.
   */
  override fun openTeldaDex() {
    if (filterPopup == null) return

    // toggle the filter popup
    if (filterPopup!!.isShowing) {
      filterPopup?.dismiss()
    } else {
      filterPopup?.anchorView = toolbar_btn_right
      filterPopup?.show()
    }
  }

  override fun getLayoutResId(): Int = R.layout.activity_roster

  override fun getViewModelClass() = RosterPresenter::class.java

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when (requestCode) {
      // A RESULT_OK for request 1001 reloads the roster for the week held in mCal; other results
      // leave the screen unchanged.
      1001 -> {
        if (resultCode == Activity.RESULT_OK) {
          loadRosters()
        }
      }
    }
  }
}
