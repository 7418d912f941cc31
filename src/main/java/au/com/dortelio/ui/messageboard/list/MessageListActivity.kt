package au.com.dortelio.ui.messageboard.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.main.MainActivity
import au.com.dortelio.ui.messageboard.add.AddMessageActivity
import au.com.dortelio.ui.report.listing.TeldaDexActivity
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.searchview.SearchView
import app.auth.AppPrefs
import app.auth.Navigator
import app.auth.UiUtils
import app.network.DataApiClient
import app.common.recycler.ItemActionListener
import app.common.recycler.VerticalScrollListener
import app.search.listener.SearchListener
import app.media.load.FilterButtonListener
import app.media.load.LoadErrorCallback
import app.media.load.MediaCallback
import app.media.load.MediaDownloadCallback
import app.media.load.MessageAdapter
import app.media.load.MessageListView
import app.media.load.MessagePresenter
import app.media.load.RefreshListener
import app.media.load.SendMessageClickListener
import app.media.load.UnreadStatusCallback
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.Serializable

class MessageListActivity : BaseViewModelActivity<MessageListView,
        MessagePresenter>(), MessageListView, ItemActionListener {
    var openedFromPush = false
    /**
     * Empty means the paged list; otherwise it holds the single message id to load.
     */
    var programId = ""
    var messages: ArrayList<MediaEntity> = ArrayList()
    override fun getLayoutResId(): Int {
        screenName = "MessageListActivity"
        return R.layout.activity_message_list
    }

    public override fun getViewModelClass(): Class<MessagePresenter> {
        return MessagePresenter::class.java
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        attachView(this)
        // Parents go to the main screen; the list is shown only when the staff diary flag is true,
        // and everyone else is redirected below.
        if (UiUtils.isParent) {
            Navigator.Launcher.openMainScreen(this)
        } else if (AppPrefs.preferences?.getBoolean("PREF_CONFIG_FEATURE_STAFF_DIARY", false) == true) {

            UiUtils.setupRecyclerLayout(this, findViewById<RecyclerView>(R.id.message_list_recycler_view), true, false, 0)
            // The cast throws if the extra is missing; callers must always pass it, using "" for
            // the full list.
            programId = intent.getStringExtra("intent_program_detail") as String
            findViewById<RecyclerView>(R.id.message_list_recycler_view).apply {
                // Views of type 1 are never kept in the recycled pool, so each one is inflated
                // fresh.
                recycledViewPool.setMaxRecycledViews(1, 0)
                adapter = this@MessageListActivity.adapter
                addOnScrollListener(object : VerticalScrollListener() {
                    override fun onScrollToBottom() {

                        // Only the full list pages on scroll; with a message id set, only that one
                        // message is loaded.
                        if (programId.isEmpty()) {
                            // The refresh flag doubles as an in-flight guard so repeated bottom
                            // hits send one request; showMediaList clears it when a non-null list
                            // arrives.
                            if (!this@MessageListActivity.findViewById<SwipeRefreshLayout>(R.id.message_list_rl).isRefreshing) {
                                this@MessageListActivity.findViewById<SwipeRefreshLayout>(R.id.message_list_rl).run { isRefreshing = true }

                                // The item count already shown is passed as the page argument,
                                // with 10 per request; after one load of 10 items the next request
                                // sends 10, then 20.
                                val position = this@MessageListActivity.adapter.itemCount
                                // Empty search text leaves searchFilter as it was, so paging
                                // continues with the last filter or "-".
                                if (this@MessageListActivity.findViewById<SearchView>(R.id.message_list_search_view)!!.getSearchText().isNotEmpty()) {
                                    searchFilter = this@MessageListActivity.findViewById<SearchView>(R.id.message_list_search_view)!!.getSearchText()
                                }

                                this@MessageListActivity.loadMessages(position, true)
                            }
                        }
                    }

                    override fun onScrollDown() {
                        hideKeyboard(this@MessageListActivity)
                    }

                    override fun onScrollUp() {
                        hideKeyboard(this@MessageListActivity)
                    }

                    override fun onScrollToTop() {
                        hideKeyboard(this@MessageListActivity)
                    }
                })
            }

            openedFromPush = intent.getBooleanExtra("intent_open_from_push", false)
            // Single-message mode disables pull-to-refresh, hides search and the add button, and
            // returns before the list listeners and unread check are set up.
            if (this.programId.isNotEmpty()) {
                // Opened for a single message: load only that message
                val presenter = viewModel
                val messageId = programId
                presenter.view?.showProgressDialog()
                val apiService = DataApiClient().dataApi
                val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
                val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
                val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
                apiService.getMessageBoardMessage(centreId, userId, token, messageId)
                        .enqueue(MediaCallback(presenter))
                findViewById<SwipeRefreshLayout>(R.id.message_list_rl).apply { isEnabled = false }
                findViewById<SearchView>(R.id.message_list_search_view)!!.visibility = View.GONE

                findViewById<ImageButton>(R.id.toolbar_btn_right).visibility = View.INVISIBLE
                return
            }
            findViewById<SwipeRefreshLayout>(R.id.message_list_rl).setOnRefreshListener(RefreshListener(this))
            findViewById<SearchView>(R.id.message_list_search_view)
                    .apply { setSearchHint(this@MessageListActivity.getString(R.string.search_message_hint)) }
                    ?.setCallback(object : SearchListener {
                        override fun onSearchCleared() {
                            // "-" is the filter sent when there is no search text.
                            searchFilter = "-"
                            findViewById<SwipeRefreshLayout>(R.id.message_list_rl).run { isRefreshing = true }
                            loadMessages()
                        }

                        override fun onSearchSubmitted(filter: String) {
                            searchFilter = filter
                            loadMessages()
                            findViewById<SwipeRefreshLayout>(R.id.message_list_rl).run { isRefreshing = true }
                            val view = currentFocus
                            if (view != null) {
                                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                imm.hideSoftInputFromWindow(view.windowToken, 0)
                            }
                        }

                        override fun onQueryChanged(filter: String) {}
                    })
            findViewById<FloatingActionButton>(R.id.message_list_btn_mark_all_read)
                    .setOnClickListener(SendMessageClickListener(this))

            findViewById<SwipeRefreshLayout>(R.id.message_list_rl).run { isRefreshing = true }
            // Start from the first page with no filter.
            searchFilter = "-"
            loadMessages()

            // Ask whether there are unread messages
            val presenter = viewModel
            val messageBoardService = DataApiClient().rxDataApi
            val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
            val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
            val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
            // The unread result and any error reach the presenter on the main thread.
            messageBoardService.getUnreadStaffMessages(centreId, userId, token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(UnreadStatusCallback(presenter), LoadErrorCallback(presenter))

        } else {
            // Whether the inflated layout contains R.id.layout_tablet decides the redirect target.
            val layout = LayoutInflater.from(this).inflate(R.layout.layout_tablet, null)
            val linearLayout = layout.findViewById<View>(R.id.layout_tablet)
            val intent = if (linearLayout != null) {
                Intent(this, MainActivity::class.java)
            } else {
                Intent(this, TeldaDexActivity::class.java)
            }
            intent.putExtra("intent_select_task_from_login", true)
            startActivity(intent)
            finish()
        }
    }

    var searchFilter = "-"

    override fun onBackPressed() {
        hideKeyboardAndFinish()
    }
    override fun hideKeyboardAndFinish() {
        // Backing out of a pushed single message reopens this screen as the full list with the
        // push flag kept, so backing out of that list then goes to the main screen.
        if (openedFromPush && programId.isNotEmpty()) {
            val openFromPush = openedFromPush
            val intent = Intent(this, MessageListActivity::class.java)
            intent.putExtra("intent_program_detail", "")
            intent.putExtra("intent_open_from_push", openFromPush)
            startActivity(intent)
            return
        } else if (openedFromPush) {
            Navigator.Launcher.openMainScreen(this)
        } else {
            super.hideKeyboardAndFinish()
        }
    }

    override fun openTeldaDex() {
        // Request code 10; onActivityResult reloads on any OK result without checking it.
        startActivityForResult(
                Intent(this, AddMessageActivity::class.java)
                        .putExtra("intent_program_detail", null as Serializable?),
                10)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<CustomTextView>(R.id.toolbar_txt_title)!!.setText(R.string.staff_message_board)
        findViewById<ImageButton>(R.id.toolbar_btn_left)!!.setImageResource(R.drawable.ic_action_back)
        findViewById<ImageButton>(R.id.toolbar_btn_right)!!.setImageResource(R.drawable.ic_action_add)
        findViewById<ImageButton>(R.id.toolbar_btn_filter)!!.visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.toolbar_btn_filter)!!.setOnClickListener(FilterButtonListener(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            loadMessages()
        }
    }

    public override fun onPostSuccess() {
        loadMessages()
    }

    override fun onItemAction(item: Any?, view: View, position: Int) {
        loadMessages()
    }

    /**
     * Defaults load the first page and replace the current list.
     */
    fun loadMessages(page: Int = Companion.INITIAL_PAGE, append: Boolean = false) {

        findViewById<SwipeRefreshLayout>(R.id.message_list_rl)!!.run { isRefreshing = true }
        val presenter = viewModel
        val filter = searchFilter
        val apiService = DataApiClient().dataApi
        val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
        val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
        val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
        // 10 is the page size.
        apiService.getMessageBoard(centreId, userId, token, 10, page, filter)
                .enqueue(MediaDownloadCallback(presenter, this, append))
    }

    override fun showMediaList(list: List<MediaEntity>?, append: Boolean) {
        // A null list closes the screen.
        list?.let {
            findViewById<SwipeRefreshLayout>(R.id.message_list_rl)!!.run { isRefreshing = false }
            if (append) messages.addAll(list)
            else messages = list as ArrayList<MediaEntity>
            adapter.items = messages
            adapter.notifyDataSetChanged()
        } ?: finish()
    }

    var adapter = MessageAdapter(this)

    override fun setUnreadIndicator(show: Boolean) {
        findViewById<FloatingActionButton>(R.id.message_list_btn_mark_all_read)!!.visibility = if (show) View.VISIBLE else View.GONE
    }

    companion object {
        const val INITIAL_PAGE = 0
        /**
         * Only hides the keyboard while the search field has focus; throws if the search view or
         * its edit field is absent.
         */
        fun hideKeyboard(activity: MessageListActivity) {
            if ((activity.findViewById<SearchView>(R.id.message_list_search_view)!!
                            .findViewById<CustomEditText>(R.id.search_view_edt_search)?.isFocused)!!) {
                val view = activity.currentFocus
                if (view != null) {
                    val imm = activity
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
    }
}
