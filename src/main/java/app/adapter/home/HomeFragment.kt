/*
 * Drives the home timeline screen. It picks a filter string from the fragment arguments and stored
 * preferences, fetches timeline pages twenty posts at a time into a list shown by MediaAdapter,
 * and lets the user change the filter through a room popup, a search box, or by tapping a poster's
 * avatar or name. The mutable filter, previousFilter and pageIndex fields are shared state: every
 * path that changes the filter then calls loadPosts, which sends the current filter to the server.
 * Results come back through the InfoView methods such as showMedia, showRooms, showInfo and
 * showUser. On a fresh first page, showMedia can also start a native ad load, a user and weather
 * fetch that patch the first row, and an activity-tracking post for the first item.
 */
package app.adapter.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import post.ui.actions.PostActionCallback
import app.search.listener.SearchListener
import app.auth.ActivityPostCallback
import app.auth.AppPrefs
import app.auth.FeatureConfig
import app.auth.PreferenceReader
import app.auth.RoomsCallback
import app.auth.UiUtils
import app.mvvm.ui.BaseFragment2
import app.network.DataApiClient

import au.com.dortelio.entity.InfoEntity
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.PollResultEntity
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.buyswapsell.list.MarketListingActivity
import au.com.dortelio.ui.childrencollage.ChildCollageActivity
import au.com.dortelio.ui.main.MainActivity
import au.com.dortelio.ui.postdetails.PostDetailActivity
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import au.com.dortelio.ui.view.searchview.SearchView

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

import com.google.gson.JsonObject

/**
 * Serves as its own presenter view, refresh listener, post action callback for MediaAdapter and
 * room popup listener, so all these callbacks change the same filter and list state.
 */
class HomeFragment : BaseFragment2<InfoView, InfoPresenter>(),
    InfoView, SwipeRefreshLayout.OnRefreshListener, PostActionCallback,
    RoomFilterAdapter.RoomFilterListener {
    // region declare
    private var pageIndex = START_PAGE
    /**
     * Created in initViews; showInfo and showUser check that it is initialized before touching it.
     */
    private lateinit var mAdapter: MediaAdapter
    /**
     * Backing list handed to the adapter: a first-page result from showMedia replaces it, and
     * load-more pages are appended to it. showNativeAd and onActivityResult check isInitialized
     * before using it.
     */
    lateinit var mItems: ArrayList<MediaEntity>
    /**
     * Built by showRooms; it stays null until then, so the dismiss calls use a safe call.
     */
    @JvmField var filterPopup: PopupWindow? = null
    private var filterAdapter: RoomFilterAdapter? = null
    /**
     * Server filter key. Forms set here are "-", "children", "draft", "announcements", "review",
     * "parents", "popular", "portfolio", "mypost", "roomid_<id>", "search_<text>", a bare user id,
     * or whatever the arguments passed in; loadPosts turns null or empty into "-".
     */
    private var filter: String? = null
    /**
     * Holds the filter that was active before a search, so onSearchCleared can restore it.
     */
    private var previousFilter: String? = null

    /**
     * Request code for opening PostDetailActivity; onActivityResult compares against it to
     * recognise the detail screen's result.
     */
    private val requestCode = 101

    // endregion

    override fun getLayoutId(): Int {
        // Sets the inherited title field as a side effect of the layout lookup; the toolbar text
        // itself is set later through setTitle.
        title = "Home"
        return R.layout.fragment_home
    }

    /**
     * Wires the list, search box, toolbar buttons and refresh layout, settles the starting filter
     * and title, requests the room list, and ends with the first page load. The adapter is
     * attached before any load can call back into showMedia.
     */
    override fun initViews() {
        attachView(this)
        mAdapter = MediaAdapter((getBaseActivity() as MainActivity), this)
        requireView().findViewById<RecyclerView>(R.id.fragment_home_recycler_view).setAdapter(mAdapter)
        // region set toolbar title
        var title: String? = null
        val bundle = requireArguments()
        // A missing argument reads as "", which behaves like no filter.
        filter = bundle.getString("home_filter", "")
        // With no filter passed in, the my-children timeline config starts parents, and users with
        // no stored type, on the "children" filter. Staff keep the empty filter, which loadPosts
        // later turns into "-".
        if (filter.isNullOrEmpty() &&
            AppPrefs.preferences?.getBoolean("PREF_CONFIG_MY_CHILDREN_TIMELINE", false) == true) {
            val staffType = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
            if (staffType.isEmpty() || staffType.equals("parent", true)) {
                filter = "children"
                title = getString(R.string.filter_my_child)
            }
        }
        // Title priority: the my-children title from above, then a fixed goals title for any
        // "goal_" filter, else the "home_title" argument. An empty result falls back to the
        // timeline title in setTitle.
        if (title == null) {
            title = if (filter?.startsWith("goal_") == true)
                getString(R.string.title_goals_home) else
                bundle.getString("home_title", "")
        }
        setTitle(title)
        // endregion
        requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_home_refresh_layout).setOnRefreshListener(this)
        requireView().findViewById<RecyclerView>(R.id.fragment_home_recycler_view).addOnScrollListener(
            connectivityListener)
        val activity = getBaseActivity()
        view?.findViewById<RecyclerView>(R.id.fragment_home_recycler_view)?.apply {
            val layoutManager = LinearLayoutManagerWrapper(activity, RecyclerView.VERTICAL, false)
            setHasFixedSize(false)
            setLayoutManager(layoutManager)
        }
        requireView().findViewById<RecyclerView>(R.id.fragment_home_recycler_view).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so this runs only once scrolling has
                // stopped.
                if (newState == 0) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val pos = layoutManager.findFirstVisibleItemPosition()
                    // findFirstVisibleItemPosition returns NO_POSITION (-1) when no row is laid
                    // out, for example on an empty list, so nothing is posted then.
                    if (pos < 0) return
                    // Each idle event posts a new runnable that runs one second later with the
                    // position captured now; earlier posts are not cancelled.
                    Handler(Looper.getMainLooper()).postDelayed(
                        ViewedPostRunnable(
                            pos, layoutManager, this@HomeFragment),
                        1000)
                }
            }
        })
        requireView().findViewById<SearchView>(R.id.fragment_home_search_view).searchView.apply {
            setTextColor(getBaseActivity().getColor(R.color.item_list_content))
            requireView().findViewById<SearchView>(R.id.fragment_home_search_view).searchView.setHintTextColor(getBaseActivity().getColor(R.color.excursion_edt_hint))
            requireView().findViewById<SearchView>(R.id.fragment_home_search_view).searchView.filters = arrayOf<InputFilter>(AlphanumericInputFilter.instance)
        }
        requireView().findViewById<ImageButton>(R.id.toolbar_btn_library).setOnClickListener(LibraryClickListener(this))
        requireView().findViewById<SearchView>(R.id.fragment_home_search_view).setCallback(object : SearchListener {
            override fun onSearchSubmitted(filter: String) {
                // Queries need at least three characters after trimming every char up to a space.
                // For example, "  ab " trims to "ab" and is dropped, while " abc" goes through.
                if (filter.trim { it <= ' ' }.isEmpty()) return
                if (filter.trim { it <= ' ' }.length < 3) return
                // hide the soft keyboard
                val searchActivity = getBaseActivity()
                val currentFocus = searchActivity.currentFocus
                if (currentFocus != null) {
                    val inputManager = searchActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                }
                // Only a non-search filter is saved, so a second search that replaces "search_abc"
                // with "search_xyz" still keeps the filter from before the first search.
                if (this@HomeFragment.filter?.startsWith("search_") != true) {
                    previousFilter = this@HomeFragment.filter
                }
                // The untrimmed text is sent with a "search_" prefix, and loadPosts(false)
                // restarts at page 0 for the new query.
                this@HomeFragment.filter = "search_$filter"
                loadPosts(false)
            }

            // Restores the saved filter and blanks the saved one. If no search ran, the restored
            // value is null, and loadPosts turns it into "-".
            override fun onSearchCleared() {
                filter = previousFilter
                previousFilter = ""
                loadPosts(false)
            }

            override fun onQueryChanged(filter: String) {
            }
        })

        requireView().findViewById<ImageButton>(R.id.toolbar_btn_filter).setOnClickListener(FilterToggleListener(this))
        val roomListCallback = RoomListCallback(viewModel)
        val roomsActivity = getBaseActivity()
        val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
        val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
        val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
        // Fetches the centre's rooms with the stored centre id, user id and token; missing
        // preferences are sent as empty strings.
        DataApiClient().dataApi.getRooms(centreId, userId, token)
            .enqueue(RoomsCallback(roomsActivity, roomListCallback))
        var hasDefault = AppPrefs.preferences?.getBoolean("pref_parent_timeline_default_filter", false)
            ?: false
        var room_id = AppPrefs.preferences?.getString("pref_parent_timeline_filter_room_id", "")
            ?: ""
        var room_name = AppPrefs.preferences?.getString("pref_parent_timeline_filter_room_name", "")
            ?: ""
        // A stored parent default overrides the filter and title chosen above, because
        // resolveFilter rewrites filter. A saved id of "-" gives filter "-" and an empty title, so
        // the timeline title shows. A flag with an empty id and name leaves filter as it was, but
        // still resets the title to the timeline title.
        if (hasDefault || room_id.isNotEmpty() || room_name.isNotEmpty()) {
            setTitle(resolveFilter(room_id, room_name))
        }
        // First page load, using whatever filter the steps above settled on.
        loadPosts(false)
    }

    /**
     * Maps a popup entry to a filter key and returns the toolbar title. Entries with an empty id
     * are built-in filters matched by their localized display name; an unmatched name leaves
     * filter untouched and returns "". An id of "-" selects the unfiltered timeline. Any other id
     * becomes "roomid_<id>" with the room name as title: id "42" with name "Koalas" gives filter
     * "roomid_42" and title "Koalas".
     */
    fun resolveFilter(id: String?, name: String?): String? {
        var title = ""
        if (id.isNullOrEmpty()) {
            if (name == getString(R.string.filter_draft)) {
                filter = "draft"
                title = getString(R.string.filter_draft)
            } else if (name == getString(R.string.filter_announcement)) {
                filter = "announcements"
                title = getString(R.string.filter_announcement)
            } else if (name == getString(R.string.filter_approval_needed)) {
                filter = "review"
                title = getString(R.string.filter_approval_needed)
            } else if (name == getString(R.string.filter_my_child)) {
                filter = "children"
                title = getString(R.string.filter_my_child)
            } else if (name == getString(R.string.filter_parent_post)) {
                filter = "parents"
                title = getString(R.string.filter_parent_post)
            } else if (name == getString(R.string.filter_popular)) {
                // Only the popular filter also logs a screen view.
                getBaseActivity().logScreenView("Popular")
                filter = "popular"
                title = getString(R.string.filter_popular)
            } else if (name == getString(R.string.filter_portfolio)) {
                filter = "portfolio"
                title = getString(R.string.filter_portfolio)
            } else if (name == getString(R.string.filter_my_post)) {
                filter = "mypost"
                title = getString(R.string.filter_my_post)
            }
        } else if (id == "-") {
            filter = "-"
        } else {
            filter = "roomid_$id"
            title = name ?: ""
        }
        return title
    }

    /**
     * A null or empty title shows the default timeline title. The view? lookup makes this do
     * nothing once the fragment has no view.
     */
    fun setTitle(title: String?) {
        if (!title.isNullOrEmpty()) {
            view?.findViewById<CustomTextView>(R.id.toolbar_txt_title)?.setText(title)
        } else {
            view?.findViewById<CustomTextView>(R.id.toolbar_txt_title)?.setText(R.string.title_time_line)
        }
    }

    /**
     * Long press acts only for parents. The collage entry opens ChildCollageActivity; any other
     * entry shows a yes/no dialog, titled with the room name, asking whether to make it the
     * default, and RoomFilterConfirmListener handles the answer.
     */
    override fun onRoomLongPressed(room: RoomEntity) {
        if (UiUtils.isParent) {
            // The collage entry is recognised by an empty id plus its display name, matching how
            // showRooms creates it.
            if (room.id.isEmpty() && room.roomName == getString(R.string.filter_child_collage)) {
                filterPopup?.dismiss()
                getBaseActivity().apply {
                    startActivity(Intent(this, ChildCollageActivity::class.java))
                }
                return
            }
            UiUtils.showAlertDialog(
                getBaseActivity(),
                room.roomName.toString(), getString(R.string.make_default),
                getString(R.string.yes), getString(R.string.no),
                RoomFilterConfirmListener(room, this),
                DismissListener.INSTANCE, true)
        }
    }

    /**
     * A tap always closes the popup first. The collage entry opens its own screen instead of
     * changing the filter; every other entry resets the title and filter and reloads from page 0.
     */
    override fun onRoomSelected(room: RoomEntity) {
        filterPopup?.dismiss()
        if (room.id.isEmpty() && room.roomName == getString(R.string.filter_child_collage)) {
            getBaseActivity().apply {
                startActivity(Intent(this, ChildCollageActivity::class.java))
            }
            return
        }
        setTitle(resolveFilter(room.id, room.roomName))
        loadPosts(false)
    }

    /**
     * Parents, and users with no stored type, get the market listing screen; everyone else keeps
     * the inherited behaviour.
     */
    override fun openTeldaDex() {
        val staffType = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
        if (staffType.isEmpty() || staffType.equals("parent", true)) {
            startActivity(Intent(getBaseActivity(), MarketListingActivity::class.java))
        } else {
            super.openTeldaDex()
        }
    }

    override fun onTabReselected() {
        requireView().findViewById<RecyclerView>(R.id.fragment_home_recycler_view).smoothScrollToPosition(0)
    }

    /**
     * After the base setup, adds parent-only toolbar controls: the video button with its listener,
     * the market icon on the right button when the swapshop config is on, and the library button.
     * For staff these buttons stay as the base setup left them.
     */
    override fun setToolbarListeners() {
        super.setToolbarListeners()
        val staffType = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
        if (staffType.isEmpty() || staffType.equals("parent", true)) {
            requireView().findViewById<ImageButton>(R.id.toolbar_btn_video).visibility = View.VISIBLE
            requireView().findViewById<ImageButton>(R.id.toolbar_btn_video).setOnClickListener(SchoolingOnlineClickListener(
                this)
            )
            var hasSwapshop = AppPrefs.preferences?.getBoolean("PREF_CONFIG_SWAPSHOP", false) ?: false
            if (hasSwapshop) {
                requireView().findViewById<ImageButton>(R.id.toolbar_btn_right).setImageResource(R.drawable.ic_action_market)
            }
            requireView().findViewById<ImageButton>(R.id.toolbar_btn_library).visibility = View.VISIBLE
        }
    }

    /**
     * Reloads with loadMore equal to the new connection state: regaining a connection asks for the
     * page at the current pageIndex, and losing it restarts from page 0.
     */
    override fun onNetworkChanged(connect: Boolean) = loadPosts(connect)

    /**
     * Requests one timeline page for the current filter and turns on the refresh spinner, which
     * showMedia turns off. pageIndex only advances in showMedia after a non-empty page, so
     * repeated load-more calls made before a reply ask for the same offset.
     */
    fun loadPosts(loadMore: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_home_refresh_layout).isRefreshing = true
        // The "-" fallback is stored back into filter, so later reads see it too.
        if (filter.isNullOrEmpty()) {
            filter = "-"
        }
        if (!loadMore) {
            pageIndex = START_PAGE
        }
        val timelinePresenter = viewModel
        val activity = getBaseActivity()
        val currentFilter = filter!!
        // 20 posts per page
        val offset = pageIndex * 20
        // Filters containing "childid_" use the "getfiltered" action, and all others use
        // "freemium". Example: pageIndex 2 gives offset 40 with a limit of 20.
        val action = if (currentFilter.contains("childid_")) "getfiltered" else "freemium"
        val dataApi = DataApiClient().dataApi
        val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
        val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
        val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
        dataApi.getTimeline(action, userId, token, centreId, currentFilter, 20, offset)
            .enqueue(RoomLoadCallback(timelinePresenter, activity, loadMore))
    }

    /**
     * Builds the filter popup. Nine built-in entries with empty ids come first, followed by the
     * fetched rooms, and the list is then pruned by user type. The popup is created but not shown
     * here; the method ends by making the filter button visible.
     */
    override fun showRooms(rooms: List<RoomEntity>?) {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.layout_popup_home_filter, null)
        val rev_filter = view.findViewById<RecyclerView>(R.id.popup_home_rev_filter)
        val data_filter = ArrayList<RoomEntity>()
        // add default status filter
        val staffType = AppPrefs.preferences?.getString("pref_staff_type", "") ?: ""
        val postFilter = RoomEntity("", getString(R.string.filter_my_post))
        val draftFilter = RoomEntity("", getString(R.string.filter_draft))
        val reviewFilter = RoomEntity("", getString(R.string.filter_approval_needed))
        val announcementFilter = RoomEntity("", getString(R.string.filter_announcement))
        val myChildFilter = RoomEntity("", getString(R.string.filter_my_child))
        val portfolioFilter = RoomEntity("", getString(R.string.filter_portfolio))
        val collageFilter = RoomEntity("", getString(R.string.filter_child_collage))
        val popularFilter = RoomEntity("", getString(R.string.filter_popular))
        val parentFilter = RoomEntity("", getString(R.string.filter_parent_post))

        data_filter.add(postFilter)
        data_filter.add(draftFilter)
        data_filter.add(reviewFilter)
        data_filter.add(announcementFilter)
        data_filter.add(myChildFilter)
        data_filter.add(portfolioFilter)
        data_filter.add(collageFilter)
        data_filter.add(popularFilter)
        data_filter.add(parentFilter)
        // region add rooms to filter
        for (r in rooms!!) {
            data_filter.add(r)
        }

        val userType = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
        // Parents lose the draft and review entries, and the my-posts entry is removed and
        // re-added so it moves after the rooms. A parent therefore sees: announcements, my child,
        // portfolio, collage, popular, parent posts, the rooms, then my posts.
        if (userType.isEmpty() || userType.equals("parent", true)) {
            data_filter.remove(draftFilter)
            data_filter.remove(reviewFilter)
            data_filter.remove(postFilter)
            data_filter.add(postFilter)
        } else {
            // Staff lose the child-only entries. The review entry stays only for the "admin" staff
            // type, and the draft entry only when the draft-post feature config is on.
            data_filter.remove(myChildFilter)
            data_filter.remove(collageFilter)
            data_filter.remove(portfolioFilter)

            val manageApproval = AppPrefs.preferences?.getBoolean("pref_staff_post_approval", false)
                ?: false
            if (staffType != "admin") {
                data_filter.remove(reviewFilter)
            }
            val enableDraftPost = AppPrefs.preferences?.getBoolean("PREF_CONFIG_FEATURE_DRAFT_POST", false)
                ?: false
            if (!enableDraftPost) data_filter.remove(draftFilter)
        }

        filterAdapter = RoomFilterAdapter(data_filter, this)
        rev_filter.setAdapter(filterAdapter)
        // A focusable popup that accepts outside touches is dismissed by a tap outside it.
        filterPopup = PopupWindow(requireContext()).apply {
            contentView = view
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
            elevation = 10f
            isFocusable = true
            isOutsideTouchable = true
        }
        requireView().findViewById<ImageButton>(R.id.toolbar_btn_filter).visibility = View.VISIBLE
    }

    override fun getPresenterClass(): Class<InfoPresenter> {
        return InfoPresenter::class.java
    }

    /**
     * Tapping a post's avatar or username switches the timeline to that poster: their user id
     * becomes the filter and their name the title, reloading from page 0. Any other tap opens the
     * post detail with the post id and adapter position, started through the activity with this
     * fragment's requestCode.
     */
    override fun onMediaViewClick(itemView: View, media: MediaEntity, pos: Int) {
        if (itemView.id == R.id.view_post_imv_avatar || itemView.id == R.id.view_post_txt_username) {
            filter = media.userId
            setTitle(media.username)
            loadPosts(false)
        } else {
            val activity = getBaseActivity()
            val intent = Intent(activity, PostDetailActivity::class.java)
            intent.putExtra("intent_post_media", media.id)
            intent.putExtra("intent_post_pos", pos)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Receives each timeline page. Null means the request failed: the spinner stops and an error
     * toast shows, with nothing else changed. An empty page clears the list only on a first-page
     * load, so an empty load-more leaves the list and pageIndex as they were. A non-empty page
     * advances pageIndex; load-more pages are appended, while a first page replaces the list and
     * starts the ad, info and tracking requests.
     */
    override fun showMedia(mediaData: List<MediaEntity>?, isLoadMore: Boolean) {
        (getBaseActivity() as MainActivity).initialized = true
        if (mediaData == null) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_home_refresh_layout).isRefreshing = false
            showToast(R.string.internet_connection_error)
            return
        }
        if (mediaData.isEmpty()) {
            if (!isLoadMore) {
                mItems = ArrayList()
                mAdapter.replaceItems(mItems)
            }
            requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_home_refresh_layout).isRefreshing = false
            return
        }
        // pageIndex counts received pages, so after the first page (index 0) the next load-more
        // asks for offset 20.
        pageIndex++
        if (isLoadMore) {
            mItems.addAll(mediaData)
            mAdapter.replaceItems(mItems)
            requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_home_refresh_layout).isRefreshing = false
            return
        }
        // The received list becomes mItems itself, without a copy, so later ad inserts and
        // removals change that list.
        mItems = mediaData as ArrayList<MediaEntity>
        val hasAdsOff = AppPrefs.preferences?.getBoolean("PREF_CONFIG_FEATURE_ADS_OFF", false) ?: false
        // Unless ads are switched off by config, every first page starts a native ad request.
        // forNativeAd registers AdBinder as the handler for a loaded ad, and the request
        // configuration marks one fixed device id as a test device before loading.
        if (!hasAdsOff) {
            val context = requireContext()
            val nativeAdsId = getString(R.string.ads_native_ads_id)
            val builder = AdLoader.Builder(context, nativeAdsId)

            builder.forNativeAd(AdBinder(this))

            val nativeOptions = NativeAdOptions.Builder()
                .build()
            builder.withNativeAdOptions(nativeOptions)

            val adLoader = builder.build()
            MobileAds.setRequestConfiguration(RequestConfiguration.Builder().setTestDeviceIds(listOf("B3EEABB8EE11C2BE770B684D95219ECB")).build())
            adLoader.loadAd(AdRequest.Builder().build())
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_home_refresh_layout).isRefreshing = false
        // region load user and weather info
        if (FeatureConfig.isEnabled()) {
            val userPresenter = viewModel
            val activity = getBaseActivity()
            var userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
            var token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
            if (userId.isEmpty()) {
                userId = "-"
            }
            if (token.isEmpty()) {
                token = "-"
            }
            val userDataApi = DataApiClient().dataApi
            val userCentreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
            userDataApi.getResponsiblePerson(userId, token, userCentreId)
                .enqueue(UserListCallback(activity, userPresenter))
            val infoPresenter = viewModel
            val location = AppPrefs.preferences?.getString("pref_centre_location", "") ?: ""
            val weatherDataApi = DataApiClient().dataApi
            val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
            weatherDataApi.getWeather(centreId, location)
                .enqueue(InfoLoadCallback(infoPresenter))
        }
        // endregion
        mAdapter.replaceItems(mItems)
        // Reports the first post of the page as viewed, with a body shaped as {"activity": {Token,
        // UserId, PostId, UserType, CentreId, Username}}.
        if (mItems.isNotEmpty()) {
            val post = mItems[0].id
            val body = JsonObject().apply {
                addProperty("Token", PreferenceReader.getUserToken())
                addProperty("UserId", PreferenceReader.getUserId())
                addProperty("PostId", post)
                addProperty("UserType", PreferenceReader.getUserType())
                addProperty("CentreId", PreferenceReader.getCentreId())
                addProperty("Username", PreferenceReader.getFullName())
            }
            val json = JsonObject().also {
                it.add("activity", body)
            }
            DataApiClient().dataApi.trackMediaActivity(
                json
            )
                .enqueue(ActivityPostCallback())
        } else {
            pageIndex = START_PAGE
        }
    }

    /** A loaded native ad becomes a timeline row (MediaAdapter's view type 2). */
    fun showNativeAd(ad: NativeAd) {
        // Drops the ad when no list exists yet or the list is empty, so an ad is never added to an
        // empty timeline.
        if (!::mItems.isInitialized || mItems.isEmpty()) return
        val item = MediaEntity().apply {
            mediaType = "Advertisement"
            nativeAds = ad
        }
        // Inserted at ADS_POSITION (3), or at the end when there are fewer rows; with 2 posts it
        // lands at index 2. The ad becomes a real element of mItems, so every later row position
        // shifts by one.
        mItems.add(minOf(ADS_POSITION, mItems.size), item)
        mAdapter.replaceItems(mItems)
    }

    /**
     * Puts "UV Alert: <uv>" into uploadedUrl of the first adapter item, which is cast to
     * MediaEntity. With FeatureConfig off or no items, nothing changes.
     */
    override fun showInfo(info: InfoEntity) {
        if (::mAdapter.isInitialized) {
            val adapter = mAdapter
            val uvInfo = String.format("UV Alert: %s", info.getUv())
            if (FeatureConfig.isEnabled()) {
                if (adapter.adapterItems.size > 0) {
                    val item = adapter.adapterItems[0] as MediaEntity
                    item.uploadedUrl = uvInfo
                    adapter.updateItem(item, 0)
                }
            }
        }
    }

    /**
     * Overwrites the first adapter item's user id and name with the staff member's. A title adds a
     * suffix: name "Ann" with title "Lead" becomes "Ann - (Lead)", and with no title the name
     * stays "Ann".
     */
    override fun showUser(staff: UserEntity) {
        if (::mAdapter.isInitialized) {
            val adapter = mAdapter
            if (FeatureConfig.isEnabled()) {
                if (adapter.adapterItems.size > 0) {
                    val item = adapter.adapterItems[0] as MediaEntity
                    item.userId = staff.staffId
                    item.username = staff.staffName + if (staff.title.isNullOrEmpty()) "" else " - (" + staff.title + ")"
                    adapter.updateItem(item, 0)
                }
            }
        }
    }

    /**
     * On success, the adapter removes the post by its entity rather than by the given position.
     * The progress dialog closes in both outcomes.
     */
    override fun onDeleteResult(media: MediaEntity, position: Int, result: Boolean) {
        showToast(if (result) R.string.msg_post_deleted else R.string.err_post_could_not_delete)
        if (result) {
            mAdapter.removeItem(media)
        }
        dismissProgressDialog()
    }

    override fun onLikesUpdated(media: MediaEntity, position: Int) {
        mAdapter.updateItem(media, position)
        dismissProgressDialog()
    }

    /**
     * Any result other than "unpinned" counts as pinned, and the list reloads from page 0 so the
     * server's new pin state is shown.
     */
    override fun onPinResult(result: String) {
        val message = if (result == "unpinned") R.string.post_unpinned else R.string.post_pinned
        dismissProgressDialog()
        showToast(message)
        loadPosts(false)
    }

    /**
     * Only a successful vote shows a toast; the poll data is not used here.
     */
    override fun onPollResult(poll: PollResultEntity?, liked: Boolean) {
        if (liked) {
            showToast(R.string.poll_voted)
        }
    }

    override fun onMuteResult(result: String) {}

    /**
     * Handles the detail screen result: the comment count under "intent_post_media" and the row
     * position under "intent_post_pos". A non-negative count updates that row's comments when the
     * position is in range; a negative count removes the row at that position. Either way the
     * adapter is notified that the position changed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == this.requestCode && intent != null) {
            if (!::mItems.isInitialized || mItems.size == 0) return
            // A missing count defaults to 0, which counts as an update, not a removal.
            val comment = intent.getIntExtra("intent_post_media", 0)
            val position = intent.getIntExtra("intent_post_pos", -1)
            if (comment >= 0) {
                if (position < 0 || position >= mItems.size) return
                mItems[position].comments = comment
            } else {
                mItems.removeAt(position)
            }
            mAdapter.notifyItemChanged(position)
        }
    }

    companion object {
        /**
         * Page index for a fresh load; with offsets of pageIndex × 20, page 0 starts at the first
         * post.
         */
        const val START_PAGE = 0
        const val ADS_POSITION = 3

        /**
         * Stores the arguments that initViews reads. A null filter or title reads back as ""
         * there, because Bundle.getString with a default also returns the default for an
         * explicitly stored null.
         */
        fun newInstance(filter: String?, title: String?): HomeFragment {
            return HomeFragment().also {
                it.arguments = Bundle().apply {
                    putString("home_title", title)
                    putString("home_filter", filter)
                }
            }
        }
    }
}
