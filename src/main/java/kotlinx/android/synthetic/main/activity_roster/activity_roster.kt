package kotlinx.android.synthetic.main.activity_roster

import android.app.Activity
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import au.com.dortelio.kindalin.R
import com.google.android.material.tabs.TabLayout

// View properties of layout/activity_roster.xml that Activity code used through Kotlin Android Extensions;
// each looks its view up by id (the ids keep the numbers of app.resources.ViewIds).

val Activity.toolbar_btn_left: ImageButton get() = findViewById(R.id.toolbar_btn_left)
val Activity.toolbar_btn_right: ImageButton get() = findViewById(R.id.toolbar_btn_right)
/**
 * toolbar_btn_filter also exists with a Fragment receiver in fragment_notifications; the receiver
 * type decides which one a call resolves to.
 */
val Activity.toolbar_btn_filter: ImageButton get() = findViewById(R.id.toolbar_btn_filter)
val Activity.toolbar_txt_title: TextView get() = findViewById(R.id.toolbar_txt_title)
val Activity.roster_tab: TabLayout get() = findViewById(R.id.roster_tab)
val Activity.roster_viewpager: ViewPager get() = findViewById(R.id.roster_viewpager)
/**
 * Typed View, so only View members such as visibility and click listeners are reachable without a
 * cast.
 */
val Activity.roster_imv_left: View get() = findViewById(R.id.roster_imv_left)
val Activity.roster_imv_right: View get() = findViewById(R.id.roster_imv_right)
val Activity.roster_fab_add_diary: View get() = findViewById(R.id.roster_fab_add_diary)
val Activity.roster_tv_total: TextView get() = findViewById(R.id.roster_tv_total)
