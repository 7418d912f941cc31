package kotlinx.android.synthetic.main.item_message_comment.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import au.com.dortelio.kindalin.R
import com.chauthai.swipereveallayout.SwipeRevealLayout

// View properties of layout/item_message_comment.xml that View code used through Kotlin Android Extensions;
// each looks its view up by id (the ids keep the numbers of app.resources.ViewIds).

val View.item_message_swipe_layout: SwipeRevealLayout get() = findViewById(R.id.item_message_swipe_layout)
/**
 * Call these on the inflated row: only its subtree is searched. A holder that reads them on every
 * bind repeats the search each time.
 */
val View.item_message_comment_imv_avatar: ImageView get() = findViewById(R.id.item_message_comment_imv_avatar)
val View.item_message_comment_txt_username: TextView get() = findViewById(R.id.item_message_comment_txt_username)
val View.item_message_comment_txt_time: TextView get() = findViewById(R.id.item_message_comment_txt_time)
val View.item_message_comment_txt_msg: TextView get() = findViewById(R.id.item_message_comment_txt_msg)
val View.item_message_comment_btn_delete: View get() = findViewById(R.id.item_message_comment_btn_delete)
