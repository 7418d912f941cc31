/*
 * Shows a feed of YouTube videos in a swipe-to-refresh list and opens a preview screen for a
 * tapped video. initData attaches this activity as the view, hooks up the refresh listener, sets a
 * one-column layout and asks the view model to load the feed. showFeeds then rebuilds the layout
 * and adapter from the delivered list. onItemAction turns a feed item into a watch URL and starts
 * PreviewActivity with it.
 */
package au.com.dortelio.ui.schoolingonline

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.recycler.ItemActionListener
import app.resources.ViewIds
import app.schooling.RefreshListener
import app.schooling.SchoolingAdapter
import app.schooling.SchoolingOnlinePresenter
import app.schooling.SchoolingView
import au.com.dortelio.entity.YoutubeFeed
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.preview.PreviewActivity
import au.com.dortelio.ui.view.CustomTextView

class SchoolingOnlineActivity : BaseViewModelActivity<SchoolingView,
        SchoolingOnlinePresenter>(),
        SchoolingView, ItemActionListener {

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun showFeeds(list: MutableList<YoutubeFeed>) {
        // The tablet layout variant only contains this view on large screens
        val isTab = LayoutInflater.from(this).inflate(R.layout.layout_tablet, null)
                .findViewById<View>(R.id.layout_tablet) != null
        // Two columns when the tablet view is present, one otherwise; this replaces the one-column
        // manager set in initData.
        val layoutIsTablet = StaggeredGridLayoutManager(if (isTab) 2 else 1, StaggeredGridLayoutManager.VERTICAL)
        findViewById<RecyclerView>(ViewIds.schooling_online_recycler_view).layoutManager = layoutIsTablet
        // A new adapter is created on each call, so every delivered list replaces the whole
        // display instead of updating it.
        findViewById<RecyclerView>(ViewIds.schooling_online_recycler_view).adapter = SchoolingAdapter(this, list)
    }


    override fun onItemAction(item: Any?, view: View, position: Int) {
        val url = "https://www.youtube.com/watch?v=${(item as YoutubeFeed).videoId}"
        val intent = Intent(this, PreviewActivity::class.java)
        // These key strings must match the ones PreviewActivity reads.
        intent.putExtra("intent_preview_media", url)
        intent.putExtra("intent_preview_is_local", false)
        intent.putExtra("intent_preview_media_post", 0)
        startActivity(intent)
    }

    override fun getLayoutResId(): Int = R.layout.activity_schooling_online

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // Attaching comes before loadFeed so the presenter has a view to deliver feeds to.
        attachView(this@SchoolingOnlineActivity)
        findViewById<SwipeRefreshLayout>(ViewIds.schooling_online_refresh_layout).setOnRefreshListener(RefreshListener(this))
        // Holds a one-column layout until showFeeds picks the column count.
        findViewById<RecyclerView>(ViewIds.schooling_online_recycler_view).layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        viewModel.loadFeed()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // INVISIBLE keeps the button's space, so the toolbar layout does not shift.
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).visibility = View.INVISIBLE
        findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).text = getString(R.string.schooling_online)

    }


    override fun getViewModelClass(): Class<SchoolingOnlinePresenter> = SchoolingOnlinePresenter::class.java

}
