package kotlinx.android.synthetic.main.fragment_notifications

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.view.swipelistview.SwipeListView

// View properties of layout/fragment_notifications.xml that Fragment code used through Kotlin Android Extensions;
// each looks its view up by id (the ids keep the numbers of app.resources.ViewIds).

val Fragment.notifications_refresh_layout: SwipeRefreshLayout get() = requireView().findViewById(R.id.notifications_refresh_layout)
/**
 * Declared SwipeListView, so the view under this id must be that class.
 */
val Fragment.notifications_recycler_view: SwipeListView get() = requireView().findViewById(R.id.notifications_recycler_view)
val Fragment.notifications_btn_add: View get() = requireView().findViewById(R.id.notifications_btn_add)
/**
 * These are searched in the fragment's own view, so the toolbar ids must be in the fragment's
 * layout; a toolbar belonging to the hosting Activity is not reached.
 */
val Fragment.toolbar_btn_filter: ImageButton get() = requireView().findViewById(R.id.toolbar_btn_filter)
val Fragment.toolbar_btn_video: ImageButton get() = requireView().findViewById(R.id.toolbar_btn_video)
val Fragment.toolbar_btn_right: ImageButton get() = requireView().findViewById(R.id.toolbar_btn_right)
val Fragment.toolbar_txt_title: TextView get() = requireView().findViewById(R.id.toolbar_txt_title)
