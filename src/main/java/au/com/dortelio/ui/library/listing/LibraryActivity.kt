/*
 * Shows library entries in a one- or two-column grid that can be searched, refreshed and paged by
 * scrolling. initData wires the refresh, scroll, toolbar and search listeners, then requests the
 * category list and the first page. loadItems builds every item request from the search text,
 * sortBy and the count already held in items. Results go through callback objects built around the
 * presenter, and showLibraryItems either replaces or extends items, which the adapter shares.
 */
package au.com.dortelio.ui.library.listing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources.ViewIds
import app.network.DataApiClient
import app.library.listing.LibraryErrorCallback
import app.library.listing.LibraryFilterClickListener
import app.library.listing.LibraryFilterResultCallback
import app.library.listing.LibraryListAdapter
import app.library.listing.LibraryListSuccessCallback
import app.library.listing.LibraryListView
import app.library.listing.LibraryPresenter
import app.library.listing.LibraryRefreshListener
import app.library.listing.LibrarySortClickListener
import app.library.listing.LibraryUpdateErrorCallback
import app.availability.DayDividerDecoration
import app.common.recycler.ItemActionListener
import app.common.recycler.VerticalScrollListener
import app.search.listener.SearchListener
import app.auth.AppPrefs
import au.com.dortelio.entity.LibraryEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.library.add.AddLibraryItemActivity
import au.com.dortelio.ui.library.details.LibraryDetailsActivity
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.GridLayoutManagerWrapper
import au.com.dortelio.ui.view.searchview.SearchView

class LibraryActivity : BaseViewModelActivity<LibraryListView, LibraryPresenter>(), LibraryListView,
    ItemActionListener {

    @JvmField
    var adapter: LibraryListAdapter = LibraryListAdapter(this)
    /**
     * Null until the first result arrives; its size is the offset for the next page, so load-more
     * appends to it rather than replacing it.
     */
    @JvmField
    var items: ArrayList<LibraryEntity>? = null
    @JvmField
    var categories: List<String>? = null
    /**
     * Query sent whenever the search box is empty after trimming.
     */
    @JvmField
    var defaultFilter: String = "all"
    /**
     * Sent with every item request.
     */
    @JvmField
    var sortBy: String = "latest"

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Runs before the requests below, which read presenter.view to show the progress dialog.
        attachView(this)
        val loading = findViewById<SwipeRefreshLayout>(ViewIds.library_list_refresh_layout)
        loading.setOnRefreshListener(LibraryRefreshListener(this))
        val layoutId = R.layout.layout_tablet
        val separator_offset = R.dimen.list_item_bottom_decoration_offset
        val noBaseResId = R.drawable.book_shelf_no_base
        val drawable = getDrawable(noBaseResId)
        val offset = resources.getDimensionPixelSize(separator_offset)
        val decoration = DayDividerDecoration(drawable, offset)
        var layoutManager: RecyclerView.LayoutManager
        // This layout is inflated only to check which resource variant applies: if the chosen
        // variant contains R.id.layout_tablet the grid gets two columns, otherwise one.
        val container = LayoutInflater.from(this).inflate(layoutId, null)
        val tabletLayout = container.findViewById<View>(R.id.layout_tablet)
        if (tabletLayout != null) {
            layoutManager = GridLayoutManagerWrapper(this, 2)
        } else {
            layoutManager = GridLayoutManagerWrapper(this, 1)
        }
        findViewById<RecyclerView>(ViewIds.library_list_recycler_view).adapter = adapter
        findViewById<RecyclerView>(ViewIds.library_list_recycler_view).layoutManager = layoutManager
        findViewById<RecyclerView>(ViewIds.library_list_recycler_view).addItemDecoration(decoration)
        findViewById<RecyclerView>(ViewIds.library_list_recycler_view).addOnScrollListener(
            object : VerticalScrollListener() {
                override fun onScrollUp() {
                }

                override fun onScrollDown() {
                }

                override fun onScrollToTop() {
                }

                // Reaching the bottom asks for the next page, offset by the number of items
                // already held.
                override fun onScrollToBottom() = loadItems(true)
            }
        )
        findViewById<ImageButton>(ViewIds.toolbar_btn_video).setOnClickListener(
            LibraryFilterClickListener(
                this
            )
        )
        findViewById<ImageButton>(ViewIds.toolbar_btn_filter).setOnClickListener(
            LibrarySortClickListener(
                this
            )
        )
        findViewById<SearchView>(ViewIds.library_list_search_view).searchView.setTextColor(
            getColor(
                R.color.item_list_content
            )
        )
        findViewById<SearchView>(ViewIds.library_list_search_view).searchView.setHintTextColor(
            getColor(
                R.color.excursion_edt_hint
            )
        )
        findViewById<SearchView>(ViewIds.library_list_search_view).setCallback(object :
            SearchListener {
            override fun onSearchSubmitted(text: String) {
                // Trimming drops every character up to and including space, so input made only of
                // spaces or control characters is ignored.
                if (text.trim { it <= ' ' }.isEmpty()) return
                // a search needs at least three characters
                if (text.trim { it <= ' ' }.length < 3) return
                // Hides the keyboard through whichever view has focus; if none has focus, this
                // step is skipped.
                val token = currentFocus
                token?.let {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(it.windowToken, 0)
                }
                loadItems(false)
            }

            // Reloads from offset zero; the query is rebuilt from whatever text the search box now
            // holds.
            override fun onSearchCleared() = loadItems(false)

            override fun onQueryChanged(text: String) {}
        })

        val presenter = getViewModel()
        val view = presenter.view
        view?.showProgressDialog()
        val api = DataApiClient().rxDataApi
        // A missing preferences store or key yields an empty string rather than null.
        val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
        val userToken = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
        val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
        // The request runs on the io scheduler and both callbacks run on the main thread, so they
        // can touch views.
        api.getLibraryCategories(userId, userToken, centreId)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(LibraryFilterResultCallback(presenter), LibraryErrorCallback(presenter))
        // Started right after the category request, without waiting for it, so the two calls
        // complete independently.
        loadItems(false)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).setImageResource(R.drawable.ic_action_add)
        findViewById<ImageButton>(ViewIds.toolbar_btn_filter).setImageResource(R.drawable.ic_action_sort_alphabet)
        findViewById<ImageButton>(ViewIds.toolbar_btn_video).setImageResource(R.drawable.ic_action_filter)
        findViewById<ImageButton>(ViewIds.toolbar_btn_video).visibility = View.VISIBLE
        findViewById<ImageButton>(ViewIds.toolbar_btn_filter).visibility = View.VISIBLE
        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).setText(R.string.library)

        // A null, empty or "parent" (any case) user type hides the add button; any other type
        // shows it.
        val type = AppPrefs.preferences?.getString("pref_user_type", "")
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).visibility =
            if (type.isNullOrEmpty() || type.equals(
                    "parent",
                    ignoreCase = true
                )
            ) View.GONE else View.VISIBLE
    }

    fun loadItems(isLoadMore: Boolean) {
        // A fresh load always starts at 0; load-more uses the current count, e.g. 40 held items
        // gives offset 40, and null items also gives 0.
        val preview = if (isLoadMore) items?.size ?: 0 else 0
        val filter = findViewById<SearchView>(ViewIds.library_list_search_view).searchText.trim()
        // Search text "  cat " becomes "keyword_cat"; an empty box sends defaultFilter, "all"
        // unless changed.
        val query = if (filter.isEmpty()) defaultFilter else "keyword_$filter"
        val presenter = getViewModel()
        val view = presenter.view
        view?.showProgressDialog()
        val api = DataApiClient().rxDataApi
        val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
        val userToken = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
        val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
        // pages of 20 items, starting after the ones already loaded
        api.getLibraryItems(userId, userToken, centreId, query, sortBy, 20, preview)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                LibraryListSuccessCallback(presenter, isLoadMore),
                LibraryUpdateErrorCallback(presenter, isLoadMore)
            )
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_library
    }

    override fun getViewModelClass(): Class<LibraryPresenter> = LibraryPresenter::class.java

    /**
     * Stores the category options as given, including null.
     */
    override fun setFilterOptions(options: List<String>?) {
        categories = options
    }

    /**
     * On load-more, results are appended only if both the new list and this.items are non-null,
     * and an empty page changes nothing. Otherwise the new list replaces this.items, so an empty
     * or null first page shows the empty-state text.
     */
    override fun showLibraryItems(isLoadMore: Boolean, items: List<LibraryEntity>?) {
        if (isLoadMore) {
            if (!items.isNullOrEmpty()) {
                this.items?.addAll(items)
            }
        } else {
            this.items = items as ArrayList<LibraryEntity>?
        }
        // The list and the empty-state text are always toggled as a pair, so exactly one of them
        // is visible.
        val hideList = this.items.isNullOrEmpty()
        findViewById<RecyclerView>(ViewIds.library_list_recycler_view).visibility =
            if (hideList) View.GONE else View.VISIBLE
        findViewById<CustomTextView>(ViewIds.library_list_txt_empty).visibility =
            if (hideList) View.VISIBLE else View.GONE
        if (!hideList) {
            // The adapter receives the same list object, so later appends through addAll reach it
            // before the next notify; when the list is empty the adapter keeps its old items but
            // is hidden.
            adapter.items = this.items
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The tapped item must be a LibraryEntity, and its id is passed to the details screen under
     * this extra key.
     */
    override fun onItemAction(item: Any?, view: View, position: Int) {
        val intent = Intent(this, LibraryDetailsActivity::class.java)
        val action = item as LibraryEntity
        intent.putExtra("intent_curriculum_program_id", action.id)
        startActivity(intent)
    }

    override fun openTeldaDex() {
        // Opens the screen for adding a library item, with no extras.
        val intent = Intent(this, AddLibraryItemActivity::class.java)
        this.startActivity(intent)
    }
}
