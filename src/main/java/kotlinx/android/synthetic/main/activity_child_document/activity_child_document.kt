package kotlinx.android.synthetic.main.activity_child_document

import android.app.Activity
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.dortelio.kindalin.R

// View properties of layout/activity_child_document.xml that Activity code used through Kotlin Android Extensions;
// each looks its view up by id (the ids keep the numbers of app.resources.ViewIds).

val Activity.toolbar_btn_left: ImageButton get() = findViewById(R.id.toolbar_btn_left)
val Activity.toolbar_btn_right: ImageButton get() = findViewById(R.id.toolbar_btn_right)
val Activity.toolbar_txt_title: TextView get() = findViewById(R.id.toolbar_txt_title)
val Activity.child_document_recycler_view: RecyclerView get() = findViewById(R.id.child_document_recycler_view)
val Activity.child_document_refresh_layout: SwipeRefreshLayout get() = findViewById(R.id.child_document_refresh_layout)
val Activity.child_document_tv_empty: TextView get() = findViewById(R.id.child_document_tv_empty)
