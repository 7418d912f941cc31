package kotlinx.android.synthetic.main.activity_upcoming_days

import android.app.Activity
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.view.CalendarView
import au.com.dortelio.ui.view.swipelistview.SwipeListView

// View properties of layout/activity_upcoming_days.xml that Activity code used through Kotlin Android Extensions;
// each looks its view up by id (the ids keep the numbers of app.resources.ViewIds).

val Activity.toolbar_btn_left: ImageButton get() = findViewById(R.id.toolbar_btn_left)
val Activity.toolbar_btn_right: ImageButton get() = findViewById(R.id.toolbar_btn_right)
val Activity.toolbar_txt_title: TextView get() = findViewById(R.id.toolbar_txt_title)
val Activity.upcoming_days_refresh_layout: SwipeRefreshLayout get() = findViewById(R.id.upcoming_days_refresh_layout)
/**
 * Declared SwipeListView, so the view under this id must be that class, or reading it throws
 * ClassCastException.
 */
val Activity.upcoming_days_recycler_view: SwipeListView get() = findViewById(R.id.upcoming_days_recycler_view)
val Activity.upcoming_days_spn_filter: Spinner get() = findViewById(R.id.upcoming_days_spn_filter)
/**
 * This is the app's own CalendarView from au.com.dortelio.ui.view, not
 * android.widget.CalendarView.
 */
val Activity.upcoming_days_calendar_view: CalendarView get() = findViewById(R.id.upcoming_days_calendar_view)
