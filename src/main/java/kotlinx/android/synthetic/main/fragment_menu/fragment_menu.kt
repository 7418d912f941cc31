/*
 * Gives Fragment code the views of layout/fragment_menu.xml as extension properties. Each getter
 * calls requireView() for the fragment's root and runs findViewById on it, so every read searches
 * the tree again and nothing is kept between reads.
 */
package kotlinx.android.synthetic.main.fragment_menu

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.view.searchview.SearchView

// View properties of layout/fragment_menu.xml that Fragment code used through Kotlin Android Extensions;
// each looks its view up by id (the ids keep the numbers of app.resources.ViewIds).

val Fragment.menu_refresh_layout: SwipeRefreshLayout get() = requireView().findViewById(R.id.menu_refresh_layout)
/**
 * requireView() throws IllegalStateException when the fragment has no view (before onCreateView
 * returns or after onDestroyView), so these properties can be read only while the fragment's view
 * exists.
 */
val Fragment.menu_recycler_view: RecyclerView get() = requireView().findViewById(R.id.menu_recycler_view)
val Fragment.menu_btn_collapse: View get() = requireView().findViewById(R.id.menu_btn_collapse)
val Fragment.menu_tv_parent_name: TextView get() = requireView().findViewById(R.id.menu_tv_parent_name)
val Fragment.menu_v_top_staff: View get() = requireView().findViewById(R.id.menu_v_top_staff)
val Fragment.menu_search_view: SearchView get() = requireView().findViewById(R.id.menu_search_view)
val Fragment.menu_stats_tv_child: TextView get() = requireView().findViewById(R.id.menu_stats_tv_child)
val Fragment.menu_stats_tv_staff: TextView get() = requireView().findViewById(R.id.menu_stats_tv_staff)
val Fragment.menu_stats_tv_staff_req: TextView get() = requireView().findViewById(R.id.menu_stats_tv_staff_req)
val Fragment.menu_stats_lb_across_the_service: TextView get() = requireView().findViewById(R.id.menu_stats_lb_across_the_service)
