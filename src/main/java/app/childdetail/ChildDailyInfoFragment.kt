/*
 * Shows one child's record for one day, taken from the fragment arguments for date and child id,
 * and fills a scrolling detail layout from the result. fetchData starts two separate requests: the
 * daily stats, whose callback leads to showChildDetail, and a weather lookup, whose callbacks lead
 * to showInfo. initViews runs it first, then swipe-to-refresh and onNoteSaved run it again.
 * showChildDetail shows or hides each section (notes, medical alerts, meals, bottles, sleep,
 * sytalio changes, sunscreen, temperature, attendance and menu) according to the data and the
 * stored preference flags.
 */
package app.childdetail

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources.ViewIds
import app.auth.AppPrefs
import app.auth.ConfigPrefs
import app.auth.UiUtils
import app.mvvm.ui.BaseFragment2
import app.network.DataApiClient
import app.availability.TypefaceStyleSpan
import au.com.dortelio.entity.ChildDetailEntity
import au.com.dortelio.entity.InfoEntity
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.DetailFoodView
import au.com.dortelio.ui.view.DetailWatterView
import au.com.dortelio.ui.view.MediaView
import au.com.dortelio.ui.view.ScalingImageView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ChildDailyInfoFragment : BaseFragment2<ChildDetailView, ChildDetailPresenter>(),
    ChildDetailView {

    /**
     * Set only inside showChildDetail once data is non-null, so reading it before the first
     * successful load throws UninitializedPropertyAccessException.
     */
    lateinit var child: UserEntity

    override fun getPresenterClass(): Class<ChildDetailPresenter> {
        return ChildDetailPresenter::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_child_daily_info
    }

    /**
     * Exposes the hosting base activity to the click listener helpers created in this fragment.
     */
    fun getHostActivity(): BaseActivity = getBaseActivity()

    /**
     * Shows the progress overlay, registers this fragment as the refresh listener, and reveals
     * each optional meal or drink row whose ConfigPrefs flag is on. Rows whose flags are off keep
     * the visibility set in the layout.
     */
    override fun initViews() {
        requireView().findViewById<RelativeLayout>(ViewIds.child_detail_progress).visibility = View.VISIBLE
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.child_detail_refresh_layout).setOnRefreshListener(this)
        // The view is attached before fetchData starts the requests below, so it is already
        // registered when a response arrives.
        attachView(this)
        if (ConfigPrefs.isBottleOnDailyInfoShown()) {
            requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_bottle).visibility = View.VISIBLE
        }
        if (ConfigPrefs.isMilkShown())
            requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_milk).visibility = View.VISIBLE
        if (ConfigPrefs.isBreakfastShown())
            requireView().findViewById<RelativeLayout>(ViewIds.child_detail_ll_breakfast).visibility = View.VISIBLE
        if (ConfigPrefs.isWaterShown())
            requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_water).visibility = View.VISIBLE
        // With the second lunch row off, the first lunch row is relabelled with the plain lunch
        // string, because it then stands for the only lunch.
        if (ConfigPrefs.isLunch2Shown())
            requireView().findViewById<RelativeLayout>(ViewIds.child_detail_ll_lunch2).visibility = View.VISIBLE
        else requireView().findViewById<CustomTextView>(ViewIds.child_detail_lb_lunch1).setText(R.string.lunch)
        if (ConfigPrefs.isLateSnackShown())
            requireView().findViewById<RelativeLayout>(ViewIds.child_detail_ll_late_snake).visibility =
                View.VISIBLE
        if (ConfigPrefs.isMorningTeaShown())
            requireView().findViewById<RelativeLayout>(ViewIds.child_detail_ll_morning_tea).visibility =
                View.VISIBLE
        if (ConfigPrefs.isAfternoonTeaShown())
            requireView().findViewById<RelativeLayout>(ViewIds.child_detail_ll_afternoon_tea).visibility =
                View.VISIBLE
        if (ConfigPrefs.isDinnerShown())
            requireView().findViewById<RelativeLayout>(ViewIds.child_detail_ll_dinner).visibility = View.VISIBLE
        // The add button opens attendance entry through AttendanceClickListener. showChildDetail
        // later decides whether the button is visible.
        requireView().findViewById<ImageView>(ViewIds.check_detail_imv_add)
            .setOnClickListener(AttendanceClickListener(this))
        fetchData()
    }

    /**
     * Starts both loads each time it is called, with no cancellation of requests that are still
     * running. Repeated refreshes can therefore have several callbacks in flight, and the stats
     * and weather results may arrive in either order.
     */
    fun fetchData() {

        // Missing arguments default to empty strings, and missing preferences do too. The requests
        // are still sent with those empty values rather than skipped.
        val date = requireArguments().getString("detail_child_date", "")
        val childId = requireArguments().getString("detail_child_id", "")
        val activity = baseActivity
        val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
        val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
        val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
        // Runs asynchronously through enqueue. ChildDetailCallback gets the activity and the view
        // model, and its result is what reaches showChildDetail.
        DataApiClient().dataApi.getChildDailyStats(
            centreId, userId, token,
            childId, date
        ).enqueue(ChildDetailCallback(activity, viewModel))

        // fetch the UV info for the centre location
        val location = AppPrefs.preferences?.getString("pref_centre_location", "") ?: ""
        // The weather request runs on the io scheduler and its result is delivered on the main
        // thread, so both callbacks can touch views. A failure goes to ClearInfoErrorCallback.
        DataApiClient().rxDataApi.getWeather(date, location)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(InfoListCallback(viewModel), ClearInfoErrorCallback(viewModel))
    }

    /**
     * Reloads the whole day after a note is saved, so the new note appears in the rebuilt note
     * list.
     */
    override fun onNoteSaved() {
        fetchData()
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun showChildDetail(data: ChildDetailEntity?) {
        // The progress overlay and the refresh spinner are cleared before the null check, so a
        // null result still ends the loading state.
        requireView().findViewById<RelativeLayout>(ViewIds.child_detail_progress).visibility = View.GONE
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.child_detail_refresh_layout).isRefreshing = false
        // The non-null assertion holds because the default passed to getString is an empty string.
        val date: String = requireArguments().getString("detail_child_date", "")!!
        // The current date is formatted as yyyy-MM-dd, the same pattern used to parse the
        // argument. isToday is therefore a plain string match; for example "2024-05-03" against
        // "2024-05-03" is true.
        val today = Calendar.getInstance()
        today.setTime(Date())
        today.add(Calendar.DATE, 0)
        val todayString = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(today.time)
        val isToday = todayString == date
        // The broadcast happens before the null return, so on today's date receivers get the
        // entity even when it is null.
        if (isToday) {
            broadcastChildDetail(data)
        }
        if (data == null) return

        val inflater = LayoutInflater.from(baseActivity)
        val notes = data.notes
        // Each note row shows "staff - MMM dd, yyyy", built from dateAdded.date, plus the note
        // text. The image and its preview click are added only when mediaUrl is non-empty.
        if (notes != null && !notes.isEmpty()) {
            requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_note).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_note_list).removeAllViews()
            for (item in notes) {
                val view: LinearLayout =
                    inflater.inflate(R.layout.item_child_note, null) as LinearLayout
                view.findViewById<CustomTextView>(ViewIds.item_child_note_tv_staff).text = String.format(
                    Locale.US, "%s - %s", item.staff,
                    SimpleDateFormat("MMM dd, yyyy", Locale.US).format(Date(item.dateAdded!!.date))
                )

                view.findViewById<CustomTextView>(ViewIds.item_child_note_tv_notes).text =
                    item.notes
                if (!item.mediaUrl.isNullOrEmpty()) {
                    view.findViewById<ScalingImageView>(ViewIds.item_child_note_imv).visibility = View.VISIBLE
                    UiUtils.loadImageWithSize(baseActivity, view.findViewById<ScalingImageView>(ViewIds.item_child_note_imv), item.mediaUrl, 0)
                    view.findViewById<ScalingImageView>(ViewIds.item_child_note_imv)
                        .setOnClickListener(ReportPreviewClickListener(this, item))
                } else
                    view.findViewById<ScalingImageView>(ViewIds.item_child_note_imv).visibility = View.GONE
                requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_note_list).addView(view)
            }
        }
        child = data.child!!
        // Tracks whether either medical alert was filled in. The shared medication container is
        // visible only if at least one was.
        var shown = false
        if (!child.severeMedicalCondition.isNullOrEmpty()) {
            shown = true
            requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_severe).visibility = View.VISIBLE
            requireView().findViewById<CustomClickTextView>(ViewIds.child_detail_tv_severe).text =
                child.severeMedicalCondition
        }
        // An allergy is shown only when the isAllergies flag is set and the description is
        // non-empty. A description with the flag off stays hidden.
        if (child.isAllergies) {
            if (!child.allergiesDescription.isNullOrEmpty()) {
                shown = true
                requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_allergy).visibility = View.VISIBLE
                requireView().findViewById<CustomClickTextView>(ViewIds.child_detail_tv_allergy).text =
                    child.allergiesDescription
            }
        }
        requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_medication).visibility =
            if (shown) View.VISIBLE else View.GONE

        // Rewrites the attendance title as "<attendance> (MMM dd, yyyy)". If the date does not
        // parse, the title keeps whatever text it already has.
        try {
            val dd = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date)
            val dateDescription = SimpleDateFormat("MMM dd, yyyy", Locale.US).format(dd!!.time)
            val title = String.format(
                "%s (%s)", getString(R.string.attendance), dateDescription
            )
            requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_title_attendance).text = title
        } catch (e: ParseException) {
        }
        val daily = data.dailyInformation
        var isFutureDate = false
        // The argument is parsed as local midnight of that day, so today gives false, because now
        // is after midnight, and tomorrow gives true. An empty or unparsable date also counts as
        // not in the future.
        if (date.isNotEmpty()) {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            try {
                isFutureDate = Date().before(sdf.parse(date))
            } catch (ex: ParseException) {
                isFutureDate = false
            }
        }
        // Daily records appear only for today or past days that have a dailyInformation object.
        // Otherwise the whole daily block is hidden.
        if (!isFutureDate && daily != null) {
            requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_daily).visibility = View.VISIBLE
            // With portions on, every meal row uses a DetailFoodView filled from its numeric
            // amount and note. applyDefaultPortions runs first so it is applied before any amount
            // is read.
            val showPortion = AppPrefs.preferences?.getBoolean("PREF_CONFIG_DAILY_SHOW_PORTIONS", false) ?: false
            if (showPortion) {
                requireView().findViewById<DetailFoodView>(ViewIds.child_detail_tv_lunch_2).visibility = View.VISIBLE
                requireView().findViewById<DetailFoodView>(ViewIds.child_detail_tv_lunch_1).visibility = View.VISIBLE
                requireView().findViewById<DetailFoodView>(ViewIds.child_detail_tv_breakfast).visibility = View.VISIBLE
                requireView().findViewById<DetailFoodView>(ViewIds.child_detail_tv_late_snake).visibility = View.VISIBLE
                requireView().findViewById<DetailFoodView>(ViewIds.child_detail_tv_dinner).visibility = View.VISIBLE
                requireView().findViewById<DetailFoodView>(ViewIds.child_detail_tv_morning_tea).visibility = View.VISIBLE
                requireView().findViewById<DetailFoodView>(ViewIds.child_detail_tv_afternoon_tea).visibility =
                    View.VISIBLE
                UiUtils.applyDefaultPortions(daily)
                requireView().findViewById<DetailFoodView>(ViewIds.child_detail_tv_lunch_2)
                    .setNumOfMeal(daily.lunch2, daily.lunch2Note)
                requireView().findViewById<DetailFoodView>(ViewIds.child_detail_tv_lunch_1)
                    .setNumOfMeal(daily.lunch1, daily.lunch1Note)
                requireView().findViewById<DetailFoodView>(ViewIds.child_detail_tv_dinner)
                    .setNumOfMeal(daily.dinner, daily.dinnerNote)
                requireView().findViewById<DetailFoodView>(ViewIds.child_detail_tv_breakfast)
                    .setNumOfMeal(daily.breakfast, daily.breakfastNote)
                requireView().findViewById<DetailFoodView>(ViewIds.child_detail_tv_late_snake)
                    .setNumOfMeal(daily.lateSnake, daily.lateSnackNote)
                requireView().findViewById<DetailFoodView>(ViewIds.child_detail_tv_morning_tea)
                    .setNumOfMeal(daily.morningTea, daily.morningTeaNote)
                requireView().findViewById<DetailFoodView>(ViewIds.child_detail_tv_afternoon_tea)
                    .setNumOfMeal(daily.afternoonTea, daily.afternoonTeaNote)
            } else {
                // Without portions, a tick image appears when the text field is exactly "yes" or
                // the numeric field is not 0.0. For example, lunch1Text null with lunch1 0.5 still
                // shows the tick.
                if (daily.lunch2Text == "yes" || daily.lunch2 != 0.0) requireView().findViewById<ImageView>(
                    ViewIds.child_detail_imv_lunch2
                ).visibility = View.VISIBLE
                if (daily.lunch1Text == "yes" || daily.lunch1 != 0.0) requireView().findViewById<ImageView>(
                    ViewIds.child_detail_imv_lunch1
                ).visibility = View.VISIBLE
                if (daily.breakfastText == "yes" || daily.breakfast != 0.0)
                    requireView().findViewById<ImageView>(ViewIds.child_detail_imv_breakfast).visibility = View.VISIBLE
                if (daily.afternoonTeaText == "yes" || daily.afternoonTea != 0.0)
                    requireView().findViewById<ImageView>(ViewIds.child_detail_imv_afternoon_tea).visibility =
                        View.VISIBLE
                if (daily.morningTeaText == "yes" || daily.morningTea != 0.0)
                    requireView().findViewById<ImageView>(ViewIds.child_detail_imv_morning_tea).visibility =
                        View.VISIBLE
                if (daily.lateSnakeText == "yes" || daily.lateSnake != 0.0)
                    requireView().findViewById<ImageView>(ViewIds.child_detail_imv_late_snake).visibility =
                        View.VISIBLE
                if (daily.dinnerText == "yes" || daily.dinner != 0.0)
                    requireView().findViewById<ImageView>(ViewIds.child_detail_imv_dinner).visibility = View.VISIBLE
            }
            // Each meal note is shown only when it is non-empty. Empty notes keep the visibility
            // set in the layout.
            if (!daily.breakfastNote.isNullOrEmpty()) {
                requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_breakfast_note).visibility = View.VISIBLE
                requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_breakfast_note).text =
                    daily.breakfastNote
            }
            if (!daily.morningTeaNote.isNullOrEmpty()) {
                requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_morning_note).visibility = View.VISIBLE
                requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_morning_note).text =
                    daily.morningTeaNote
            }
            if (!daily.lunch1Note.isNullOrEmpty()) {
                requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_lunch1_note).visibility = View.VISIBLE
                requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_lunch1_note).text =
                    daily.lunch1Note
            }
            if (!daily.lunch2Note.isNullOrEmpty()) {
                requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_lunch2_note).visibility = View.VISIBLE
                requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_lunch2_note).text =
                    daily.lunch2Note
            }
            if (!daily.afternoonTeaNote.isNullOrEmpty()) {
                requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_afternoon_note).visibility = View.VISIBLE
                requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_afternoon_note).text =
                    daily.afternoonTeaNote
            }
            if (!daily.lateSnackNote.isNullOrEmpty()) {
                requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_late_note).visibility = View.VISIBLE
                requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_late_note).text = daily.lateSnackNote
            }
            if (!daily.dinnerNote.isNullOrEmpty()) {
                requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_dinner_note).visibility = View.VISIBLE
                requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_dinner_note).text = daily.dinnerNote
            }
            // The insect row is hidden for null, empty or any casing of "no", and shown for every
            // other value.
            requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_insect).visibility =
                if (daily.insectRepellent.isNullOrEmpty() || daily.insectRepellent.equals("no", ignoreCase = true)
                ) View.GONE else View.VISIBLE

            // Under the bottle-on-daily-info flag, the adjust flag decides whether a numeric or a
            // text bottle value is shown. If the chosen value is absent, the bottle row is hidden.
            if (AppPrefs.preferences?.getBoolean("PREF_CONFIG_BOTTLE_ON_DAILY_INFO", false) ?: false) {
                if (AppPrefs.preferences?.getBoolean("PREF_CONF_DAILY_CAN_BOTTLE_ADJUST", false) ?: false) {
                    // toInt truncates toward zero, so a bottle value of 0.5 counts as 0 and hides
                    // the row, while 1.9 is shown as 1.
                    if (daily.bottle.toInt() != 0) requireView().findViewById<DetailWatterView>(ViewIds.child_detail_tv_bottle_value) .setNumOfMeal(
                        daily.bottle
                            .toInt()
                    )
                    else requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_bottle).visibility = View.GONE
                } else {
                    if (!daily.bottleText.isNullOrEmpty()) requireView().findViewById<DetailWatterView>(ViewIds.child_detail_tv_bottle_value) .setText(
                        daily.bottleText)
                    else requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_bottle).visibility = View.GONE
                }
            }

            // The bottle list needs both the feature flag and a non-null bottles list. An empty
            // list still shows the section header with no rows.
            if ((AppPrefs.preferences?.getBoolean("PREF_CONFIG_BOTTLE_FEATURE", false) ?: false) && daily.bottles != null) {
                requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_bottles).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_bottles_list).removeAllViews()
                val padding =
                    resources.getDimensionPixelOffset(R.dimen.child_detail_spacing)
                for (entity in daily.bottles!!) {
                    val view: LinearLayout =
                        inflater.inflate(R.layout.item_child_bottle_detail, null) as LinearLayout
                    view.findViewById<CustomTextView>(ViewIds.item_child_detail_staff).text = entity.staff
                    // The amount is printed followed by the fixed suffix "mls"; for example an
                    // amount of 120 shows as "120mls".
                    view.findViewById<CustomTextView>(ViewIds.item_child_detail_action).text = entity.amount.toString() + "mls"
                    view.findViewById<CustomTextView>(ViewIds.item_child_detail_time).text =
                        entity.bottleTimeDate!!.getDateString("hh:mm a")
                    // When a bottle entry has a note, the note line is shown and the three header
                    // fields get top padding of child_detail_spacing, so they sit apart from the
                    // note.
                    if (!entity.note.isNullOrEmpty()) {
                        view.findViewById<CustomTextView>(ViewIds.child_detail_tv_bottle_note).text = entity.note
                        view.findViewById<CustomTextView>(ViewIds.child_detail_tv_bottle_note).visibility = View.VISIBLE
                        view.findViewById<CustomTextView>(ViewIds.item_child_detail_staff)
                            .setPadding(0, padding, 0, 0)
                        view.findViewById<CustomTextView>(ViewIds.item_child_detail_action)
                            .setPadding(0, padding, 0, 0)
                        view.findViewById<CustomTextView>(ViewIds.item_child_detail_time)
                            .setPadding(0, padding, 0, 0)
                    }
                    requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_bottles_list).addView(view)
                }
            }

            // The sunscreen check is case-sensitive: only "yes" reveals the tick, so "Yes" does
            // not, which differs from the insect check above.
            if (AppPrefs.preferences?.getBoolean("PREF_CONFIG_DAILY_SHOW_SUNSCREEN", false) ?: false) {
                requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_sun_am).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_sun_pm).visibility = View.VISIBLE
                if (daily.sunScreenAm.equals("yes"))
                    requireView().findViewById<ImageView>(ViewIds.child_detail_imv_sun_am).visibility = View.VISIBLE
                if (daily.sunScreenPm.equals("yes"))
                    requireView().findViewById<ImageView>(ViewIds.child_detail_imv_sun_pm).visibility = View.VISIBLE
            }
            // Milk and water are always filled here, whether or not initViews made their rows
            // visible.
            requireView().findViewById<DetailWatterView>(ViewIds.child_detail_tv_milk_value) .setNumOfMeal(daily.milk)
            requireView().findViewById<DetailWatterView>(ViewIds.child_detail_tv_water_value) .setNumOfMeal(daily.water)
        } else requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_daily).visibility = View.GONE
        // Only the sleep list of the first sleepCheck element is read. Any further elements are
        // ignored.
        if (!data.sleepCheck.isNullOrEmpty()) {

            val sleepChecks = (data.sleepCheck!!.first() as ReportEntity).sleep
            if (!sleepChecks.isNullOrEmpty()) {
                // sortWith sorts the list in place, so the entity held in data is reordered as
                // well.
                if (sleepChecks.size > 1)
                    sleepChecks.sortWith(ReportTimestampComparator<ReportEntity>())
                requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_sleep).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_sleep_list).removeAllViews()
                // sleepTime collects each completed period followed by " | ", and a total is
                // appended once the loop ends.
                var sleepTime = getString(R.string.slept_for) + " : "
                var totalDifferent: Long = 0
                var temp: Long = 0
                // each "sleep" entry starts a period that the next "woke" entry closes
                for (item in sleepChecks) {
                    val view: LinearLayout =
                        inflater.inflate(R.layout.item_child_detail, null) as LinearLayout
                    view.findViewById<CustomTextView>(ViewIds.item_child_detail_time).text =
                        item.timestamp!!.getDateString("hh:mm a")
                    view.findViewById<CustomTextView>(ViewIds.item_child_detail_action).text = item.position
                    view.findViewById<CustomTextView>(ViewIds.item_child_detail_staff).text = item.userName
                    val lowStr = item.position!!.lowercase(Locale.US)
                    // Rows whose position is rest, woke or sleep get font style 1. Every other
                    // position keeps the default font and takes no part in the timing.
                    if (lowStr == "rest" || lowStr == "woke" || lowStr == "sleep") {
                        if (lowStr == "sleep") temp =
                            item.timestamp!!.date else if (lowStr == "woke") {
                            if (temp != 0L) {
                                val different = item.timestamp!!.date - temp
                                val converted = viewModel.formatDuration(baseActivity, different)
                                // A period is added to the total only when formatDuration returns
                                // non-empty text, so the total and the listed periods always
                                // agree.
                                if (converted.isNotEmpty()) {
                                    sleepTime = sleepTime + converted + " | "
                                    totalDifferent += different
                                }
                            }
                            temp = 0
                        }
                        view.findViewById<CustomTextView>(ViewIds.item_child_detail_time).setFont(1)
                        view.findViewById<CustomTextView>(ViewIds.item_child_detail_action).setFont(1)
                        view.findViewById<CustomTextView>(ViewIds.item_child_detail_staff).setFont(1)
                    }
                    requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_sleep_list).addView(view)
                }
                // The total row is added only when the formatted total is non-empty. It shows just
                // the centred, bold summary text, with the time and staff fields hidden.
                val totalIf = viewModel.formatDuration(baseActivity, totalDifferent)

                if (totalIf.isNotEmpty()) {
                    sleepTime = StringBuilder(sleepTime)
                        .append(getString(R.string.total))
                        .append(": ")
                        .append(totalIf)
                        .toString()
                    val view: LinearLayout =
                        inflater.inflate(R.layout.item_child_detail, null) as LinearLayout
                    view.findViewById<CustomTextView>(ViewIds.item_child_detail_time).visibility = View.GONE
                    view.findViewById<CustomTextView>(ViewIds.item_child_detail_staff).visibility = View.GONE
                    view.findViewById<CustomTextView>(ViewIds.item_child_detail_action).text = sleepTime
                    view.findViewById<CustomTextView>(ViewIds.item_child_detail_action).setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                    view.findViewById<CustomTextView>(ViewIds.item_child_detail_action).setTypeface(null, Typeface.BOLD)
                    requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_sleep_list).addView(view)
                }
            }
        }
        if (!data.sytalioChanges.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_sytalio).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_sytalio_list).removeAllViews()
            // Each sytalio change becomes one row of time, changeBy and changeType. The timestamp
            // is asserted non-null.
            for (sytalio in data.sytalioChanges!!) {
                val view: LinearLayout =
                    inflater.inflate(R.layout.item_child_detail, null) as LinearLayout
                view.findViewById<CustomTextView>(ViewIds.item_child_detail_time).text = sytalio.timestamp!!.getDateString("hh:mm a")
                view.findViewById<CustomTextView>(ViewIds.item_child_detail_staff).text = sytalio.changeBy
                view.findViewById<CustomTextView>(ViewIds.item_child_detail_action).text = sytalio.changeType
                requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_sytalio_list).addView(view)
            }
        }
        if (!data.sunscreens.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_sunscreen).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_sunscreen_list).removeAllViews()

            // Sunscreen rows show only the applied time and the staff member, so the action field
            // is hidden.
            for (sunscreen in data.sunscreens!!) {
                val view: LinearLayout =
                    inflater.inflate(R.layout.item_child_detail, null) as LinearLayout
                view.findViewById<CustomTextView>(ViewIds.item_child_detail_time).text = sunscreen.appliedTime!!.getDateString("hh:mm a")
                view.findViewById<CustomTextView>(ViewIds.item_child_detail_staff).text = sunscreen.staff
                view.findViewById<CustomTextView>(ViewIds.item_child_detail_action).visibility = View.GONE
                requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_sunscreen_list).addView(view)
            }
        }
        if (!data.temperature.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_temperature).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_temperature_list).removeAllViews()

            for (temperature in data.temperature!!) {
                val view: LinearLayout =
                    inflater.inflate(R.layout.item_child_detail, null) as LinearLayout
                view.findViewById<CustomTextView>(ViewIds.item_child_detail_time).text = temperature.temperatureTime!!.getDateString("hh:mm a")
                view.findViewById<CustomTextView>(ViewIds.item_child_detail_staff).text = temperature.staff
                view.findViewById<CustomTextView>(ViewIds.item_child_detail_action).text = String.format(
                    "%s°%s", temperature.temperature, getString(R.string.temperature_c)
                )
                // A reading is bold when it cannot be parsed or lies outside 36 to 37.5. For
                // example "36.8" stays normal, while "38.1", "35.9" and "N/A" are bold.
                val degree = temperature.temperature?.toDoubleOrNull()
                var tf = Typeface.NORMAL
                if (degree == null || degree < 36 || degree > 37.5) {
                    tf = Typeface.BOLD
                }
                view.findViewById<CustomTextView>(ViewIds.item_child_detail_action).setTypeface(view.findViewById<CustomTextView>(ViewIds.item_child_detail_action).getTypeface(), tf)
                requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_temperature_list).addView(view)
            }
        }

        if (data.attendance != null) {
            // INVISIBLE rather than GONE keeps the add button's space in the layout while it is
            // hidden.
            var visibility = View.INVISIBLE

            // The add button appears only for today's date, an attendance with isEmptyAttendance
            // set, a stored user type that is non-empty and not "parent" in any casing, and a
            // child not marked attending.
            if (isToday && data.attendance!!.isEmptyAttendance) {
                val userType = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
                if (!userType.isNullOrEmpty() && !userType.equals("parent", true) && !data.attendance!!.isAttending
                ) {
                    visibility = View.VISIBLE
                }
            }
            requireView().findViewById<ImageView>(ViewIds.check_detail_imv_add).visibility = visibility
            requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_attendances).visibility = View.VISIBLE
            val attendance = data.attendance
            // The sign-in and sign-out rows are used when the child is attending or no sign-in
            // parent id exists. Otherwise the "did not attend" block is shown instead.
            if (attendance!!.isAttending || attendance.signInParentId.isNullOrEmpty()) {
                requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_sign_in).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_sign_out).visibility = View.VISIBLE
                val signIn: String
                // Sign-in shows "parent (hh:mm a)" only when the parent id is present, and "--"
                // otherwise. Sign-out follows the same rule using its own id.
                if (attendance.signInParentId.isNullOrEmpty()) signIn = "--" else signIn =
                    String.format(
                        Locale.US,
                        "%s (%s)",
                        attendance.signInParent,
                        attendance.signIn!!.getDateString("hh:mm a")
                    )
                requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_sign_in_value).text = signIn
                if (!attendance.signOutParentId.isNullOrEmpty()) requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_sign_out_value).text =
                    String.format(
                        Locale.US,
                        "%s (%s)",
                        attendance.signOutParent,
                        attendance.signOut!!.getDateString("hh:mm a")
                    )
                else requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_sign_out_value).text = "--"
            } else {
                // In the did-not-attend branch, signInParent supplies the name shown in
                // parentheses after the did-not-attend label. A signature image is loaded only
                // when signatureIn is non-empty.
                val title = String.format(
                    "%s (%s)", getString(R.string.did_not_attend),
                    data.attendance!!.signInParent
                )
                requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_not_attend).text = title
                requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_not_attend).visibility = View.VISIBLE
                val signImv = attendance.signatureIn
                if (!signImv.isNullOrEmpty()) {
                    UiUtils.loadImage(baseActivity, requireView().findViewById<ImageView>(ViewIds.child_detail_imv_not_attend_sign), signImv, 0, 0)
                    requireView().findViewById<ImageView>(ViewIds.child_detail_imv_not_attend_sign).visibility =
                        View.VISIBLE
                }
            }
            // Comments and handover are joined with a newline. If only the handover exists, the
            // text starts with a blank first line.
            var handover = if (!attendance.comments.isNullOrEmpty()) attendance.comments!! else ""
            if (!attendance.handover.isNullOrEmpty()) handover = handover + "\n" + attendance.handover
            if (handover.isNotEmpty()) {
                requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_title_handover).visibility = View.VISIBLE
                requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_handover).visibility = View.VISIBLE
                requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_handover).text = handover
            }
        }

        // The menu text is built as one spannable string, with a bold label and ":" before each
        // non-empty meal. The lateAfternoonTea field is shown under the late_snack label.
        if (data.menu != null) {
            val menu = data.menu
            val builder = SpannableStringBuilder()

            appendMenuItem(builder, R.string.breakfast, menu!!.breakFast)
            appendMenuItem(builder, R.string.morning_tea, menu.morningTea)
            appendMenuItem(builder, R.string.late_snack, menu.lateAfternoonTea)
            appendMenuItem(builder, R.string.lunch, menu.lunch)
            appendMenuItem(builder, R.string.afternoon_tea, menu.afternoonTea)
            appendMenuItem(builder, R.string.dinner, menu.dinner)

            if (!menu.notes.isNullOrEmpty()) {
                builder.append("\n\n")
                builder.append(menu.notes).append(":\n")
            }

            val menuDetail = builder.toString()

            // If every menu field is empty, the menu section keeps its layout visibility. The
            // picture below is still checked separately.
            if (menuDetail.isNotEmpty()) {
                requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_menu).visibility = View.VISIBLE
                requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_menu).setText(
                    builder,
                    TextView.BufferType.SPANNABLE
                )
                requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_menu).setFont(0)
            }

            val imageId = menu.picture
            // The picture is handed to MediaView.setMedia as it comes from the menu entity.
            if (!imageId.isNullOrEmpty()) {
                requireView().findViewById<MediaView>(ViewIds.child_detail_media_menu).visibility = View.VISIBLE
                requireView().findViewById<MediaView>(ViewIds.child_detail_media_menu)
                    .setMedia(baseActivity, menu.picture!!)
            }
        }
    }

    /**
     * Sends the entity through LocalBroadcastManager using the "intent_filter_child_detail"
     * action. Only receivers in this app process that registered for that action get it.
     */
    fun broadcastChildDetail(data: ChildDetailEntity?) {
        val intent = Intent("intent_filter_child_detail")
        intent.putExtra("intent_detail_entity", data)
        LocalBroadcastManager.getInstance(baseActivity).sendBroadcast(intent)
    }

    /**
     * Adds nothing for null or empty values. The "\n\n" separator goes only before entries after
     * the first, so the text neither starts nor ends with blank lines.
     */
    fun appendMenuItem(builder: SpannableStringBuilder, label: Int, value: String?) {
        if (value.isNullOrEmpty()) {
            return
        }

        if (builder.isNotEmpty()) {
            builder.append("\n\n")
        }

        // The bold font is loaded from assets on every call. If loading throws a RuntimeException,
        // the platform default bold style is used instead.
        val typeface = try {
            Typeface.createFromAsset(baseActivity.assets, "fonts/Roboto-Bold.ttf")
        } catch (e: RuntimeException) {
            Typeface.defaultFromStyle(Typeface.BOLD)
        }

        val start = builder.length
        builder.append(resources.getString(label)).append(":\n")
        // The span covers only the label and ":\n". Because it is INCLUSIVE_EXCLUSIVE, text
        // appended after it, such as the value, does not pick up the bold style.
        builder.setSpan(TypefaceStyleSpan(typeface), start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(value)
    }

    /**
     * A null result hides the UV section and clears its text. Any other result shows the section
     * with data.uv.
     */
    override fun showInfo(data: InfoEntity?) {
        if (data == null) {
            requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_uv_alert).visibility = View.GONE
            requireView().findViewById<CustomClickTextView>(ViewIds.child_detail_tv_uv_alert).text = ""
        } else {
            requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_uv_alert).visibility = View.VISIBLE
            requireView().findViewById<CustomClickTextView>(ViewIds.child_detail_tv_uv_alert).text = data.uv
        }
    }

    /**
     * Upload results are not used by this screen, so the callback does nothing.
     */
    override fun showUploadResult(isAM: Boolean, message: String, profileImv: String) {}
    /**
     * Swipe-to-refresh reloads both requests. showChildDetail stops the spinner once the stats
     * arrive.
     */
    override fun onRefresh() {
        fetchData()
    }

    companion object {
        @JvmField
        val initialPosition: Int = 0
    }
}
