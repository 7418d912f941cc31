/*
 * Displays one message post as a card: it binds a MediaEntity to its author line, post text with
 * clickable links, attached media, tagged staff, likes, read state, pin marker and comment list.
 * The host must call setMedia first, since it fills the lateinit fields that every click handler
 * and callback reads. User actions go to presenter, a MessageSender, and results come back through
 * the shared callback object. Those handlers update the entity in place and redraw only the
 * affected parts. The liked flag and mediaUrl are kept between calls, so updateLikes and
 * onItemAction can use what setMedia computed.
 */
package au.com.dortelio.ui.view.messageview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.CommentEntity
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.preview.PreviewActivity
import au.com.dortelio.ui.view.HomeColorView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import au.com.dortelio.ui.view.pagermediaview.PagerMediaView
import au.com.dortelio.ui.view.thumbmediaview.ThumbMediaView
import app.mvvm.BaseView
import au.com.dortelio.reflection.staff.StaffAdapter
import app.gallery2.MediaItemClickListener
import app.message.CommentDeleteClickListener
import app.message.DismissDialogListener
import app.message.HomeColorListener
import app.message.LinkSpan
import app.message.MediaTextWatcher
import app.message.MessageEditCallback
import app.message.MessageOptionsMenuListener
import app.message.MessageSender
import app.message.ResultCallback
import app.message.AddCommentClickListener
import app.auth.AppPrefs
import app.auth.Navigator
import app.auth.PreferenceReader
import app.auth.UiUtils
import app.text.util.TextHelper
import kotlinx.android.synthetic.main.dialog_reflection_staffs.view.*
import kotlinx.android.synthetic.main.item_message_comment.view.*
import kotlinx.android.synthetic.main.layout_message_view.view.*
import java.util.ArrayList
import java.util.Date
import java.util.regex.Pattern

class MessageView(
    context: Context,
    attributeSet: AttributeSet?
) : RelativeLayout(context, attributeSet), View.OnClickListener,
    MediaItemClickListener {

    /**
     * Assigned only in setMedia; reading any of these lateinit fields before that throws.
     */
    lateinit var media: MediaEntity
    /**
     * Comma-separated list built in setMedia: the YouTube links found in the post come first, then
     * media.mediaUrl. onItemAction indexes into it by position.
     */
    lateinit var mediaUrl: String
    lateinit var activity: BaseActivity
    /**
     * This is the same object as activity, cast to BaseView in setMedia, so the activity passed
     * there must implement BaseView.
     */
    lateinit var view: BaseView
    lateinit var messageCallback: MessageEditCallback
    @JvmField val presenter = MessageSender()
    /**
     * Whether the current user has liked the post. It is set from media.messageLikes in setMedia
     * and flipped in onProgress, and it only selects the like icon in updateLikes.
     */
    private var liked = false

    companion object {
        /**
         * Zero. It is shown as the comment count when there are no comments, and likes at or below
         * it hide the like count.
         */
        const val NO_VALUE = 0
    }

    /**
     * A single result handler, passed to every presenter call made from this view.
     */
    @JvmField val callback = object : ResultCallback {
        override fun onPinned(pinned: Boolean) {
            messageCallback.onResult(pinned)
        }

        // Each reported value is taken as the new like count, and liked is flipped before
        // redrawing, so two reports in a row return to the original icon.
        override fun onProgress(value: Int) {
            liked = !liked
            updateLikes(value)
        }

        override fun onDeleted(deleted: Boolean) {

        }

        // On success a toast is shown and messageCallback.onDismiss lets the host drop the card.
        // On failure only the progress dialog closes.
        override fun onSent(isSucceed: Boolean) {
            activity.dismissProgressDialog()
            if (isSucceed) {
                activity.showToast(R.string.message_deleted)
                messageCallback.onDismiss()
            }
        }

        // On success the new comment is added locally instead of being reloaded. It is built from
        // the current user's name and id, the text still in the input box and the current time.
        override fun onCommented(isSucceed: Boolean) {
            view.dismissProgressDialog()
            if (isSucceed) {
                activity.currentFocus?.let {
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(it.windowToken, 0)
                }
                val comment = CommentEntity()
                val dateAdded = BaseEntity().DateEntity(Date().time)
                comment.also {
                    it.staff = PreferenceReader.getFullName()
                    it.staffId = PreferenceReader.getUserId()
                    // This must be read before the box is cleared further down; swapping those
                    // steps would store an empty comment.
                    it.comment = add_comment_edt_message.text.toString()
                    it.dateAdded = dateAdded
                }
                if (null == media.messageComments) {
                    media.messageComments = ArrayList()
                }
                // setMedia refills the input box from media.data, so clearing it here keeps the
                // sent text from coming back when the card is bound again.
                media.data = ""
                media.messageComments!!.add(comment)
                add_comment_edt_message.setText("")
                // Rebuilds the list so the new row and the raised count appear.
                refreshComments()
            }
        }

        // After a successful confirmation the new badge is removed and the read button hidden.
        // INVISIBLE keeps the button's space, so the row layout does not shift.
        override fun onReadConfirmed(isSucceed: Boolean) {
            when {
                isSucceed -> {
                    view_message_imv_new.visibility = View.GONE
                    view_message_tv_read.visibility = View.INVISIBLE
                }
                else -> activity.showToast(R.string.booking_error)
            }
        }
    }

    init {
        inflate(context, R.layout.layout_message_view, this)
        // layout_tablet is inflated only to test whether it holds a view with id layout_tablet;
        // when it does, the tablet marker in this card is shown.
        val tablet = LayoutInflater.from(context).inflate(R.layout.layout_tablet, null)
            .findViewById<View>(R.id.layout_tablet)
        if (null != tablet) view_message_v_tablet.visibility = View.VISIBLE
    }

    /**
     * Removes and recreates every comment row from media.messageComments on each call, so it can
     * be called again after any change to the list. It also sets the count label: for example,
     * three comments show "3" and none show "0".
     */
    fun refreshComments() {
        view_message_ll_comments.removeAllViews()
        val inflater = LayoutInflater.from(activity)
        if (media.messageComments.isNullOrEmpty()) {
            view_message_tv_comment.text = NO_VALUE.toString()
        } else {
            view_message_tv_comment.text = media.messageComments!!.size.toString()
            for (i in media.messageComments!!.indices) {
                val comment = media.messageComments!![i]
                val view = inflater.inflate(
                    R.layout.item_message_comment,
                    view_message_ll_comments, false
                )
                view.item_message_comment_txt_msg.text = comment.comment
                view.item_message_comment_txt_username.text = comment.staff
                // dateAdded must be set on every comment, since the !! throws otherwise.
                view.item_message_comment_txt_time.text = comment.dateAdded!!.getTimeAgo(activity)
                // Only admins and the comment's author may swipe to delete
                view.item_message_swipe_layout.setLockDrag(
                    when {
                        (AppPrefs.preferences?.getString("pref_staff_type", "") ?: "") != "admin" ->
                            (AppPrefs.preferences?.getString("pref_user_id", "") ?: "") != comment.staffId
                        else -> false
                    }
                )
                // Drag is locked when the stored staff type is not exactly "admin" and the stored
                // user id differs from comment.staffId. Missing preferences read as empty strings.
                view.item_message_comment_btn_delete.setOnClickListener(
                    CommentDeleteClickListener(this@MessageView, comment, view)
                )
                // The avatar is loaded by the comment author's staff id.
                UiUtils.loadProcessedImage(
                    activity,
                    view.item_message_comment_imv_avatar, comment.staffId,
                    "staff", false
                )
                view_message_ll_comments.addView(view)
            }
        }
    }

    /**
     * Sends the like request for media.id, with callback as the receiver of the result. Both the
     * likes label and a double tap on media call it.
     */
    fun likeMessage() {
        val id = media.id
        presenter.likeMessage(id, callback)
    }

    /*
    *
    * Dialog
    *
    * */
    @SuppressLint("InflateParams")
    fun showUserListDialog(
        title: String, data: ArrayList<UserEntity>
    ) {
        // Lists the given users in a dialog that cannot be cancelled. The layout's own OK and
        // Cancel buttons are hidden, so the builder's positive button, handled by
        // DismissDialogListener, is the way to close it.
        val builder = AlertDialog.Builder(activity)
        val inflater = LayoutInflater.from(activity)
        @SuppressLint("InflateParams")
        val view = inflater.inflate(R.layout.dialog_reflection_staffs, null)
        builder.setTitle(title)
        builder.setCancelable(false)
        builder.setView(view)
        view.dialog_reflection_staffs_btn_cancel.visibility = View.GONE
        view.dialog_reflection_staffs_btn_ok.visibility = View.GONE
        val rv = view.findViewById<RecyclerView>(R.id.dialog_rv_reflection_staffs)
        val layoutManager = LinearLayoutManagerWrapper(activity, RecyclerView.VERTICAL, false)
        if (null != rv) {
            TextHelper.setupRecyclerView(
                rv, true, layoutManager, activity,
                R.drawable.divider_line_primary
            )
        }
        rv.adapter = StaffAdapter(activity, data, false)
        builder.setPositiveButton(
            activity.getText(R.string.ok),
            DismissDialogListener.instance
        )
        builder.create().show()
    }

    /**
     * Dispatches clicks from the labels and buttons wired at the end of setMedia. The first
     * matching id wins, and any other view is ignored.
     */
    override fun onClick(v: View?) {
        when {
            v?.id == R.id.view_message_tv_likes -> likeMessage()
            v?.id == R.id.view_message_tv_comment -> {
                // Toggles the comment list with a fade. isSelected records that the list is
                // collapsed, and setMedia reads it on the next bind to restore the same state.
                var animator: ViewPropertyAnimator? = null
                var listener: AnimatorListenerAdapter? = null
                if (view_message_ll_comments.visibility == View.VISIBLE) {
                    media.isSelected = true
                    // Fading out only changes alpha, so the list is set to GONE in onAnimationEnd
                    // once it is fully transparent.
                    animator = view_message_ll_comments.animate().alpha(0.0f)
                    listener = object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            view_message_ll_comments.visibility = View.GONE
                        }
                    }
                } else {
                    media.isSelected = false
                    view_message_ll_comments.visibility = View.VISIBLE
                    // The list is made visible at alpha 0 first, so the fade-in starts from
                    // transparent rather than jumping to opaque.
                    view_message_ll_comments.alpha = 0.0f
                    animator = view_message_ll_comments.animate().alpha(1.0f)
                }
                // animate() hands back the view's same animator each time, so passing null on
                // fade-in removes a GONE listener left by an earlier fade-out.
                animator?.setListener(listener)
            }
            v?.id == R.id.view_message_tv_tag -> {
                // Pairs staffIds with staffNames by index, so staffNames must be at least as long
                // as staffIds. If either is null, the dialog opens with an empty list.
                val staffs = ArrayList<UserEntity>()
                if (null != media.staffIds && null != media.staffNames) {
                    for ((index, str) in media.staffIds!!.withIndex()) {
                        val staff = UserEntity()
                        staff.id = str
                        staff.name = media.staffNames!![index]
                        staffs.add(staff)
                    }
                }
                showUserListDialog(activity.getString(R.string.tagged), staffs)
            }
            v?.id == R.id.view_message_btn_info -> {
                val staffs = ArrayList<UserEntity>()
                // With no likes, nothing is shown. Otherwise each like becomes a UserEntity
                // holding its staff id and name.
                if (null == media.messageLikes || media.messageLikes.isNullOrEmpty()) {
                    return
                }
                for (messageLike in media.messageLikes!!) {
                    val staff = UserEntity()
                    staff.id = messageLike.staffId
                    staff.name = messageLike.staff
                    staffs.add(staff)
                }
                showUserListDialog(activity.getString(R.string.title_likes), staffs)
            }
            v?.id == R.id.view_message_tv_read -> {
                // media.id must be non-null here; the outcome is handled in
                // callback.onReadConfirmed.
                presenter.confirmRead(media.id!!, callback)
            }
            v?.id == R.id.view_message_imv_options -> {
                // Admins, compared ignoring case, get edit, delete and, for unpinned messages,
                // pin. The author gets edit and delete. The chosen item goes to
                // MessageOptionsMenuListener.
                val popupMenu = PopupMenu(activity, v, Gravity.BOTTOM)
                popupMenu.setOnMenuItemClickListener(
                    MessageOptionsMenuListener(this@MessageView)
                )
                popupMenu.inflate(R.menu.view_message_options)
                if ((AppPrefs.preferences?.getString("pref_staff_type", "") ?: "").equals(
                        "admin",
                        ignoreCase = true
                    )
                ) {
                    if (!media.isPinned)
                        popupMenu.menu.findItem(R.id.view_message_option_pin).setVisible(true)
                    popupMenu.menu.findItem(R.id.view_message_option_edit).setVisible(true)
                    popupMenu.menu.findItem(R.id.view_message_option_delete).setVisible(true)
                } else {
                    if (media.userId == (AppPrefs.preferences?.getString("pref_user_id", "") ?: "")) {
                        popupMenu.menu.findItem(R.id.view_message_option_edit)
                            .setVisible(true)
                        popupMenu.menu.findItem(R.id.view_message_option_delete)
                            .setVisible(true)
                    }
                }
                popupMenu.show()
            }
        }
    }

    /**
     * Binds the card to mediaEntity and must run before any other member is used. Every section is
     * reset on each call, so the same view can be rebound to another entity.
     */
    fun setMedia(
        act: BaseActivity, mediaEntity: MediaEntity,
        messageCallback: MessageEditCallback
    ) {
        this.activity = act
        this.view = act as BaseView
        this.media = mediaEntity
        this.messageCallback = messageCallback
        val pattern = "(?:http(?:s)?://)?(?:www\\.|m\\.)?" +
                "(?:youtu\\.be/|youtube\\.com/(?:(?:watch)?\\?(?:.*&)?v(?:i)?=" +
                "|(?:embed|v|vi|user)/))([a-zA-Z0-9\\-_])+"
        // Collect the YouTube links found in the post, separated by commas
        val mediaUrlBuilder = StringBuilder()
        val post = media.post
        if (!post.isNullOrEmpty()) {
            val matcher = Pattern.compile(pattern).matcher(post)
            var separator = ""
            while (matcher.find()) {
                mediaUrlBuilder.append(separator).append(matcher.group().trim())
                separator = ","
            }
        }
        mediaUrl = mediaUrlBuilder.toString()
        mediaUrl = when {
            mediaUrl.isNotEmpty() && !media.mediaUrl.isNullOrEmpty() -> {
                "$mediaUrl,${media.mediaUrl}"
            }
            else -> "$mediaUrl${media.mediaUrl ?: ""}"
        }
        /*
        * Media
        *
        * */
        when {
            mediaUrl.isNotEmpty() -> {
                view_message_ll_media.visibility = View.VISIBLE
                val mediaView: View
                when {
                    // The media child is created only when the container is empty, chosen by the
                    // pref_setting_timeline_type preference: true or missing gives ThumbMediaView,
                    // and false gives PagerMediaView. Later binds reuse the existing child, so a
                    // changed preference only affects cards that have none yet.
                    view_message_ll_media.childCount == 0 -> {
                        val viewType = AppPrefs.preferences?.getBoolean(
                            "pref_setting_timeline_type",
                            true
                        ) ?: true
                        mediaView = when {
                            viewType -> ThumbMediaView(activity, null)
                            else -> PagerMediaView(activity, null)
                        }
                        view_message_ll_media.addView(mediaView)
                    }
                    else -> mediaView = view_message_ll_media.getChildAt(0)
                }
                // Either media view receives the full comma list and this view as the listener for
                // onItemAction and onItemDoubleTap.
                when (mediaView) {
                    is ThumbMediaView -> mediaView.setMedia(mediaUrl, this)
                    is PagerMediaView -> mediaView.setMedia(mediaUrl, this)
                }
            }
            else -> view_message_ll_media.visibility = View.GONE
        }
        /*
        * Tagged staff counter
        *
        * */
        when {
            // The tag counter shows the number of staffIds, and only when both ids and names are
            // present; otherwise a spacer takes its place.
            media.staffIds.isNullOrEmpty() ||
                    media.staffNames.isNullOrEmpty() -> {
                view_message_v_empty.visibility = View.VISIBLE
                view_message_tv_tag.visibility = View.GONE
            }
            else -> {
                view_message_v_empty.visibility = View.GONE
                view_message_tv_tag.visibility = View.VISIBLE
                view_message_tv_tag.text = media.staffIds!!.size.toString()
            }
        }
        /*
        *
        * Likes
        *
        * */
        val currentUser = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
        // liked is true when any entry in messageLikes carries the current user's id; updateLikes
        // then picks the icon from it.
        when {
            media.messageLikes != null && media.messageLikes!!.isNotEmpty() &&
                    media.messageLikes!!.any {
                        it.staffId == currentUser
                    } -> liked = true
            else -> liked = false
        }
        updateLikes(media.likes)
        /*
        * Author and time
        *
        * */
        view_message_txt_username.text = media.username
        // dateAdded must be non-null here.
        view_message_txt_time.text = media.dateAdded!!.getTimeAgo(activity)
        UiUtils.loadProcessedImage(
            context,
            view_message_imv_avatar, media.userId,
            "staff", false
        )
        /*
            * Message Post
            *
            * */
        view_message_ll_msg.removeAllViews()
        // The post is shown in a TextView in which each Patterns.WEB_URL match becomes a LinkSpan.
        // BufferType.SPANNABLE is what makes the cast of text.text to Spannable valid, and
        // LinkMovementMethod makes the spans react to taps.
        if (!media.post.isNullOrEmpty()) {
            val source = media.post!!
            val text = LayoutInflater.from(context).inflate(
                R.layout.layout_item_home_post,
                null, false
            ) as TextView
            with(text) {
                movementMethod = LinkMovementMethod.getInstance()
                setText(source, TextView.BufferType.SPANNABLE)
            }
            with(text.text as Spannable) {
                val matcher = Patterns.WEB_URL.matcher(source)
                while (matcher.find()) {
                    val url = matcher.group(0)
                    if (!url.isNullOrEmpty()) {
                        setSpan(
                            LinkSpan(url, this@MessageView, activity),
                            matcher.start(), matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            text.setOnClickListener(this)
            view_message_ll_msg.addView(text)
            // The separator below the post is switched off
            if (false) {
                val viewSeparator = HomeColorView(activity, "")
                viewSeparator.setViewSet(HomeColorListener(viewSeparator))
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1)
                params.setMargins(2, 2, 2, 2)
                viewSeparator.layoutParams = params
                view_message_ll_msg.addView(viewSeparator)
            }
        }
        /*
        * Comments
        *
        * */
        view_message_ll_comments.visibility = when {
            media.isSelected -> View.GONE
            else -> View.VISIBLE
        }
        /*
        * Options
        *
        * */
        val info = AppPrefs.preferences?.getString("pref_staff_type", "") ?: ""
        // The options icon is shown to the author or to a user whose staff type is exactly
        // "admin".
        view_message_imv_options.visibility = when {
            currentUser == media.userId || info == "admin" -> View.VISIBLE
            else -> View.GONE
        }
        // The message counts as read when the current user wrote it or appears in
        // readConfirmation; a null list counts as unread.
        val flagCheck = media.userId == currentUser ||
                media.readConfirmation?.any {
                    it.staffId == currentUser
                } ?: false
        when {
            flagCheck -> {
                view_message_imv_new.visibility = View.GONE
                view_message_tv_read.visibility = View.INVISIBLE
            }
            else -> {
                view_message_imv_new.visibility = View.VISIBLE
                view_message_tv_read.visibility = View.VISIBLE
            }
        }
        view_message_imv_pinned.visibility = when {
            media.isPinned -> View.VISIBLE
            else -> View.GONE
        }
        // By this point media is set, which refreshComments needs. The input box is then refilled
        // from media.data and the send button wired.
        refreshComments()
        add_comment_edt_message.addTextChangedListener(MediaTextWatcher(this@MessageView))
        add_comment_edt_message.setText(media.data)
        add_comment_btn_send.setOnClickListener(
            AddCommentClickListener(
                this
            )
        )
        view_message_tv_tag.setOnClickListener(this)
        view_message_tv_tag.setOnClickListener(this)
        view_message_tv_read.setOnClickListener(this)
        view_message_btn_info.setOnClickListener(this)
        view_message_tv_likes.setOnClickListener(this)
        view_message_tv_comment.setOnClickListener(this)
        view_message_imv_options.setOnClickListener(this)
    }

    /**
     * A double tap on any media item likes the post, whichever item it was.
     */
    override fun onItemDoubleTap(item: Any?, view: View, position: Int) {
        likeMessage()
    }

    /**
     * position indexes the comma list in mediaUrl, so it must match the order the media view
     * received in setMedia. An item whose URL contains ".pdf" opens in a custom tab; any other
     * item opens PreviewActivity with the whole list and the position.
     */
    override fun onItemAction(item: Any?, view: View, position: Int) {
        val urls = mediaUrl.split(",")
        if (urls[position].contains(".pdf")) {
            Navigator.openUrlInCustomTab(activity, urls[position])
        } else {
            val intent = Intent(context, PreviewActivity::class.java)
            intent.putExtra("intent_preview_media", mediaUrl)
            intent.putExtra("intent_preview_is_local", false)
            intent.putExtra("intent_preview_media_post", position)
            context.startActivity(intent)
        }
    }

    /**
     * For example, 3 likes with liked true shows "3" with the filled icon and the info button. A
     * count of 0 or below clears the text, shows the plain icon and hides the info button.
     */
    fun updateLikes(likes: Int) {
        when {
            likes > NO_VALUE -> {
                view_message_tv_likes.text = String.format("%s", likes)
                view_message_tv_likes.setCompoundDrawablesWithIntrinsicBounds(
                    when {
                        liked -> R.drawable.ic_action_liked
                        else -> R.drawable.ic_action_like_border
                    }, 0, 0, 0
                )
                view_message_v_empty1.visibility = View.GONE
                view_message_btn_info.visibility = View.VISIBLE
            }
            else -> {
                view_message_v_empty1.visibility = View.VISIBLE
                view_message_btn_info.visibility = View.GONE
                view_message_tv_likes.text = ""
                view_message_tv_likes.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_action_like,
                    0, 0, 0
                )
            }
        }
    }
}
