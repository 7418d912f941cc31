/*
 * Shows a single market listing and its comment thread. initData reads the item id from the
 * launching intent and closes the screen when it is missing. It then wires the refresh and
 * send-comment handlers and asks the presenter for the item and its messages while the refresh
 * spinner runs. onItemLoaded fills the header views and media pager and stops the spinner,
 * onCommentsLoaded replaces the shown comment list, and onCommentSaved appends a new comment to
 * it. The comments list and the single commentAdapter are state that both comment callbacks feed.
 */
package au.com.dortelio.ui.buyswapsell.details

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources.ViewIds
import app.market.item.MarketCommentAdapter
import app.market.item.MarketItemDetailView
import app.market.item.MarketItemPresenter
import app.market.item.RefreshItemListener
import app.market.item.ScrollToTopRunnable
import app.market.item.SendCommentClickListener
import app.availability.DividerItemDecoration
import app.gallery2.MediaItemClickListener
import app.auth.AppPrefs
import au.com.dortelio.entity.CommentEntity
import au.com.dortelio.entity.MarketEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.buyswapsell.add.AddSellItemActivity
import au.com.dortelio.ui.preview.PreviewActivity
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import au.com.dortelio.ui.view.pagermediaview.PagerMediaView

class MarketItemDetailActivity :
    BaseViewModelActivity<MarketItemDetailView, MarketItemPresenter>(),
    MarketItemDetailView {

    /**
     * Set only in onItemLoaded; openTeldaDex and the media click handler read it, so both rely on
     * an item having been loaded first.
     */
    lateinit var mItem: MarketEntity
    /**
     * Backing list for commentAdapter; onCommentsLoaded swaps in the loaded list and
     * onCommentSaved appends to whichever list is current.
     */
    private var comments: ArrayList<CommentEntity> = ArrayList()
    private val commentAdapter = MarketCommentAdapter()

    override fun getLayoutResId(): Int =
        R.layout.activity_market_item_detail

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        attachView(this)
        // The listing screen puts the item id under this same key, so the two screens must keep it
        // in step.
        val mItemId = intent.getStringExtra("intent_curriculum_program_id")
        // A null or empty id leaves nothing to load, so the screen closes before any view is
        // wired.
        if (mItemId.isNullOrEmpty()) {
            finish()
            return
        }
        // No adapter is set here; the recycler gets commentAdapter only once comments arrive or
        // one is saved.
        findViewById<RecyclerView>(ViewIds.details_recycler_view)?.let {
            val layoutManager = LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false)
            it.setHasFixedSize(false)
            it.layoutManager = layoutManager
            it.addItemDecoration(DividerItemDecoration(this, R.drawable.divider_line))
        }

        findViewById<SwipeRefreshLayout>(ViewIds.market_detail_refresh_layout).setOnRefreshListener(RefreshItemListener(this, mItemId))
        findViewById<ImageButton>(ViewIds.market_detail_btn_send).setOnClickListener(SendCommentClickListener(this))
        // The spinner is switched on by hand for the first load; onItemLoaded switches it off
        // whether or not an item came back.
        findViewById<SwipeRefreshLayout>(ViewIds.market_detail_refresh_layout).isRefreshing = true
        viewModel.loadItemStatus(mItemId)
        viewModel.loadItemMessages(mItemId)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).setImageResource(R.drawable.ic_action_edit)
        // The edit button stays hidden until onItemLoaded finds that the current user is the
        // lister.
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).visibility = View.INVISIBLE
    }

    override fun openTeldaDex() {
        val intent = Intent(this, AddSellItemActivity::class.java)
        // Passes the whole loaded entity, under the same key the listing screen uses for its edit
        // button.
        intent.putExtra("intent_program_detail", mItem)
        startActivity(intent)
    }

    override fun onItemLoaded(marketItemEntity: MarketEntity?) {
        findViewById<SwipeRefreshLayout>(ViewIds.market_detail_refresh_layout).isRefreshing = false
        // A null item means there is nothing to show, so the screen closes.
        if (marketItemEntity == null) {
            finish()
            return
        }
        this.mItem = marketItemEntity
        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).text = mItem.category
        // only the lister may edit the item
        if (mItem.userId == AppPrefs.getString("pref_user_id", ""))
            // Nothing here hides the button again, so once shown it stays visible across reloads.
            findViewById<ImageButton>(ViewIds.toolbar_btn_right).visibility = View.VISIBLE
        findViewById<CustomTextView>(ViewIds.market_detail_tv_title).text = mItem.title
        findViewById<CustomTextView>(ViewIds.market_detail_tv_description).text = mItem.description
        // Label and value are joined as "label: value", so a price of 15 shows the price label
        // followed by ": 15".
        findViewById<CustomTextView>(ViewIds.market_detail_tv_price).text = String.format(
            "%s: %s",
            getString(R.string.price),
            mItem.price
        )
        findViewById<CustomTextView>(ViewIds.market_detail_tv_seller).text = String.format(
            "%s: %s",
            getString(R.string.lister),
            mItem.userName
        )

        // Shows how many entries the viewed list holds: null or empty gives "0", and a list of
        // three entries gives "3".
        findViewById<CustomTextView>(ViewIds.market_detail_tv_viewed).text = if (mItem.viewed.isNullOrEmpty()) "0"
        else mItem.viewed!!.size.toString()

        // Tapping any page opens the preview at that page's position over the same media list;
        // double taps do nothing.
        findViewById<PagerMediaView>(ViewIds.market_detail_imv).setMedia(
            mItem.mediaurl, object : MediaItemClickListener {
                override fun onItemAction(data: Any?, view: View, position: Int) {
                    val intent = Intent(this@MarketItemDetailActivity, PreviewActivity::class.java)
                    intent.putExtra("intent_preview_media", mItem.mediaurl)
                    intent.putExtra("intent_preview_is_local", false)
                    intent.putExtra("intent_preview_media_post", position)
                    startActivity(intent)
                }

                override fun onItemDoubleTap(data: Any?, view: View, position: Int) {
                }
            })
    }

    override fun getViewModelClass(): Class<MarketItemPresenter> {
        return MarketItemPresenter::class.java
    }

    override fun onCommentSaved(status: Boolean, commentEntity: CommentEntity?) {
        // The progress dialog is dismissed on every result; on failure the typed text is left in
        // the field.
        dismissProgressDialog()
        if (status) {
            findViewById<CustomEditText>(ViewIds.market_detail_edt_message).setText("")
            if (commentEntity != null) {
                this.comments.add(commentEntity)
                // The adapter is attached here too, because the first comment on an item with none
                // loaded finds the recycler without an adapter.
                findViewById<RecyclerView>(ViewIds.details_recycler_view).adapter = commentAdapter
                commentAdapter.items = this.comments
                commentAdapter.notifyDataSetChanged()
                // The scroll is posted on the main thread to run 300 ms later rather than at once,
                // after the adapter has been told of the change.
                Handler(Looper.getMainLooper())
                    .postDelayed(ScrollToTopRunnable(this), 300)
            }
        }
    }

    override fun onCommentsLoaded(comments: MutableList<CommentEntity>?) {
        // A null or empty result leaves any comments already shown untouched.
        if (comments.isNullOrEmpty()) {
            return
        }
        // The loaded list itself becomes the backing list, so later saved comments are appended to
        // it.
        this.comments = comments as ArrayList<CommentEntity>
        findViewById<RecyclerView>(ViewIds.details_recycler_view).adapter = commentAdapter
        commentAdapter.items = comments
        commentAdapter.notifyDataSetChanged()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
