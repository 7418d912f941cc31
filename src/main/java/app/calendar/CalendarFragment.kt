/*
 * Calendar screen with a month view, an event list below it and two toolbar actions. initViews
 * attaches the fragment to its presenter and sets up the list. It wires the add button and the
 * month-change listener, then loads events for the calendar's current month and year. It also
 * enqueues a request for the event PDF, handled by CalendarPdfCallback. showCalendarEvents and
 * showPdf apply the results to the screen. selectedYear decides whether a month change triggers a
 * new load or only a redraw, and events keeps the last non-empty list so it can be shown again
 * after permissions are granted.
 */
package app.calendar

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import app.auth.AppPrefs
import app.auth.Navigator
import app.mvvm.ui.BaseFragment2
import app.common.recycler.ItemActionListener
import app.network.DataApiClient
import app.resources.ViewIds
import app.text.util.TextHelper
import au.com.dortelio.entity.CalendarEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.eventdetail.EventDetailActivity
import au.com.dortelio.ui.main.MainActivity
import au.com.dortelio.ui.view.CalendarView
import au.com.dortelio.ui.view.CustomTextView

class CalendarFragment : BaseFragment2<CalendarFragmentView, CalendarPresenter>(), CalendarFragmentView, ItemActionListener, CalendarView.OnDateChangeListener {
    /**
     * Assigned only when a non-empty list arrives. An empty result leaves the previous list in
     * place.
     */
    @JvmField var events: List<CalendarEntity>? = null
    /**
     * Year of the most recent load. onMonthChanged compares against it to skip reloading within
     * the same year.
     */
    private var selectedYear: Int = 0

    public override fun getPresenterClass(): Class<CalendarPresenter> {
        return CalendarPresenter::class.java
    }

    public override fun initViews() {
        // Registers this fragment with the presenter before any load below is started.
        attachView(this)

        val activity = getBaseActivity()

        // Looked up as nullable, and list setup is skipped if the layout has no recycler view.
        val recyclerView: RecyclerView? = requireView().findViewById(ViewIds.calendar_recycler_view)
        val layoutManager = TextHelper.newLayoutManager(activity, "ctx", activity, 1, false)
        if (recyclerView != null) {
            TextHelper.setupRecyclerView(recyclerView, true, layoutManager, activity, R.drawable.divider_line)
        }

        requireView().findViewById<ImageButton>(ViewIds.toolbar_btn_filter).setOnClickListener(AddToCalendarClickListener(this))
        requireView().findViewById<CalendarView>(ViewIds.calendar_calendar_view).setOnDateChangeListener(this)

        // Month and year are both read from the calendar view, so the first load matches whatever
        // it shows on start.
        selectedYear = requireView().findViewById<CalendarView>(ViewIds.calendar_calendar_view).year
        viewModel.loadCalendarEvents(getBaseActivity(), requireView().findViewById<CalendarView>(ViewIds.calendar_calendar_view).month, selectedYear)

        val presenter = viewModel
        val dataService = DataApiClient().dataApi
        val session2 = AppPrefs.preferences
        // Each missing preference, or missing preferences altogether, becomes an empty string, and
        // the request is still sent with it.
        val centreId: String = session2?.getString("pref_centre_id", "") ?: ""
        val session3 = AppPrefs.preferences
        val userId: String = session3?.getString("pref_user_id", "") ?: ""
        val session4 = AppPrefs.preferences
        val token: String = session4?.getString("pref_user_tkn", "") ?: ""
        // The call is enqueued, so initViews returns before the PDF result is known.
        val call = dataService.getEventPdfs(centreId, userId, token)
        call.enqueue(
                CalendarPdfCallback(
                        presenter
                )
        )
    }

    companion object {
        private const val DEFAULT_INDEX: Int = 0
    }

    /**
     * An empty result array does nothing. Any non-zero result (0 is PERMISSION_GRANTED) returns
     * early, so [0, -1] stops at the second entry. Only an all-granted result redisplays the
     * stored events for the calendar's month.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (grantResults.size != 0) {
            for (result in grantResults) {
                if (result != 0) {
                    return
                }
            }
            viewModel.displayEvents(getBaseActivity(), events, requireView().findViewById<CalendarView>(ViewIds.calendar_calendar_view).month)
        }
    }

    override fun openTeldaDex() {
        // The URL comes from the tag set in showPdf. The button stays hidden until then, and a
        // missing tag would make this cast throw.
        val url: String = requireView().findViewById<ImageButton>(ViewIds.toolbar_btn_right).tag as String
        val navigator = Navigator
        val context: Context = getBaseActivity()
        val session = AppPrefs.preferences
        val centreName: String = session?.getString("pref_centre_name", "") ?: ""
        navigator.openUrlInCustomTab(getBaseActivity(), url)
    }

    override fun setToolbarListeners() {
        super.setToolbarListeners()

        requireView().findViewById<CustomTextView>(ViewIds.toolbar_txt_title).setText(R.string.title_calendar)
        // Hidden by default and shown only once showPdf supplies a URL.
        requireView().findViewById<ImageButton>(ViewIds.toolbar_btn_right).visibility = View.GONE
        requireView().findViewById<ImageButton>(ViewIds.toolbar_btn_right).setImageResource(R.drawable.ic_action_pdf)
        requireView().findViewById<ImageButton>(ViewIds.toolbar_btn_filter).setImageResource(R.drawable.ic_event_add)
    }

    public override fun getLayoutId(): Int {
        return R.layout.fragment_calendar
    }

    public override fun showPdf(url: String) {
        requireView().findViewById<ImageButton>(ViewIds.toolbar_btn_right).visibility = View.VISIBLE
        // Stored on the button itself so openTeldaDex can read it back on tap.
        requireView().findViewById<ImageButton>(ViewIds.toolbar_btn_right).tag = url
    }

    /**
     * Moving from March to April in the same year only redraws the calendar. Moving from December
     * to January changes the year and reloads events for the new month and year.
     */
    public override fun onMonthChanged(month: Int, year: Int) {
        if (year != selectedYear) {
            selectedYear = year
            viewModel.loadCalendarEvents(getBaseActivity(), month, year)
        } else {
            requireView().findViewById<CalendarView>(ViewIds.calendar_calendar_view).refreshCalendar()
        }
    }

    public override fun showCalendarEvents(t: List<CalendarEntity>?) {
        (getBaseActivity() as MainActivity).initialized = true

        // The list goes to the calendar view even when it is null or empty, then the calendar is
        // redrawn.
        requireView().findViewById<CalendarView>(ViewIds.calendar_calendar_view).events = t
        requireView().findViewById<CalendarView>(ViewIds.calendar_calendar_view).refreshCalendar()

        // With no events, the label, the list and the add button are all hidden.
        if (t == null || t.isEmpty()) {
            requireView().findViewById<CustomTextView>(ViewIds.calendar_tv_events).visibility = View.GONE

            val recyclerView: RecyclerView? = requireView().findViewById(ViewIds.calendar_recycler_view)
            if (recyclerView != null) {
                recyclerView.visibility = View.GONE
            }

            requireView().findViewById<ImageButton>(ViewIds.toolbar_btn_filter).visibility = View.GONE
        } else {
            events = t
            requireView().findViewById<CustomTextView>(ViewIds.calendar_tv_events).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(ViewIds.calendar_recycler_view).visibility = View.VISIBLE
            requireView().findViewById<ImageButton>(ViewIds.toolbar_btn_filter).visibility = View.VISIBLE

            // A new adapter is built for each non-empty result instead of updating the existing
            // one.
            val adapter = CalendarEventAdapter(getBaseActivity(), this, t)
            requireView().findViewById<RecyclerView>(ViewIds.calendar_recycler_view).setAdapter(adapter)
        }
    }

    override fun onItemAction(item: Any?, view: View, position: Int) {
        val context: Context = getBaseActivity()
        // Items come from CalendarEventAdapter, so the cast expects a CalendarEntity. Its id may
        // be null and is passed to the detail screen as is.
        val event_id: String? = (item as CalendarEntity).id
        val intent = Intent(context, EventDetailActivity::class.java)
        intent.putExtra("intent_event_details", event_id)
        context.startActivity(intent)
    }
}
