/*
 * Shows the user's notifications in a paged swipe list with pull-to-refresh. loadNotifications
 * asks the server for 20 items from an offset. The callback returns results through
 * showNotifications, which either replaces the stored list or appends to it before handing it to
 * the adapter. Tapping a notification opens its post. Admin staff also get a push button in the
 * toolbar, handled by FilterClickListener.
 */
package app.notifications

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.AppPrefs
import app.availability.DividerItemDecoration
import app.common.recycler.ItemActionListener
import app.mvvm.ui.BaseFragment
import app.network.DataApiClient
import app.resources.ViewIds
import au.com.dortelio.entity.NotificationEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.postdetails.PostDetailActivity
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import au.com.dortelio.ui.view.swipelistview.SwipeListView

class NotificationsFragment : BaseFragment<NotificationsView, NotificationsViewModel>(),
    NotificationsView, ItemActionListener {

    private lateinit var adapter: NotificationsAdapter
    /**
     * Backing list for the adapter. Appends grow it in place, and its size is the next page's
     * offset.
     */
    private var notifications: ArrayList<NotificationEntity>? = null

    override fun getViewModelClass()        = NotificationsViewModel::class.java

    override fun getLayoutId(): Int {
        // getLayoutId also sets the screen name, so the name is set whenever the layout id is
        // read.
        screenName = "Notifications"
        return R.layout.fragment_notifications
    }

    override fun initViews() {
        attachView(this)
        // The spinner shows from the start, because the first load begins at the end of initViews.
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.notifications_refresh_layout).isRefreshing = true
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.notifications_refresh_layout).setOnRefreshListener(this)
        requireView().findViewById<SwipeListView>(ViewIds.notifications_recycler_view).j(loadMoreListener)

        val ctx = getBaseActivity()
        val rv  = requireView().findViewById<RecyclerView>(ViewIds.notifications_recycler_view)
        val lm  = LinearLayoutManagerWrapper(ctx, 1, false)
        val div = R.drawable.divider_line_primary
        if (rv != null) {
            rv.setHasFixedSize(false)
            rv.layoutManager = lm
            rv.addItemDecoration(DividerItemDecoration(ctx, div))
        }

        adapter = NotificationsAdapter(this)
        requireView().findViewById<SwipeListView>(ViewIds.notifications_recycler_view).setAdapter(adapter)
        requireView().findViewById<ImageButton>(ViewIds.toolbar_btn_filter).setOnClickListener(FilterClickListener(this))
        loadNotifications(false)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        requireView().findViewById<ImageButton>(ViewIds.toolbar_btn_right).visibility = View.VISIBLE
        requireView().findViewById<CustomTextView>(ViewIds.toolbar_txt_title).setText(R.string.title_notifications)
        val staffType = AppPrefs.preferences?.getString("pref_staff_type", "") ?: ""

        // The filter button is shown only for staff type "admin"; for other staff it keeps its
        // layout visibility.
        if (staffType == "admin") {
            requireView().findViewById<ImageButton>(ViewIds.toolbar_btn_filter).setImageResource(R.drawable.ic_action_push)
            requireView().findViewById<ImageButton>(ViewIds.toolbar_btn_filter).visibility = View.VISIBLE
        }
    }

    override fun showNotifications(notifications: List<NotificationEntity>?, isScroll: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.notifications_refresh_layout).isRefreshing = false
        if (isScroll) {
            // Appending needs a stored list; if no first page has arrived yet, the new page is
            // dropped.
            if (notifications != null) this.notifications?.addAll(notifications)
        } else {
            // A refresh replaces the list. The cast throws if the callback passes a List that is
            // not an ArrayList.
            this.notifications = notifications as ArrayList<NotificationEntity>?
        }
        adapter.setItems(this.notifications)
        adapter.a_4.b()
    }

    override fun onItemAction(item: Any?, view: View, position: Int) {
        // Any click on a row opens the notification's post, whichever view was tapped.
        val nf = item as NotificationEntity
        val i  = Intent(getBaseActivity(), PostDetailActivity::class.java)
        i.putExtra("intent_post_media", nf.postId)
        startActivity(i)
    }

    override fun loadNotifications(isScroll: Boolean) {
        // on scroll, skip the notifications already loaded
        val start = if (isScroll) notifications?.size ?: 0 else 0
        val viewModel = getViewModel()
        val api       = DataApiClient().dataApi
        val centreId  = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
        val userId    = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
        val userToken = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
        api.getNotifications(centreId, userId, userToken, 20, start)
            .z(NotificationsCallback(viewModel, isScroll))
    }
}
