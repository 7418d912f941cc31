/*
 * Gives View code the child views of layout/layout_message_view.xml as extension properties on any
 * View. Each read calls findViewById on the receiver, which searches the receiver and its
 * descendants, so the receiver must be the inflated message view or a view that contains it.
 * Nothing is cached, and every read repeats the search.
 */
package kotlinx.android.synthetic.main.layout_message_view.view

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import au.com.dortelio.kindalin.R

// View properties of layout/layout_message_view.xml that View code used through Kotlin Android Extensions;
// each looks its view up by id (the ids keep the numbers of app.resources.ViewIds).

val View.view_message_imv_avatar: ImageView get() = findViewById(R.id.view_message_imv_avatar)
val View.view_message_txt_username: TextView get() = findViewById(R.id.view_message_txt_username)
val View.view_message_txt_time: TextView get() = findViewById(R.id.view_message_txt_time)
/**
 * These markers, like the read marker and info button below, are typed as plain View, so callers
 * get only View members from them, such as visibility and click listeners.
 */
val View.view_message_imv_new: View get() = findViewById(R.id.view_message_imv_new)
val View.view_message_imv_pinned: View get() = findViewById(R.id.view_message_imv_pinned)
val View.view_message_imv_options: View get() = findViewById(R.id.view_message_imv_options)
val View.view_message_v_tablet: View get() = findViewById(R.id.view_message_v_tablet)
val View.view_message_v_empty: View get() = findViewById(R.id.view_message_v_empty)
val View.view_message_v_empty1: View get() = findViewById(R.id.view_message_v_empty1)
val View.view_message_ll_msg: LinearLayout get() = findViewById(R.id.view_message_ll_msg)
val View.view_message_ll_media: LinearLayout get() = findViewById(R.id.view_message_ll_media)
val View.view_message_tv_tag: TextView get() = findViewById(R.id.view_message_tv_tag)
val View.view_message_tv_likes: TextView get() = findViewById(R.id.view_message_tv_likes)
val View.view_message_tv_comment: TextView get() = findViewById(R.id.view_message_tv_comment)
val View.view_message_tv_read: View get() = findViewById(R.id.view_message_tv_read)
val View.view_message_btn_info: View get() = findViewById(R.id.view_message_btn_info)
val View.view_message_ll_comments: LinearLayout get() = findViewById(R.id.view_message_ll_comments)
/**
 * The comment field and send button carry an add_comment prefix but are looked up in the same
 * receiver's tree, so they too must sit inside it.
 */
val View.add_comment_edt_message: EditText get() = findViewById(R.id.add_comment_edt_message)
val View.add_comment_btn_send: View get() = findViewById(R.id.add_comment_btn_send)
