/*
 * Extension properties on any Activity. Each getter calls findViewById with its layout id on every
 * read and caches nothing, so reading a property often repeats the lookup. A missing id returns
 * null, which fails the property's non-null type with a NullPointerException, and a view of
 * another class fails the cast. The toolbar property names repeat in other layouts' packages with
 * the same ids, so the caller's import decides which package's getter is used.
 */
package kotlinx.android.synthetic.main.activity_add_board_card

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.view.MediaView

// View properties of layout/activity_add_board_card.xml that Activity code used through Kotlin Android Extensions;
// each looks its view up by id (the ids keep the numbers of app.resources.ViewIds).

val Activity.toolbar_btn_left: ImageButton get() = findViewById(R.id.toolbar_btn_left)
val Activity.toolbar_btn_right: ImageButton get() = findViewById(R.id.toolbar_btn_right)
val Activity.toolbar_txt_title: TextView get() = findViewById(R.id.toolbar_txt_title)
val Activity.add_card_spn_relevance: Spinner get() = findViewById(R.id.add_card_spn_relevance)
val Activity.add_card_recycler_view: RecyclerView get() = findViewById(R.id.add_card_recycler_view)
val Activity.add_card_lb_due_date: View get() = findViewById(R.id.add_card_lb_due_date)
val Activity.add_card_edt_due_date: EditText get() = findViewById(R.id.add_card_edt_due_date)
val Activity.add_card_rl_media: View get() = findViewById(R.id.add_card_rl_media)
val Activity.add_card_lb_media: View get() = findViewById(R.id.add_card_lb_media)
val Activity.add_card_tv_media: TextView get() = findViewById(R.id.add_card_tv_media)
/**
 * MediaView here is the app's own au.com.dortelio.ui.view.MediaView.
 */
val Activity.add_card_media_view: MediaView get() = findViewById(R.id.add_card_media_view)
val Activity.add_card_tv_description: TextView get() = findViewById(R.id.add_card_tv_description)
val Activity.add_card_edt_description: EditText get() = findViewById(R.id.add_card_edt_description)
val Activity.add_card_btn_delete: View get() = findViewById(R.id.add_card_btn_delete)
val Activity.layout_bottom: View get() = findViewById(R.id.layout_bottom)
