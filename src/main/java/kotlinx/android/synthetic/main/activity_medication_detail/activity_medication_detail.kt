package kotlinx.android.synthetic.main.activity_medication_detail

import android.app.Activity
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.view.DisablePagingViewPager
import me.relex.circleindicator.CircleIndicator

// View properties of layout/activity_medication_detail.xml that Activity code used through Kotlin Android Extensions;
// each looks its view up by id (the ids keep the numbers of app.resources.ViewIds).

val Activity.toolbar_btn_left: ImageButton get() = findViewById(R.id.toolbar_btn_left)
val Activity.toolbar_btn_right: ImageButton get() = findViewById(R.id.toolbar_btn_right)
val Activity.toolbar_txt_title: TextView get() = findViewById(R.id.toolbar_txt_title)
val Activity.toolbar_tv_portfolio: View get() = findViewById(R.id.toolbar_tv_portfolio)
/**
 * Declared DisablePagingViewPager, so the layout must use that class; a plain ViewPager under this
 * id throws ClassCastException on first read.
 */
val Activity.medication_detail_viewpager: DisablePagingViewPager get() = findViewById(R.id.medication_detail_viewpager)
val Activity.medication_detail_imv_left: View get() = findViewById(R.id.medication_detail_imv_left)
val Activity.medication_detail_imv_right: View get() = findViewById(R.id.medication_detail_imv_right)
/**
 * This id has no screen prefix. If several views share it, findViewById returns the first one in
 * the tree.
 */
val Activity.view_pager_indicator: CircleIndicator get() = findViewById(R.id.view_pager_indicator)
val Activity.medication_detail_tv_empty: TextView get() = findViewById(R.id.medication_detail_tv_empty)
