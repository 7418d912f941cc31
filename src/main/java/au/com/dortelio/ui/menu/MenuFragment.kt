/*
 * Builds the side menu for the signed-in user and sends taps on its rows to other screens.
 * loadMenuData picks a branch from the stored user type. Parents, or an unknown type, get the
 * children request zipped with each feature request that ConfigPrefs enables; everyone else gets
 * the staff location zipped with the menu rooms. Each request falls back through onErrorReturn,
 * and the zipped result goes to consumers that share the view model and one CompositeDisposable.
 * showEntities and refreshEntities take entity lists and pass them to updateAdapter, which keeps
 * each group's expanded state. onItemAction routes a tapped entity to an activity, web view or
 * custom tab based on its type and flags.
 */
package au.com.dortelio.ui.menu

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import app.network.DataApiClient
import app.mvvm.ui.BaseFragment2
import app.diary.menu.DiaryMenuEmptyErrorConsumer
import app.diary.menu.DiaryMenuErrorConsumer
import app.diary.menu.DiaryMenuMapper
import app.diary.menu.DiaryMenuResultConsumer
import app.diary.menu.DiaryMenuSuccessConsumer
import app.diary.menu.EmptyJsonBodyMapper
import app.diary.menu.EmptyListErrorMapper
import app.diary.menu.EmptyListFallback
import app.diary.menu.EmptyListFallbackFour
import app.diary.menu.EmptyListFallbackThree
import app.diary.menu.EmptyListFallbackTwo
import app.diary.menu.EntityCallback
import app.diary.menu.JsonErrorBodyMapper
import app.diary.menu.MenuAdapter
import app.diary.menu.MenuCollapseListener
import app.diary.menu.MenuPresenter
import app.diary.menu.MenuView
import app.diary.menu.NullErrorMapper
import app.diary.menu.RoomSortMapper
import app.diary.menu.UserMenuAdapter
import app.common.recycler.ItemActionListener
import app.search.listener.SearchListener
import app.ui.tree.TreeItem
import app.auth.AppPrefs
import app.auth.ConfigPrefs
import app.auth.Navigator
import app.auth.PreferenceReader
import au.com.dortelio.ui.newsletter.TrackNewsletterCallback
import app.auth.UiUtils
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.DiaryEntity
import au.com.dortelio.entity.FormBuilderEntity
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.browser.WebViewActivity
import au.com.dortelio.ui.curriculum.CurriculumActivity
import au.com.dortelio.ui.documents.list.DocumentActivity
import au.com.dortelio.ui.excursion.ExcursionActivity
import au.com.dortelio.ui.forms.details.FormDetailsActivity
import au.com.dortelio.ui.helpfulwebsite.HelpfulWebsiteActivity
import au.com.dortelio.ui.invitefamilymembers.InviteMembersActivity
import au.com.dortelio.ui.library.listing.LibraryActivity
import au.com.dortelio.ui.drasaza.DrasaZaActivity
import au.com.dortelio.ui.programdetails.ProgramDetailActivity
import au.com.dortelio.ui.qip.QIPActivity
import au.com.dortelio.ui.reenrolments.WelteRexActivity
import au.com.dortelio.ui.roster.RosterActivity
import com.google.gson.JsonObject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_menu.*

class MenuFragment : BaseFragment2<MenuView, MenuPresenter>(), MenuView,
    ItemActionListener {

    // Grouped menu adapter. It is created on the first updateAdapter call and reused after that,
    // so expanded groups survive a reload. The search-cleared callback puts it back on the
    // recycler.
    var adapter: MenuAdapter? = null

    companion object {
        /**
         * Passed to DiaryMenuMapper as its type argument on every parent load.
         */
        const val DEFAULT_TYPE = 0
    }

    override fun getPresenterClass(): Class<MenuPresenter> = MenuPresenter::class.java

    // Single access point to the hosting base activity, used for intents, adapters and navigation
    // below.
    private fun requireBaseActivity() = getBaseActivity()

    override fun getLayoutId(): Int = R.layout.fragment_menu

    // Registers this fragment as the presenter's view before any listener is wired. Parents see
    // the centre name, which falls back to an empty string when preferences are null. Other users
    // get the collapse button unselected, the staff header and a child search box.
    @SuppressLint("SetTextI18n")
    override fun initViews() {
        attachView(this)
        menu_refresh_layout.setOnRefreshListener(this)
        UiUtils.createLinearLayoutManager(
            requireBaseActivity(), menu_recycler_view, true, true
        )
        menu_btn_collapse.setOnClickListener(MenuCollapseListener(this))
        if (UiUtils.isParent) {
            menu_tv_parent_name.visibility = View.VISIBLE
            val parentName = AppPrefs.preferences?.getString("pref_centre_name", "").orEmpty()
            menu_tv_parent_name.text = parentName
        } else {
            menu_btn_collapse.isSelected = false
            menu_v_top_staff.visibility = View.VISIBLE
            menu_search_view.visibility = View.VISIBLE
            menu_search_view.setSearchHint(getString(R.string.search_child))
            menu_search_view.setCallback(object : SearchListener {
                // Puts the stored grouped adapter back on the recycler. If nothing has loaded yet,
                // adapter is null and the recycler is left without one.
                override fun onSearchCleared() {
                    menu_recycler_view.adapter = adapter
                }

                // Search runs only on submit. A progress dialog is shown first, and then the
                // filter is sent with the stored centre id, user id and token. Missing values are
                // sent as empty strings, and the reply goes to EntityCallback with the view model.
                override fun onSearchSubmitted(filter: String) {
                    val activity = requireBaseActivity()
                    viewModel.view?.showProgressDialog()
                    val centreId = AppPrefs.preferences?.getString("pref_centre_id", "").orEmpty()
                    val userId = AppPrefs.preferences?.getString("pref_user_id", "").orEmpty()
                    val userToken = AppPrefs.preferences?.getString("pref_user_tkn", "").orEmpty()
                    DataApiClient().dataApi.searchChildren(
                        centreId, userId, userToken, filter
                    ).enqueue(EntityCallback(viewModel, activity))
                }

                // Typing on its own triggers no request.
                override fun onQueryChanged(filter: String) {}
            })
        }
    }

    // Any connectivity change reloads the menu and passes the connection flag as the refresh
    // argument.
    override fun onNetworkChanged(connect: Boolean) = loadMenuData(connect)

    // Choosing the branch: an empty type or "parent" in any letter case, such as "Parent", takes
    // the parent path. Any other value, such as "staff", takes the room path.
    fun loadMenuData(refresh: Boolean) {
        val type = AppPrefs.preferences?.getString("pref_user_type", "").orEmpty()
        if (type.isEmpty() || type.equals("parent", ignoreCase = true)) {
            val activity = requireBaseActivity()
            val userId = AppPrefs.preferences?.getString("pref_user_id", "").orEmpty()
            val userToken = AppPrefs.preferences?.getString("pref_user_tkn", "").orEmpty()
            val centreId = AppPrefs.preferences?.getString("pref_centre_id", "").orEmpty()
            // Singles are zipped in the order they are added, and the zipper receives their
            // results as an array in that same order. The index variables below therefore point
            // into that array.
            val sources = mutableListOf<Single<*>>()
            val dataApi = DataApiClient().rxDataApi

            // The children request is always added first, at position 0. On error it emits what
            // JsonErrorBodyMapper returns, so one failed call does not fail the whole zip.
            val platformCtrlCntre = dataApi.getChildrenByParent(
                centreId, userId, userToken
            ).onErrorReturn(JsonErrorBodyMapper.INSTANCE as io.reactivex.rxjava3.functions.Function<Throwable, Nothing>)

            sources.add(platformCtrlCntre)
            // Each optional source remembers its position in the zipped results; 0 when it is not requested
            var loyaltyIdx = 0
            if (ConfigPrefs.isLoyaltyProgramEnabled()) {
                val loyalty = dataApi.getLoyaltyPoints(
                    centreId, userId, userToken
                ).onErrorReturn(NullErrorMapper.INSTANCE as io.reactivex.rxjava3.functions.Function<Throwable, Nothing>)
                // Worked example: with loyalty and forms enabled and excursion off, sources
                // becomes [children, loyalty, forms]. That gives loyaltyIdx 1, formsIdx 2, while
                // excursionIdx stays 0.
                loyaltyIdx = sources.size
                sources.add(loyalty)
            }

            var excursionIdx = 0
            if (ConfigPrefs.isExcursionEnabled()) {
                val excursion = dataApi.getChildExcursions(
                    centreId, userId, userToken
                ).onErrorReturn(EmptyListFallbackFour.INSTANCE as io.reactivex.rxjava3.functions.Function<Throwable, Nothing>)
                excursionIdx = sources.size
                sources.add(excursion)
            }

            var formsIdx = 0
            if (ConfigPrefs.isFormBuilderEnabled()) {
                val forms = dataApi.getForms(
                    centreId, userId, userToken
                ).onErrorReturn(EmptyListErrorMapper.INSTANCE as io.reactivex.rxjava3.functions.Function<Throwable, Nothing>)
                formsIdx = sources.size
                sources.add(forms)
            }

            var currentProgramIdx = 0
            if (ConfigPrefs.isCurriculumProgramEnabled()) {
                // The curriculum request is always sent with the fixed label "current".
                val curriculumLabel = "current"
                val currentProgram = dataApi.getCurriculum(
                    centreId, userId, userToken, curriculumLabel
                ).onErrorReturn(EmptyListFallbackTwo.INSTANCE as io.reactivex.rxjava3.functions.Function<Throwable, Nothing>)
                currentProgramIdx = sources.size
                sources.add(currentProgram)
            }

            var dailyDiaryIdx = 0
            if (ConfigPrefs.isDailyDiaryEnabled()) {
                val dailyDiary = dataApi.getDailyDiary(
                    centreId, userId, userToken
                ).onErrorReturn(EmptyListFallback.INSTANCE as io.reactivex.rxjava3.functions.Function<Throwable, Nothing>)
                dailyDiaryIdx = sources.size
                sources.add(dailyDiary)
            }

            // Each load creates its own CompositeDisposable and hands it to both consumers along
            // with the subscription. This method does not dispose subscriptions from earlier
            // loads.
            val disposable = CompositeDisposable()
            val mapper = DiaryMenuMapper(
                viewModel, activity, DEFAULT_TYPE, loyaltyIdx, userId,
                centreId, excursionIdx, formsIdx, currentProgramIdx, dailyDiaryIdx
            )
            // The zip emits only after every source has emitted once. Requests are subscribed on
            // the io scheduler and results are delivered on the main thread, so the consumers run
            // where view updates are allowed.
            disposable.add(
                Single.zip(
                    sources, mapper
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        DiaryMenuSuccessConsumer(viewModel, disposable),
                        DiaryMenuEmptyErrorConsumer(viewModel, disposable)
                    )
            )
        } else {
            // The staff path reads ids through PreferenceReader instead of AppPrefs.
            val activity = requireBaseActivity()
            val sources = mutableListOf<Single<*>>()

            val dataApi = DataApiClient().rxDataApi
            // The staff location comes first and the menu rooms second, so RoomSortMapper receives
            // their results in that order. Each request falls back to its own error mapper.
            val jsonArray = dataApi.getStaffLocation(
                PreferenceReader.getCentreId(), PreferenceReader.getUserId(), PreferenceReader.getUserToken()
            ).onErrorReturn(EmptyJsonBodyMapper.INSTANCE as io.reactivex.rxjava3.functions.Function<Throwable, Nothing>)
            sources.add(jsonArray)

            val usedRooms = dataApi.getStaffLeftMenuRooms(
                PreferenceReader.getCentreId(), PreferenceReader.getUserId(), PreferenceReader.getUserToken()
            ).onErrorReturn(EmptyListFallbackThree.INSTANCE as io.reactivex.rxjava3.functions.Function<Throwable, Nothing>)
            sources.add(usedRooms)

            val disposable = CompositeDisposable()
            val mapper = RoomSortMapper(activity)
            disposable.add(
                Single.zip(
                    sources, mapper
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        DiaryMenuResultConsumer(viewModel, disposable),
                        DiaryMenuErrorConsumer(viewModel, disposable)
                    )
            )
        }
    }

    // The refresh spinner stops before the null check, so a null result still ends the
    // pull-to-refresh and leaves the current list unchanged.
    override fun showEntities(entities: List<BaseEntity>?) {
        menu_refresh_layout.isRefreshing = false
        when (entities) {
            null -> return
            else -> updateAdapter(entities)
        }
    }

    // When isUserMenu is true, a UserMenuAdapter is placed on the recycler and the stored grouped
    // adapter is left untouched. Otherwise every entity is treated as a RoomEntity: the header
    // stats and icon are filled in and the list goes to updateAdapter.
    @SuppressLint("SetTextI18n")
    override fun refreshEntities(
        entities: List<BaseEntity>?, isUserMenu: Boolean
    ) {
        menu_refresh_layout.isRefreshing = false
        when (entities) {
            null -> return
            else -> when (isUserMenu) {
                true -> menu_recycler_view.adapter = UserMenuAdapter(
                    requireBaseActivity(), entities, this
                )
                else -> {
                    // The icon starts as the cross and changes only in the non-empty branch. An
                    // empty list shows three zeros with the cross.
                    var icon = R.drawable.ic_across_service_x
                    val img = when (entities.isEmpty()) {
                        true -> {
                            menu_stats_tv_child.text = "0"
                            menu_stats_tv_staff.text = "0"
                            menu_stats_tv_staff_req.text = "0"
                            menu_stats_lb_across_the_service
                        }
                        else -> {
                            // The centre-wide figures are read from the first room only. For
                            // example, 3 staff against a requirement of 3 gives the check icon,
                            // while 2 against 3 keeps the cross.
                            val group1 = entities[0] as RoomEntity
                            menu_stats_tv_child.text = "${group1.getTotalChildrenInCentre()}"
                            menu_stats_tv_staff.text = "${group1.getTotalStaffInRooms()}"
                            menu_stats_tv_staff_req.text = "${group1.getCentreStaffRequirements()}"
                            val label = menu_stats_lb_across_the_service
                            // Enough staff in the rooms for the centre's requirement
                            if (group1.getTotalStaffInRooms() >= group1.getCentreStaffRequirements()) {
                                icon = R.drawable.ic_across_service_check
                            }
                            label
                        }
                    }
                    // The icon goes in the end slot of the label, and 0 leaves the other three
                    // slots without a drawable.
                    img.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, icon, 0
                    )
                    // Each entry's groupTitle is overwritten with its room id before the list
                    // reaches the adapter.
                    entities.forEach {
                        it.groupTitle = (it as RoomEntity).getRoomId()
                    }
                    updateAdapter(entities)
                }
            }
        }
    }

    // The first call builds the adapter, attaches it and initializes it. Later calls swap the data
    // into the existing adapter so its expanded-state map is kept.
    fun updateAdapter(entities: List<BaseEntity>) {
        when (adapter) {
            null -> {
                adapter = MenuAdapter(requireBaseActivity(), entities, this)
                menu_recycler_view.adapter = adapter
                adapter!!.initialize()
            }
            else -> {
                // The same list instance becomes both items and parentList.
                val list = entities as ArrayList<BaseEntity>
                adapter!!.items = list
                adapter!!.parentList = list
                // Rebuild the visible rows, keeping each group's expanded state
                val expandedState = adapter!!.expandedState
                val treeItems = ArrayList<TreeItem<*>>()
                when (list.size > 0) {
                    true -> for (i in list.indices) {
                        val item = list[i] as TreeItem<*>
                        // If an item's id is already in expandedState, its stored flag wins. For
                        // example, a group the user collapsed stays collapsed. A new id falls back
                        // to isInitiallyExpanded.
                        val expanded = expandedState[item.itemId()] ?: item.isInitiallyExpanded()
                        adapter!!.addTreeItem(treeItems, item, expanded)
                    }
                    else -> {}
                }
                // The visible rows are replaced as a whole, so notifyDataSetChanged redraws the
                // full list.
                adapter!!.visibleList = treeItems
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    // Reloads on every resume unless the search box holds text, so an active search is not
    // followed by a menu reload.
    override fun onResume() {
        super.onResume()
        val filter = menu_search_view.searchText
        if (filter.isEmpty()) {
            loadMenuData(false)
        }
    }

    // Dispatch order is UserEntity first, then FormBuilderEntity; anything else is handled as a
    // DiaryEntity. For a diary row the checks run isChecked, then isDocument, then isExcursion,
    // and finally a match on its id.
    @SuppressLint("InflateParams")
    override fun onItemAction(item: Any?, view: View, position: Int) {
        when {
            item is UserEntity -> {
                Navigator.openChildDetail(
                    requireBaseActivity(), item.id, true
                )
                // The tablet container only exists in the tablet layout
                val tabView = LayoutInflater.from(
                    requireBaseActivity()
                ).inflate(R.layout.layout_tablet, null)
                // The check inflates a throwaway copy of layout_tablet with no parent. The base
                // activity's onAfterSetup runs only when that copy lacks the container view.
                when (tabView.findViewById<View?>(R.id.layout_tablet)) {
                    null -> requireBaseActivity().onAfterSetup()
                }
            }
            item is FormBuilderEntity -> {
                val data = item.id
                val activity: Activity = requireBaseActivity()
                val intent = Intent(activity, FormDetailsActivity::class.java)
                // The form id uses the "intent_program_detail" key, the same key used for
                // excursions and program details below.
                intent.putExtra("intent_program_detail", data)
                activity.startActivity(intent)
            }
            else -> {
                val diaryEntity = item as DiaryEntity
                when (diaryEntity.isChecked) {
                    true -> startActivity(Intent(requireBaseActivity(), DrasaZaActivity::class.java))
                    else -> when (diaryEntity.isDocument) {
                        true -> {
                            // The section starts as the row title. Loyalty rows replace it with
                            // the loyalty label, and the section then decides which viewer opens
                            // below.
                            var section: String? = diaryEntity.title
                            when (diaryEntity.isLoyalty) {
                                true -> section = getString(R.string.loyalty_points)
                                else -> {}
                            }
                            // Diary documents send a tracking request: user details and the
                            // document id wrapped under "user". The request is enqueued with
                            // TrackNewsletterCallback, and navigation below continues without
                            // waiting for the reply.
                            when (diaryEntity.isDiary) {
                                true -> {
                                    val data = diaryEntity.id
                                    val json = JsonObject()
                                    json.addProperty(
                                        "Id", PreferenceReader.getUserId()
                                    )
                                    json.addProperty(
                                        "Token", PreferenceReader.getUserToken()
                                    )
                                    json.addProperty(
                                        "CentreId", PreferenceReader.getCentreId()
                                    )
                                    json.addProperty(
                                        "DocumentId", data
                                    )
                                    json.addProperty(
                                        "Firstname", PreferenceReader.getFirstName()
                                    )
                                    json.addProperty(
                                        "Surname", PreferenceReader.getSurname()
                                    )
                                    json.addProperty(
                                        "UserType", PreferenceReader.getUserType()
                                    )
                                    val body = JsonObject()
                                    body.add("user", json)
                                    DataApiClient().dataApi.trackNewsletter(
                                        body
                                    ).enqueue(TrackNewsletterCallback())
                                }
                                else -> {}
                            }
                            // The section is compared with localized string resources. For
                            // example, the statements section opens the in-app web view with print
                            // set to true, the CCS calculator opens it with print false, and any
                            // other section opens the document in a custom tab.
                            when (section) {
                                getString(R.string.statement_invoices), getString(R.string.ccs_calculator) -> {
                                    val activity: Activity = requireBaseActivity()
                                    val url = diaryEntity.document!!
                                    val print = section == getString(R.string.statement_invoices)
                                    val intent = Intent(activity, WebViewActivity::class.java)
                                    intent.putExtra("intent_web_url", url)
                                    intent.putExtra("intent_web_title", section)
                                    intent.putExtra("intent_web_custom_program", "")
                                    intent.putExtra("intent_web_print", print)
                                    activity.startActivity(intent)
                                }
                                else -> Navigator.openUrlInCustomTab(
                                    requireBaseActivity(), diaryEntity.document
                                )
                            }
                        }
                        else -> when (diaryEntity.isExcursion) {
                            true -> {
                                val activity: Activity = requireBaseActivity()
                                val intent = Intent(activity, ExcursionActivity::class.java)
                                intent.putExtra("intent_program_detail", diaryEntity.id)
                                activity.startActivity(intent)
                            }
                            else -> when (diaryEntity.id) {
                                getString(R.string.library) -> startActivity(
                                    Intent(requireBaseActivity(), LibraryActivity::class.java)
                                )
                                getString(R.string.useful_document) -> startActivity(
                                    Intent(requireBaseActivity(), DocumentActivity::class.java)
                                )
                                getString(R.string.helpful_websites) -> {
                                    val context: Context = requireBaseActivity()
                                    context.startActivity(Intent(context, HelpfulWebsiteActivity::class.java))
                                }
                                getString(R.string.view_centre_qip) -> {
                                    val activity: Activity = requireBaseActivity()
                                    activity.startActivity(Intent(activity, QIPActivity::class.java))
                                }
                                getString(R.string.view_centre_roster) -> {
                                    val activity: Activity = requireBaseActivity()
                                    val intent = Intent(activity, RosterActivity::class.java)
                                    // The roster is opened with an empty event-details extra.
                                    intent.putExtra("intent_event_details", "")
                                    activity.startActivity(intent)
                                }
                                getString(R.string.re_enrol_for) -> {
                                    val activity: Activity = requireBaseActivity()
                                    activity.startActivity(Intent(activity, WelteRexActivity::class.java))
                                }
                                getString(R.string.invite_family_members) -> {
                                    startActivity(Intent(requireBaseActivity(), InviteMembersActivity::class.java))
                                }
                                getString(R.string.facebook_url) -> {
                                    // First tries the Facebook app URI built from mediaUrl. If
                                    // starting it throws, for example when no app handles the URI,
                                    // the same mediaUrl opens in a custom tab.
                                    try {
                                        val uri = Uri.parse("fb://facewebmodal/f?href=${diaryEntity.mediaUrl}")
                                        val intent = Intent(Intent.ACTION_VIEW).apply { data = uri }
                                        startActivity(intent)
                                    } catch (e: Exception) {
                                        Navigator.openUrlInCustomTab(
                                            requireBaseActivity(), diaryEntity.mediaUrl
                                        )
                                    }
                                }
                                getString(R.string.show_more) -> {
                                    val activity: Activity = requireBaseActivity()
                                    val intent = Intent(activity, CurriculumActivity::class.java)
                                    // The curriculum list opens with the check display and
                                    // public-mode flags both false.
                                    intent.putExtra("intent_program_show_check", false)
                                    intent.putExtra("intent_program_from_public_mode", false)
                                    activity.startActivity(intent)
                                }
                                else -> {
                                    // Unmatched ids go to the custom program page with the row
                                    // title when custom is set. Otherwise they open program
                                    // details by id with both flags false.
                                    when {
                                        diaryEntity.custom != null -> Navigator.openCustomProgramPage(
                                            requireBaseActivity(),
                                            diaryEntity.title!!,
                                            diaryEntity.id, false
                                        )
                                        else -> {
                                            val context: Context = requireBaseActivity()
                                            val intent = Intent(context, ProgramDetailActivity::class.java)
                                            intent.putExtra("intent_program_detail", diaryEntity.id)
                                            intent.putExtra("intent_program_show_check", false)
                                            intent.putExtra("intent_program_from_public_mode", false)
                                            context.startActivity(intent)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
