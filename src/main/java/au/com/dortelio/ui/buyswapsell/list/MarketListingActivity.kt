/*
 * Lists market items in a staggered grid with pull-to-refresh, paging on scroll and a filter menu.
 * Each load goes through viewModel.loadMarkets with a load-more flag, the current filter and an
 * offset. Results come back through showItems, which either appends to the items list or replaces
 * it along with the layout manager and adapter. Picking a filter reloads from offset 0, and
 * reaching the bottom asks for the next page starting at the current list size. Tapping an item
 * opens its details, while its edit button opens the add screen with the entity.
 */
package au.com.dortelio.ui.buyswapsell.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources.ViewIds
import app.market.list.MarketFilterClickListener
import app.market.list.MarketListAdapter
import app.market.list.MarketListPresenter
import app.market.list.MarketListView
import app.market.list.MarketRefreshListener
import app.common.recycler.ItemActionListener
import app.common.recycler.VerticalScrollListener
import au.com.dortelio.entity.MarketEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.buyswapsell.add.AddSellItemActivity
import au.com.dortelio.ui.buyswapsell.details.MarketItemDetailActivity
import au.com.dortelio.ui.view.CustomTextView
import androidx.appcompat.widget.PopupMenu

class MarketListingActivity : BaseViewModelActivity<MarketListView, MarketListPresenter>(),
    MarketListView,
    ItemActionListener,
    PopupMenu.OnMenuItemClickListener {

    /**
     * Filter key sent with every load; it starts as "latest" and onMenuItemClick replaces it.
     */
    @JvmField var filter = "latest"

    /**
     * Shared by showItems and the bottom-scroll handler, which uses its size as the paging offset.
     */
    private var items: ArrayList<MarketEntity> = ArrayList()
    /**
     * Starts with no items and is not attached to the recycler; showItems builds and attaches a
     * fresh adapter on each non-empty result that is not load-more.
     */
    private var adapter: MarketListAdapter = MarketListAdapter(this, null)
    override fun getLayoutResId(): Int =
        R.layout.activity_buy_swap_sell

    override fun getViewModelClass(): Class<MarketListPresenter> {
        return MarketListPresenter::class.java
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        attachView(this)
        findViewById<SwipeRefreshLayout>(ViewIds.buy_swap_sell_swipe).setOnRefreshListener(MarketRefreshListener(this))
        findViewById<RecyclerView>(ViewIds.buy_swap_sell_recycler_view).addOnScrollListener(object : VerticalScrollListener() {
            override fun onScrollToTop() {

            }

            override fun onScrollUp() {

            }

            // The offset is the number of items already held, so with 20 shown the next request
            // starts at 20.
            override fun onScrollToBottom() {
                findViewById<SwipeRefreshLayout>(ViewIds.buy_swap_sell_swipe).isRefreshing = true
                viewModel.loadMarkets(true, filter, this@MarketListingActivity.items.size)
            }

            override fun onScrollDown() {

            }
        })
        findViewById<ImageButton>(ViewIds.toolbar_btn_filter).setOnClickListener(MarketFilterClickListener(this))
        findViewById<SwipeRefreshLayout>(ViewIds.buy_swap_sell_swipe).isRefreshing = true
        // The first load is not load-more and starts at offset 0.
        viewModel.loadMarkets(false, filter, 0)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_information)
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).setImageResource(R.drawable.ic_action_add)
        findViewById<ImageButton>(ViewIds.toolbar_btn_filter).visibility = View.VISIBLE
        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).setText(R.string.swap_shop)
    }

    override fun openTeldaDex() {
        startActivity(Intent(this, AddSellItemActivity::class.java))
    }

    override fun hideKeyboardAndFinish() {
        // Only shows the information toast; the activity stays open.
        showToastMessage(getString(R.string.swap_shop_information))
    }


    override fun showItems(items: MutableList<MarketEntity>?, isLoadMore: Boolean) {
        findViewById<SwipeRefreshLayout>(ViewIds.buy_swap_sell_swipe).isRefreshing = false
        // An empty fresh load clears the list, while an empty load-more keeps what is already
        // shown.
        if (items.isNullOrEmpty()) {
            if (!isLoadMore) {
                this.items = ArrayList()
                adapter.items = this.items
            }
            return
        }
        if (isLoadMore) {
            // The new page is appended to the same list and handed back to the adapter; the layout
            // manager and adapter object are kept.
            this.items.addAll(items)
            adapter.items = this.items
        } else {
            this.items = items as ArrayList<MarketEntity>
            // tablets get a wider grid
            val count = if (LayoutInflater.from(this)
                    .inflate(R.layout.layout_tablet, null)
                    .findViewById<View>(R.id.layout_tablet) != null
            ) 4 else 2
            // The count above is 4 when the inflated tablet layout contains a view with that id
            // and 2 otherwise; the grid is rebuilt on every fresh load.
            findViewById<RecyclerView>(ViewIds.buy_swap_sell_recycler_view).layoutManager =
                StaggeredGridLayoutManager(count, StaggeredGridLayoutManager.VERTICAL)
            adapter = MarketListAdapter(this, this.items)
            findViewById<RecyclerView>(ViewIds.buy_swap_sell_recycler_view).adapter = adapter
        }

    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // A null item or any unlisted menu id falls back to "latest".
        filter = when (item?.itemId) {
            R.id.market_filter_free_item -> "free"
            R.id.market_filter_oldest -> "oldest"
            R.id.market_filter_my_items -> "myitems"
            R.id.market_filter_my_centre -> "centre"
            else -> "latest"
        }
        findViewById<SwipeRefreshLayout>(ViewIds.buy_swap_sell_swipe).isRefreshing = true
        // Each filter change reloads from offset 0, so showItems replaces the list rather than
        // appending.
        viewModel.loadMarkets(false, filter, 0)
        // Returns false, reporting the click as not consumed.
        return false
    }

    override fun onItemAction(data: Any?, view: View, position: Int) {
        // Only the edit button is told apart by its view id; any other view of the item opens the
        // detail screen.
        val item = data as MarketEntity
        if (view.id == R.id.item_buy_swap_sell_btn_edit) {
            val intent = Intent(this, AddSellItemActivity::class.java)
            intent.putExtra("intent_program_detail", data)
            startActivity(intent)
            return
        }
        val intent = Intent(this, MarketItemDetailActivity::class.java)
        // Only the id is sent; the detail screen reads it under this key and loads the item
        // itself.
        intent.putExtra("intent_curriculum_program_id", item.id)
        startActivity(intent)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
