package kotlinx.android.synthetic.main.activity_related_posts

import android.app.Activity
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import au.com.dortelio.kindalin.R

// View properties of layout/activity_related_posts.xml that Activity code used through Kotlin Android Extensions;
// each looks its view up by id (the ids keep the numbers of app.resources.ViewIds).

val Activity.toolbar_btn_left: ImageButton get() = findViewById(R.id.toolbar_btn_left)
val Activity.toolbar_btn_right: ImageButton get() = findViewById(R.id.toolbar_btn_right)
val Activity.toolbar_txt_title: TextView get() = findViewById(R.id.toolbar_txt_title)
/**
 * Typed RecyclerView to reach its adapter and layout manager without a cast; like the rest, it is
 * looked up again on every read.
 */
val Activity.related_posts_recycler_view: RecyclerView get() = findViewById(R.id.related_posts_recycler_view)
