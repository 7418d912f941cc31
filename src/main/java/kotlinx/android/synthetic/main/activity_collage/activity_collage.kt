package kotlinx.android.synthetic.main.activity_collage

import android.app.Activity
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.dortelio.kindalin.R

// View properties of layout/activity_collage.xml that Activity code used through Kotlin Android Extensions;
// each looks its view up by id (the ids keep the numbers of app.resources.ViewIds).

val Activity.toolbar_btn_left: ImageButton get() = findViewById(R.id.toolbar_btn_left)
val Activity.toolbar_btn_right: ImageButton get() = findViewById(R.id.toolbar_btn_right)
val Activity.toolbar_txt_title: TextView get() = findViewById(R.id.toolbar_txt_title)
val Activity.collage_refresh_layout: SwipeRefreshLayout get() = findViewById(R.id.collage_refresh_layout)
val Activity.collage_recycler_view: RecyclerView get() = findViewById(R.id.collage_recycler_view)
val Activity.child_collage_btn_save: View get() = findViewById(R.id.child_collage_btn_save)
