/*
 * Shows one post with its comments and lets the user add, like and delete comments and attach
 * media to a new comment. initData reads the post id from the intent, wires the screen's listeners
 * and calls fetchPostData, which asks the view model for comments and requests the related post.
 * Results come back through the CommentView callbacks: showComments treats the first list entry as
 * the post, applies the viewer's access checks and fills the adapter, while onRelatedPostLoaded
 * sets up the right-hand button. commentCount is shared state that replies, deletions and onPause
 * all send back to the caller through returnResult.
 */
package au.com.dortelio.ui.postdetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources.ViewIds
import app.network.DataApiClient
import app.mivetra.api.AttachMediaClickListener
import app.mivetra.api.MiveTraCallback
import app.mivetra.api.CommentAdapter
import app.mivetra.api.CommentDeleteListener
import app.mivetra.api.CommentPostCallback
import app.mivetra.api.CommentPresenter
import app.mivetra.api.CommentSubmitListener
import app.mivetra.api.CommentView
import app.mivetra.api.LikeCallback
import app.mivetra.api.RefreshListener
import app.mivetra.api.ReplyClickListener
import app.mivetra.api.SendClickListener
import app.mivetra.api.TagClickListener
import app.mivetra.api.UploadResultListener
import app.availability.DividerItemDecoration
import app.common.recycler.ItemActionListener
import post.ui.actions.PostActionCallback
import app.auth.AppPrefs
import app.auth.MediaUploader
import app.auth.Navigator
import app.auth.PreferenceReader
import app.auth.UiUtils
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.CommentEntity
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.PollResultEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import au.com.dortelio.ui.view.postview.PostView
import au.com.dortelio.ui.view.swipelistview.SwipeListView
import com.google.gson.JsonObject

class PostDetailActivity :
    BaseViewModelActivity<CommentView, CommentPresenter>(),
    CommentView, ItemActionListener, PostActionCallback {

    /**
     * Stays uninitialized when the launching intent lacks the post extra, which is why postComment
     * checks ::mPostId.isInitialized before using it.
     */
    lateinit var mPostId: String
    /**
     * The post currently displayed, assigned only by showPost.
     */
    var media: MediaEntity? = null
    /**
     * Attachments for the next comment: replaced in onActivityResult, cleared on every
     * showComments, and uploaded by sendComment when not empty.
     */
    var mediaList: ArrayList<MediaEntity> = arrayListOf()

    /**
     * Number of comments after the post row is removed; decremented on comment deletion and set to
     * -1 when the post itself is deleted.
     */
    var commentCount = 0
    /**
     * Created only on a showComments call that is not from replying, so the reply path checks
     * isInitialized first.
     */
    lateinit var mAdapter: CommentAdapter
    /**
     * When true, back navigation opens the main screen instead of popping this activity.
     */
    var openedFromPush = false

    override fun getLayoutResId() = R.layout.activity_post_details

    override fun getViewModelClass() = CommentPresenter::class.java

    /**
     * Hides the right toolbar button and turns the left one into a back arrow.
     */
    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).visibility = View.INVISIBLE
        findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        //        * Attach view
        attachView(this)

        //        * Get IDs
        mPostId = intent.getStringExtra("intent_post_media") ?: return
        openedFromPush = intent.getBooleanExtra("intent_open_from_push", false)

        showProgressDialog()

        findViewById<SwipeListView>(ViewIds.details_recycler_view).setSwipeMode(1)
        findViewById<CustomEditText>(ViewIds.details_edt_message).setOnEditorActionListener(CommentSubmitListener(this))
        findViewById<SwipeRefreshLayout>(ViewIds.post_detail_refresh).setOnRefreshListener(RefreshListener(this))

        findViewById<SwipeListView>(ViewIds.details_recycler_view)?.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManagerWrapper(
                this@PostDetailActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
            addItemDecoration(DividerItemDecoration(this@PostDetailActivity, R.drawable.divider_line))
        }
        findViewById<ImageButton>(ViewIds.details_btn_send).setOnClickListener(SendClickListener(this))
        findViewById<ImageView>(ViewIds.post_detail_imv_right).setOnClickListener(ReplyClickListener(this))
        findViewById<ImageView>(ViewIds.post_detail_imv_left).setOnClickListener(TagClickListener(this))
        //        * Attach image
        findViewById<LinearLayout>(ViewIds.details_ll_media).setOnClickListener(AttachMediaClickListener(this))

        //        * Get data
        fetchPostData()
    }

    /**
     * Both arrow buttons start hidden on every load; showComments restores the left one when the
     * post has a link, and onRelatedPostLoaded restores the right one. Stored preferences fall
     * back to empty strings when the preferences object is null.
     */
    fun fetchPostData() {
        findViewById<ImageView>(ViewIds.post_detail_imv_right).visibility = View.GONE
        findViewById<ImageView>(ViewIds.post_detail_imv_left).visibility = View.GONE
        viewModel.loadComments(mPostId, false)

        DataApiClient().dataApi.getMediaRelatedPosts(
            mPostId,
            AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
            AppPrefs.preferences?.getString("pref_user_id", "") ?: "",
            AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
        )
            .enqueue(CommentPostCallback(viewModel))
    }

    /**
     * Each call resets the attachment counter to "0" and empties the message box, so a reload
     * drops any draft.
     */
    override fun showComments(commentList: MutableList<BaseEntity>?, isFromReplying: Boolean) {
        //        * Remove pictures
        mediaList.clear()

        findViewById<CustomClickTextView>(ViewIds.details_tv_pic).text = "0"

        findViewById<CustomEditText>(ViewIds.details_edt_message).setText("")

        //        * Check if the post is deleted
        if (commentList.isNullOrEmpty()) {
            showToast(R.string.post_has_been_removed)
            finish()
            return
        }

        //        * Get post data
        val media = commentList[0] as MediaEntity

        //        * If the post is no commenting, hide the area to write comment
        if (!media.isNoCommenting) {
            val commentingConfig = AppPrefs.preferences?.getBoolean("PREF_CONFIG_COMMENTING", true) ?: true
            findViewById<LinearLayout>(ViewIds.details_ll_input).visibility =
                if (commentingConfig) View.VISIBLE else View.GONE
        } else {
            findViewById<LinearLayout>(ViewIds.details_ll_input).visibility = View.GONE
        }
        val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
        val userType = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""

//        * If the user has permission to view the post
        when {
            // Viewers with an empty or "parent" type (case-insensitive) are redirected away from
            // drafts. For another user's private post, at least one of their comma-separated child
            // ids must be found in media.childrenIds; e.g. pref_child_ids "12,34" passes when
            // childrenIds contains "34".
            userType.isEmpty() || userType.equals("parent", true) -> {
                when {
                    media.isDraft -> {
                        showToast(R.string.post_not_available)
                        Navigator.Launcher.openMainScreen(this)
                        return
                    }

                    (media.isPrivate && media.userId != userId) -> {
                        val childIds = AppPrefs.preferences?.getString("pref_child_ids", "") ?: ""
                        if (childIds.isEmpty() || media.childrenIds.isNullOrEmpty() || childIds.split(",").none { id -> media.childrenIds!!.contains(id) }) {
                            Navigator.Launcher.openMainScreen(this)
                            return
                        }
                    }
                }
            }

            (media.staffId?.contains(userId) == false) -> {
                Navigator.Launcher.openMainScreen(this)
                return
            }
        }

//        * Display post
        showPost(media)
        // The left button stores linkTo in its tag; INVISIBLE keeps its layout space, unlike GONE.
        if (media.linkTo.isNullOrEmpty()) {
            findViewById<ImageView>(ViewIds.post_detail_imv_left).visibility = View.INVISIBLE
        } else {
            findViewById<ImageView>(ViewIds.post_detail_imv_left).apply {
                visibility = View.VISIBLE
                tag = media.linkTo
            }
        }

//        * Remove first data as it is information about the post.
        commentList.removeAt(0)
        commentCount = commentList.count()

        // After a reply, the existing adapter gets the new list and the caller's result is
        // updated; no new adapter is built.
        if (isFromReplying) {
            if (::mAdapter.isInitialized) {
                mAdapter.items = commentList
                mAdapter.notifyDataSetChanged()
            }
            returnResult()

            return
        }

//        * Show comments.
        mAdapter = CommentAdapter(commentList, this)

        findViewById<SwipeListView>(ViewIds.details_recycler_view).adapter = mAdapter
    }

    /**
     * With no attachments the text is posted at once with an empty media URL; otherwise the
     * attachments go to MediaUploader with an UploadResultListener.
     */
    fun sendComment() {
        showProgressDialog()

        if (mediaList.isEmpty()) {
            //        * Post
            postComment("")
            return
        }

        MediaUploader().upload(this, mediaList, UploadResultListener(this))
    }

    fun postComment(mediaUrl: String?) {
        //        * Get comment
        val comment = (findViewById<CustomEditText>(ViewIds.details_edt_message).text.toString()).trim()

        //        * Return if there is no message and no media, or no post
        if (comment.isEmpty() && mediaUrl.isNullOrEmpty() || !::mPostId.isInitialized) {
            dismissProgressDialog()

            return
        }

        // The box is cleared before the request is sent, not after it succeeds.
        findViewById<CustomEditText>(ViewIds.details_edt_message).setText("")

        //        * Send data
        //        * Params for request

        val params = JsonObject().apply {
            addProperty("Token", PreferenceReader.getUserToken())
            addProperty("UserId", PreferenceReader.getUserId())
            addProperty("PostId", mPostId)
            addProperty("Comment", comment)
            addProperty("UserType", PreferenceReader.getUserType())
            addProperty("Centre", PreferenceReader.getCentreName())
            addProperty("CentreId", PreferenceReader.getCentreId())
            addProperty("Username", PreferenceReader.getUsername())
            addProperty("MediaUrl", mediaUrl)
        }
        val body = JsonObject()
        body.add("comment", params)

        // The response goes to MiveTraCallback along with the view model and post id.
        DataApiClient().dataApi.addMediaComment(body).enqueue(MiveTraCallback(viewModel, mPostId))
    }

    override fun onBackPressed() {
        if (openedFromPush) {
            Navigator.Launcher.openMainScreen(this)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Stores the post and renders it in PostView at position 0, with this activity as the action
     * callback.
     */
    fun showPost(Media: MediaEntity) {
        media = Media

        findViewById<PostView>(ViewIds.details_post_view).visibility = View.VISIBLE
        findViewById<PostView>(ViewIds.details_post_view).setMedia(this, media!!, 0, true, this)
    }

    /**
     * Copies the launching intent and puts commentCount under the same "intent_post_media" key
     * used for the post id; each call replaces the previous result.
     */
    fun returnResult() {
        val result = Intent(intent).putExtra("intent_post_media", commentCount)
        setResult(Activity.RESULT_OK, result)
    }

    override fun onMediaViewClick(itemView: View, media: MediaEntity, position: Int) {

    }

    /**
     * Re-renders the post with its updated like data and closes the progress dialog.
     */
    override fun onLikesUpdated(Media: MediaEntity, position: Int) {
        showPost(Media)

        dismissProgressDialog()
    }

    /**
     * A successful delete lowers the count, and either outcome refreshes the result sent back.
     */
    override fun onCommentDeleted(result: Boolean) {
        if (result) {
            showToast(R.string.cmt_post_deleted)
            commentCount--
        } else {
            showToast(R.string.err_cmt_could_not_delete)
        }

        returnResult()
    }

    /**
     * On success, -1 is returned as the count before closing, a value no real count can take.
     */
    override fun onDeleteResult(media: MediaEntity, position: Int, result: Boolean) {
        showToast(if (result) R.string.msg_post_deleted else R.string.err_post_could_not_delete)

        dismissProgressDialog()

        if (result) {
            commentCount = -1
            returnResult()

            finish()

        }
    }

    override fun onMuteResult(result: String) {}

    /**
     * An empty id hides the right button; otherwise the button carries the id in its tag.
     */
    override fun onRelatedPostLoaded(relatedPost: String?) {
        if (relatedPost!!.isEmpty()) {
            findViewById<ImageView>(ViewIds.post_detail_imv_right).visibility = View.GONE
            return
        }
        findViewById<ImageView>(ViewIds.post_detail_imv_right).apply {
            tag = relatedPost
            visibility = View.VISIBLE
        }
    }

    override fun onPollResult(pollResult: PollResultEntity?, isVoted: Boolean) {
        if (isVoted) {
            showToast(R.string.poll_voted)
        }
    }

    /**
     * Any result other than exactly "unpinned" shows the pinned message; the comments are then
     * reloaded so the post reflects the change.
     */
    override fun onPinResult(result: String) {
        showToast(if (result == "unpinned") R.string.post_unpinned else R.string.post_pinned)

        viewModel.loadComments(mPostId, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A null media extra leaves the current attachments unchanged; otherwise the list is
        // replaced, not appended to, and the counter shows its size.
        if (resultCode == Activity.RESULT_OK && requestCode == 108) {
            @Suppress("UNCHECKED_CAST")
            val medias = data?.getSerializableExtra("intent_injury_media") as ArrayList<MediaEntity>?
            if (medias != null) {
                mediaList = medias

                findViewById<CustomClickTextView>(ViewIds.details_tv_pic).text = mediaList.count().toString()
            }
        }
    }

    /**
     * Setting the result here means the caller gets the current count however the user leaves.
     */
    override fun onPause() {
        super.onPause()
        returnResult()
    }

    /**
     * The item is cast to CommentEntity, and the clicked view's id picks the action: delete asks
     * for confirmation and hands the comment to CommentDeleteListener.
     */
    override fun onItemAction(item: Any?, view: View, position: Int) {
        val comment = item as CommentEntity

        //        * Perform action
        when (view.id) {
            //        * Comment item
            R.id.item_home_btn_delete -> {
                //        * Delete
                UiUtils.showAlertDialog(
                    this,
                    getString(R.string.delete),
                    getString(R.string.msg_are_you_sure_want_to_delete),
                    getString(R.string.ok),
                    getString(R.string.cancel),
                    CommentDeleteListener(this, comment),
                    null, false
                )
            }

            // A like sends the comment id under a "like" key, and LikeCallback handles the
            // response with the post id.
            R.id.post_cmt_imv_like -> {
                //        * Like
                showProgressDialog()

                val params = JsonObject().apply {
                    addProperty("UserId", PreferenceReader.getUserId())
                    addProperty("Token", PreferenceReader.getUserToken())
                    addProperty("Id", comment.id)
                    addProperty("Username", PreferenceReader.getUsername())
                    addProperty("CentreId", PreferenceReader.getCentreId())
                }
                val body = JsonObject()
                body.add("like", params)

                DataApiClient().dataApi
                    .likeMediaComment(body)
                    .enqueue(LikeCallback(viewModel, mPostId))
            }

            // Likers are turned into UserEntity rows with userType "-" for the likes dialog; a
            // comment with no likers does nothing.
            R.id.post_cmt_tv_like -> {
                if (comment.likedBy.isNullOrEmpty()) return
                //        * Get like list
                val likeList: ArrayList<UserEntity> = arrayListOf()

                for (mediaLikedBy in comment.likedBy) {
                    val entity = UserEntity().apply {
                        userId = mediaLikedBy.userId
                        username = mediaLikedBy.username
                        userType = "-"
                    }

                    likeList.add(entity)
                }

                //        * Show
                Navigator.Launcher.showLikesDialog(this, likeList, null, null, null)
            }
        }
    }

    /**
     * Goes through onBackPressed, so screens opened from a push still land on the main screen.
     */
    override fun hideKeyboardAndFinish() {
        onBackPressed()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
