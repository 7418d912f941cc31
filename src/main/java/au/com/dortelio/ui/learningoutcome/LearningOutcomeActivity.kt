/*
 * Lets the user pick tags for an upload and returns the picks to the calling screen as intent
 * extras. The intent's upload type sets the toolbar title and the data source: two fixed option
 * lists built in place, custom tags or child goals requested through DataApiClient, or, by
 * default, several tag categories fetched from the server that a spinner switches between. Lists
 * reach the RecyclerView through showOutcomes and setupAdapter, which also keep them as the source
 * for the search box filter. In the default mode, milestone achievement counts come from two
 * separate requests, and applyPendingSelections merges them once both are present. openTeldaDex
 * reads the selections back from the stored entities or adapters and finishes with RESULT_OK,
 * while hideKeyboardAndFinish finishes with RESULT_CANCELED.
 */
package au.com.dortelio.ui.learningoutcome

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.OutcomeEntity
import au.com.dortelio.entity.UploadTagEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.GridLayoutManagerWrapper
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import au.com.dortelio.ui.view.searchview.SearchView
import app.network.DataApiClient
import app.outcome.ChildGoalsCallback
import app.outcome.HideLoadingOnErrorCallback
import app.outcome.IgnoreErrorCallback
import app.outcome.LearningOutcomePresenter
import app.outcome.LearningOutcomeView
import app.outcome.OutcomeAdapter
import app.outcome.OutcomeAdapter2
import app.outcome.OutcomeFilter
import app.outcome.OutcomeHeaderAdapter
import app.outcome.OutcomeListCallback
import app.outcome.TagListCallback
import app.outcome.TagOptionsCallback
import app.outcome.UploadTagCallback
import app.availability.DividerItemDecoration
import app.search.listener.SearchListener
import app.auth.AppPrefs
import app.auth.UserListHolder
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import org.joda.time.LocalDate
import org.joda.time.Period

class LearningOutcomeActivity : BaseViewModelActivity<LearningOutcomeView, LearningOutcomePresenter>(),
    LearningOutcomeView {
    /**
     * Holds every tag category list for the default mode; its entities carry the isSelected flags
     * that the spinner views share and that openTeldaDex reads in mode 1.
     */
    var uploadTag: UploadTagEntity? = null
    /**
     * Defaults to 1 when the extra is missing; 4 to 7 choose the fixed or server-fed modes, and
     * any other value uses the default tag-category mode.
     */
    var uploadType = 0
    /**
     * The unfiltered list currently shown; the search box filters this list and onSearchCleared
     * restores it.
     */
    var outcomes: List<OutcomeEntity>? = null
    override fun getLayoutResId(): Int {
        return R.layout.activity_learning_outcomes
    }

    /**
     * Returns RESULT_CANCELED with an empty intent, so none of the extras that openTeldaDex writes
     * reach the caller.
     */
    override fun hideKeyboardAndFinish() {
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // For example, an extra of 5 shows the pillars title and 2 falls through to the tagging
        // title.
        uploadType = intent.getIntExtra("intent_upload_type", 1)
        val resId = when (uploadType) {
            7 -> R.string.child_goal
            6 -> R.string.hash_tag_with
            5 -> R.string.pillars_title
            4 -> R.string.kbc_title
            else -> R.string.tag_tagging
        }
        findViewById<CustomTextView>(R.id.toolbar_txt_title).setText(resId)
        findViewById<ImageButton>(R.id.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        findViewById<ImageButton>(R.id.toolbar_btn_right).setImageResource(R.drawable.ic_action_check)
    }

    /**
     * Milestone ids from the dev-milestones response, kept until uploadTag also exists; each
     * occurrence adds one to a milestone's achieved count.
     */
    var pendingIds: MutableList<String?>? = null
    /**
     * Becomes true after the counts are added, so later calls to applyPendingSelections cannot add
     * them a second time.
     */
    var achievedApplied = false

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Attaching happens before the branches below, which all go through viewModel.view.
        attachView(this)
        // The layout is inflated only to check for a view id, so resource qualifiers decide; when
        // the variant picked for this configuration lacks the id, the filter spinner is hidden.
        val v = View.inflate(this, R.layout.layout_tablet, null)
        val tv = v.findViewById<View?>(R.id.layout_tablet)
        if (tv == null) {
            findViewById<Spinner>(R.id.report_list_spn_filter).visibility = View.GONE
        }
        val outcomeView = findViewById<RecyclerView>(R.id.learning_outcome_recycler_view)
        val mLayoutManager = LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false)
        if (outcomeView != null) {
            outcomeView.setHasFixedSize(false)
            outcomeView.layoutManager = mLayoutManager
            outcomeView.addItemDecoration(DividerItemDecoration(this, R.drawable.divider_line))
        }
        // Earlier picks sent by the caller; modes 4 and 5 match them against the fixed options by
        // outcome text, and modes 6 and 7 pass them to their callbacks.
        @Suppress("UNCHECKED_CAST") val peopleAdded: MutableList<OutcomeEntity>? =
            intent.getSerializableExtra("intent_tag_people") as MutableList<OutcomeEntity>?
        val linkTo = intent.getStringExtra("intent_upload_link_to") ?: ""
        when (uploadType) {
            4 -> {
                // Three columns, so the twelve options below fill four rows.
                val layoutManager = GridLayoutManagerWrapper(this, 3)
                findViewById<RecyclerView>(R.id.learning_outcome_recycler_view).layoutManager = layoutManager
                // The dialog is shown and dismissed around purely local work, so it closes before
                // showOutcomes draws the list.
                viewModel.view?.showProgressDialog()
                val options = arrayListOf<OutcomeEntity>()
                options.add(OutcomeEntity(getString(R.string.kbc_me_myself), R.drawable.imv_kbc_myself))
                options.add(OutcomeEntity(getString(R.string.kbc_art_expression), R.drawable.imv_kbc_art_expression))
                options.add(OutcomeEntity(getString(R.string.kbc_kidz_lab), R.drawable.imv_kbc_kidz_lab))
                options.add(OutcomeEntity(getString(R.string.kbc_my_five_senses), R.drawable.imv_kbc_five_senses))
                options.add(OutcomeEntity(getString(R.string.kbc_build_it), R.drawable.imv_kbc_build_it))
                options.add(OutcomeEntity(getString(R.string.kbc_lets_pretend), R.drawable.imv_kbc_let_pretend))
                options.add(OutcomeEntity(getString(R.string.kbc_the_word), R.drawable.imv_kbc_world_envi))
                options.add(OutcomeEntity(getString(R.string.kbc_active_healthy_bodies), R.drawable.imv_kbc_healthy_bodies))
                options.add(OutcomeEntity(getString(R.string.kbc_letters_words), R.drawable.imv_kbc_letters))
                options.add(OutcomeEntity(getString(R.string.kbc_numbers), R.drawable.imv_kbc_number))
                options.add(OutcomeEntity(getString(R.string.kbc_rhythm), R.drawable.imv_kbc_rhythm))
                options.add(OutcomeEntity(getString(R.string.kbc_my_connections), R.drawable.imv_kbc_connections))
                // For each earlier pick, the first option with equal outcome text is marked
                // selected; a pick whose text matches no option is ignored.
                peopleAdded?.forEach { person ->
                    for (p in options) {
                        if (person.outcome == p.outcome) {
                            p.isSelected = true
                            break
                        }
                    }
                }
                viewModel.view?.dismissProgressDialog()
                viewModel.view?.showOutcomes(options, false)
            }
            // Seven pillar options, built without an image and shown in the vertical list set up
            // above.
            5 -> {
                viewModel.view?.showProgressDialog()
                val options = arrayListOf<OutcomeEntity>()
                options.add(OutcomeEntity(getString(R.string.pillar_self_identity)))
                options.add(OutcomeEntity(getString(R.string.pillar_community_culture)))
                options.add(OutcomeEntity(getString(R.string.pillar_creative)))
                options.add(OutcomeEntity(getString(R.string.pillar_exploration)))
                options.add(OutcomeEntity(getString(R.string.pillar_mind_and_body)))
                options.add(OutcomeEntity(getString(R.string.pillar_thinking_skills)))
                options.add(OutcomeEntity(getString(R.string.pillar_scholastics)))
                peopleAdded?.forEach { person ->
                    for (p in options) {
                        if (person.outcome == p.outcome) {
                            p.isSelected = true
                            break
                        }
                    }
                }
                viewModel.view?.dismissProgressDialog()
                viewModel.view?.showOutcomes(options, false)
            }
            6 -> {
                viewModel.view?.showProgressDialog()
                // Custom tags are fetched asynchronously, and TagListCallback gets the earlier
                // picks and the view model.
                DataApiClient().dataApi
                    .getCustomTags(
                        AppPrefs.getString("pref_centre_id", ""),
                        AppPrefs.getString("pref_user_id", ""),
                        AppPrefs.getString("pref_user_tkn", "")
                    )
                    .enqueue(TagListCallback(peopleAdded, viewModel))
            }
            7 -> {
                viewModel.view?.showProgressDialog()
                // linkTo holds comma-separated child ids, for example "12,40" becomes ["12", "40"]
                // for ChildrenIds.
                val array: List<String> = linkTo.split(",")

                // The request body nests the credentials and child ids under "childrenGoals":
                // {"childrenGoals": {"Token", "StaffId", "CentreId", "ChildrenIds": [...]}}.
                val jsonObj = JsonObject()
                jsonObj.addProperty("Token", AppPrefs.getString("pref_user_tkn", ""))
                jsonObj.addProperty("StaffId", AppPrefs.getString("pref_user_id", ""))
                jsonObj.addProperty("CentreId", AppPrefs.getString("pref_centre_id", ""))
                jsonObj.add("ChildrenIds", Gson().toJsonTree(array))
                val jsonParams = JsonObject().apply {
                    add("childrenGoals", jsonObj)
                }
                // The request runs on the io scheduler and results come back on the main thread;
                // errors go to HideLoadingOnErrorCallback.
                DataApiClient().rxDataApi
                    .saveChildGoals(jsonParams)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(ChildGoalsCallback(peopleAdded, viewModel), HideLoadingOnErrorCallback(viewModel))
            }
            else -> {
                // Only this mode shows the category filter row, because only it has several
                // categories to switch between.
                findViewById<LinearLayout>(R.id.report_list_ll_filter).visibility = View.VISIBLE
                val tagNqs = intent.getStringExtra("intent_upload_tagging_nqs") ?: ""
                val tagLearning = intent.getStringExtra("intent_upload_tagging_learning") ?: ""
                val tagTheorists = intent.getStringExtra("intent_upload_tagging_theorists") ?: ""
                val tagPrinciples = intent.getStringExtra("intent_upload_tagging_principles") ?: ""
                val tagMilestones = intent.getStringExtra("intent_upload_tagging_milestones") ?: ""
                val tagMtop = intent.getStringExtra("intent_upload_tagging_mtop") ?: ""
                val tagQld = intent.getStringExtra("intent_upload_tagging_qld") ?: ""
                @Suppress("UNCHECKED_CAST") val aboriginalTag =
                    intent.getSerializableExtra("intent_upload_tagging_aboriginal") as ArrayList<OutcomeEntity>?
                @Suppress("UNCHECKED_CAST") val phoenixCupsTag =
                    intent.getSerializableExtra("intent_upload_phoenix_cups") as ArrayList<OutcomeEntity>?
                val selected = arrayOf(tagNqs, tagLearning, tagTheorists, tagMilestones, tagPrinciples, tagMtop, tagQld)
                viewModel.view?.showProgressDialog()
                // The earlier picks go to UploadTagCallback in the order nqs, learning, theorists,
                // milestones, principles, mtop, qld, which is not the order they are read above;
                // reordering the array changes which category each string is paired with.
                DataApiClient().dataApi
                    .getUploadTags(
                        AppPrefs.getString("pref_centre_id", ""),
                        AppPrefs.getString("pref_user_id", ""),
                        AppPrefs.getString("pref_user_tkn", "")
                    )
                    .enqueue(UploadTagCallback(selected, this, aboriginalTag, phoenixCupsTag, viewModel))

                // age in months of the youngest child in the list
                val people = UserListHolder.users
                // An empty or null user list gives 0 months.
                monthRange = if (people.isNullOrEmpty()) {
                    0
                } else {
                    // The largest dob in epoch milliseconds is the most recent birth, so the loop
                    // keeps the youngest child; entries without a dob are skipped.
                    var latestDob = 0L
                    for (person in people) {
                        if (person.dob != null) {
                            if ((person.dob as BaseEntity.DateEntity).date > latestDob) {
                                latestDob = (person.dob as BaseEntity.DateEntity).date
                            }
                        }
                    }
                    val today = LocalDate()
                    val birthDate = LocalDate.fromDateFields(Date(latestDob))
                    // Full years and leftover months are combined, for example 2 years 5 months
                    // gives 2 * 12 + 5 = 29.
                    val age = Period(birthDate, today)
                    age.years * 12 + age.months
                }
                // Milestone history is requested only when exactly one child is in the list,
                // because the request takes a single child id.
                if (UserListHolder.users.size == 1) {
                    val child: BaseEntity = UserListHolder.users[0]
                    val childId = child.id
                    DataApiClient().dataApi
                        .getDevMilestones(
                            AppPrefs.getString("pref_centre_id", ""),
                            childId,
                            AppPrefs.getString("pref_user_id", ""),
                            AppPrefs.getString("pref_user_tkn", "")
                        )
                        .enqueue(TagOptionsCallback(viewModel))
                }
            }
        }
        // Search applies to whichever list is in outcomes; the Phoenix Cups view is excluded from
        // both filtering and reset.
        findViewById<SearchView>(R.id.learning_outcome_search_view).setCallback(object : SearchListener {
            override fun onSearchSubmitted(filter: String) {}
            override fun onQueryChanged(filter: String) {
                val spn = findViewById<Spinner>(R.id.report_list_spn_room)
                if (spn.selectedItem == getString(R.string.phoenix_cups)) return
                // Filtering runs on the io scheduler and the matches go to OutcomeListCallback on
                // the main thread; errors are dropped by IgnoreErrorCallback.
                val subscription = Observable.fromIterable(outcomes.orEmpty())
                    .filter(OutcomeFilter(this@LearningOutcomeActivity, filter))
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(OutcomeListCallback(this@LearningOutcomeActivity), IgnoreErrorCallback.INSTANCE)
                CompositeDisposable().add(subscription)
            }

            // Rebuilds the adapter from the full outcomes list, so selections made while filtered
            // stay on the shared entities.
            override fun onSearchCleared() {
                val spn = findViewById<Spinner>(R.id.report_list_spn_room)
                if (spn.selectedItem == getString(R.string.phoenix_cups)) return
                setupAdapter(outcomes, false)
            }

        })
        // Switches the list by comparing the spinner label with the same string resources
        // showUploadTag uses to build the labels, so both places must use matching resources.
        findViewById<Spinner>(R.id.report_list_spn_room).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val tagItem = findViewById<Spinner>(R.id.report_list_spn_room).selectedItem.toString()
                val out = if (tagItem == getString(R.string.tagging_theorists)) {
                    // uploadTag is asserted non-null here; labels come from showUploadTag, which
                    // stores uploadTag before it sets the spinner labels.
                    uploadTag!!.theorists
                } else if (tagItem == getString(R.string.tagging_nqs)) {
                    uploadTag!!.nqs
                } else if (tagItem == getString(R.string.tagging_milestones)) {
                    // The milestones branch draws its list itself and then scrolls to the first
                    // header above the child's age, for example with monthRange 29 and headers at
                    // 12, 24 and 36 months it scrolls to the 36 header.
                    showOutcomes(uploadTag!!.developmentalMilestones, false)
                    for (index in uploadTag!!.developmentalMilestones!!.indices) {
                        val milestone = uploadTag!!.developmentalMilestones!![index]
                        if (milestone.isHeaderObject) {
                            if (monthRange < milestone.monthRange) {
                                findViewById<RecyclerView>(R.id.learning_outcome_recycler_view).scrollToPosition(index)
                                break
                            }
                        }
                    }
                    // Returns early so the showOutcomes call at the end does not redraw the list
                    // and undo the scroll.
                    return
                } else if (tagItem == getString(R.string.tagging_principles)) {
                    uploadTag!!.principlesPractices
                } else if (tagItem == getString(R.string.mtop_outcomes)) {
                    uploadTag!!.mtopOutcome
                } else if (tagItem == getString(R.string.qld_kindergarten_outcome)) {
                    uploadTag!!.qldKindergartenOutcomes
                } else if (tagItem == getString(R.string.boomerang_title)) {
                    uploadTag!!.aboriginalWays
                } else if (tagItem == getString(R.string.phoenix_cups)) {
                    // Phoenix Cups use OutcomeAdapter2 instead of the header adapter, so the list
                    // is set and drawn here and not through showOutcomes.
                    outcomes = uploadTag!!.phoenixCups
                    findViewById<SearchView>(R.id.learning_outcome_search_view).clearText()
                    setupAdapter(outcomes, true)
                    return
                } else {
                    // The learning outcomes label and any label not matched above both show
                    // learning outcomes.
                    uploadTag!!.learningOutcomes
                }

                showOutcomes(out, false)
            }
        }
    }

    /**
     * The latest adapter of each kind is kept so openTeldaDex can read selections from its items.
     */
    private var outcomeAdapter: OutcomeAdapter? = null
    private var outcomeAdapter2: OutcomeAdapter2? = null

    /**
     * The youngest child's age in months, worked out in initData and compared with milestone
     * header ages to choose where to scroll.
     */
    var monthRange = 0
    /**
     * Mode 4 always uses OutcomeAdapter for its grid; other modes use OutcomeAdapter2 for Phoenix
     * Cups and OutcomeHeaderAdapter otherwise, and each call replaces the adapter in its field.
     */
    private fun setupAdapter(out: List<OutcomeEntity>?, isPhoenixSelected: Boolean) {
        findViewById<RecyclerView>(R.id.learning_outcome_recycler_view).adapter = when (uploadType) {
            4 -> {
                outcomeAdapter = OutcomeAdapter(out)
                outcomeAdapter
            }
            else -> {
                if (isPhoenixSelected) {
                    outcomeAdapter2 = OutcomeAdapter2(this, out)
                    outcomeAdapter2
                } else {
                    headerAdapter = OutcomeHeaderAdapter(this, out, uploadType)
                    headerAdapter
                }
            }
        }
    }

    private var headerAdapter: OutcomeHeaderAdapter? = null

    /**
     * Builds the result from the current selections and finishes with RESULT_OK; the extras
     * written depend on uploadType.
     */
    override fun openTeldaDex() {
        val returnIntent = Intent()
        when (uploadType) {
            1 -> {
                // When no tag data has arrived, an intent with no extras is still returned as
                // RESULT_OK.
                if (uploadTag != null) {
                    // Each category is joined with the index argument shown; nqs and learning
                    // outcomes share 0, and each other category has its own value.
                    val tagNqs = viewModel.joinSelectedIds(uploadTag!!.nqs, 0)
                    val tagTheorists = viewModel.joinSelectedIds(uploadTag!!.theorists, 1)
                    val tagOutcomes = viewModel.joinSelectedIds(uploadTag!!.learningOutcomes, 0)
                    val tagPrinciplesPractice = viewModel.joinSelectedIds(uploadTag!!.principlesPractices, 2)
                    val tagMilestones = viewModel.joinSelectedIds(uploadTag!!.developmentalMilestones, 3)
                    val tagMtopOutcome = viewModel.joinSelectedIds(uploadTag!!.mtopOutcome, 4)
                    val tagQldKinOutcome = viewModel.joinSelectedIds(uploadTag!!.qldKindergartenOutcomes, 5)
                    // Stays null when the category list is missing and becomes an empty list when
                    // the list exists but nothing is selected, so the caller can tell the two
                    // cases apart.
                    var aboriginalTag: ArrayList<OutcomeEntity>? = null
                    if (uploadTag!!.aboriginalWays != null) {
                        aboriginalTag = arrayListOf()
                        uploadTag!!.aboriginalWays!!.forEach {
                            if (it.isSelected) aboriginalTag.add(it)
                        }
                    }
                    var phoenixCupsTag: ArrayList<OutcomeEntity>? = null
                    if (uploadTag!!.phoenixCups != null) {
                        phoenixCupsTag = arrayListOf()
                        uploadTag!!.phoenixCups!!.forEach {
                            if (it.isSelected) phoenixCupsTag.add(it)
                        }
                    }
                    // These keys match the extras that initData reads, so a returned intent's
                    // extras line up with the input extras.
                    returnIntent.putExtra("intent_upload_tagging_nqs", tagNqs)
                    returnIntent.putExtra("intent_upload_tagging_learning", tagOutcomes)
                    returnIntent.putExtra("intent_upload_tagging_principles", tagPrinciplesPractice)
                    returnIntent.putExtra("intent_upload_tagging_milestones", tagMilestones)
                    returnIntent.putExtra("intent_upload_tagging_theorists", tagTheorists)
                    returnIntent.putExtra("intent_upload_tagging_mtop", tagMtopOutcome)
                    returnIntent.putExtra("intent_upload_tagging_qld", tagQldKinOutcome)
                    returnIntent.putExtra("intent_upload_phoenix_cups", phoenixCupsTag)
                    returnIntent.putExtra("intent_upload_tagging_aboriginal", aboriginalTag)
                }
            }
            // The grid mode reads selections from the OutcomeAdapter items; if no adapter was
            // built, a null list is sent.
            4 -> {
                var tagPeople: ArrayList<OutcomeEntity>? = null
                if (outcomeAdapter != null) {
                    tagPeople = arrayListOf()
                    outcomeAdapter!!.adapterItems.forEach {
                        val item = it as OutcomeEntity
                        if (item.isSelected) tagPeople.add(item)
                    }
                }
                returnIntent.putExtra("intent_tag_people", tagPeople)
            }
            else -> {
                // Modes 5, 6, 7 and any other type except 1 and 4 read the header adapter,
                // skipping header rows so only real options are returned.
                var tagPeople: ArrayList<OutcomeEntity>? = null
                if (headerAdapter != null) {
                    tagPeople = arrayListOf()
                    headerAdapter!!.adapterItems.forEach {
                        val item = it as OutcomeEntity
                        if (!item.isHeaderObject && item.isSelected) tagPeople.add(item)
                    }
                }
                returnIntent.putExtra("intent_tag_people", tagPeople)
            }
        }
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun getViewModelClass(): Class<LearningOutcomePresenter> =
        LearningOutcomePresenter::class.java

    /**
     * Stores the list as the search source, clears any query so the new list shows unfiltered, and
     * rebuilds the adapter.
     */
    override fun showOutcomes(outcomeList: List<OutcomeEntity>?, isPhoenixSelected: Boolean) {
        outcomes = outcomeList
        findViewById<SearchView>(R.id.learning_outcome_search_view).clearText()
        setupAdapter(outcomes, isPhoenixSelected)
    }

    /**
     * The milestone ids may arrive before or after the tag data, so they are stored and applied
     * only once both are present.
     */
    override fun showTagOptions(tagPeople: MutableList<String?>?) {
        pendingIds = tagPeople
        applyPendingSelections()
    }

    /**
     * Runs at most once, and only after uploadTag has its milestone list and pendingIds has
     * arrived; the first call that finds both adds the counts.
     */
    private fun applyPendingSelections() {
        if (achievedApplied || uploadTag == null) return
        if (uploadTag!!.developmentalMilestones == null || pendingIds == null) return

        // Each id adds one to the first matching non-header milestone, so duplicates count again,
        // for example ids ["a", "a"] raise a's achieved count by 2.
        pendingIds!!.forEach { pendingId ->
            for (item in uploadTag!!.developmentalMilestones!!) {
                if (!item.isHeaderObject && item.id == pendingId) {
                    item.achieved = item.achieved + 1
                    break
                }
            }
        }
        achievedApplied = true
        val spn = findViewById<Spinner>(R.id.report_list_spn_room)
        // The visible list is refreshed only when milestones are on screen; other views pick up
        // the counts the next time they draw.
        if (spn.selectedItem?.toString() == getString(R.string.tagging_milestones)) {
            headerAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * An empty or null list leaves the spinner unchanged.
     */
    override fun showSuggestedTags(tags: MutableList<String>?) {
        if (tags.isNullOrEmpty()) return
        val spn = findViewById<Spinner>(R.id.report_list_spn_room)
        val arrayAdapter = ArrayAdapter(this@LearningOutcomeActivity, R.layout.item_spn_daily, tags)
        // A new adapter makes the spinner select its first label, which goes through
        // onItemSelected to show that category.
        spn.adapter = arrayAdapter
        spn.background.setColorFilter(getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Stores the tag data, then builds the spinner labels from config flags; their order sets the
     * spinner order, and the first label becomes the list shown first.
     */
    override fun showUploadTag(uploadTag: UploadTagEntity?) {
        this.uploadTag = uploadTag
        // Reflection uploads leave out the principles and milestones categories.
        val isReflection = intent.getBooleanExtra("intent_upload_is_reflection", false)
        val suggestions = arrayListOf<String>()
        if (AppPrefs.getBoolean("PREF_CONFIG_UPLOAD_TAG_LEARNING_OUTCOME", false)) {
            suggestions.add(getString(R.string.tagging_learning))
        }
        if (!isReflection && AppPrefs.getBoolean("PREF_CONFIG_FEATURE_PRINCIPLES_PRACTICE", false)) {
            suggestions.add(getString(R.string.tagging_principles))
        }
        if (AppPrefs.getBoolean("PREF_CONFIG_UPLOAD_TAG_NQS", false)) {
            suggestions.add(getString(R.string.tagging_nqs))
        }
        if (AppPrefs.getBoolean("PREF_CONFIG_FEATURE_THEORISTS", false)) {
            suggestions.add(getString(R.string.tagging_theorists))
        }
        if (!isReflection && AppPrefs.getBoolean("PREF_CONFIG_FEATURE_DEV_MILESTONES", false)) {
            suggestions.add(getString(R.string.tagging_milestones))
        }
        // MTOP outcomes and QLD kindergarten outcomes each need two flags set.
        if (AppPrefs.getBoolean("PREF_CONFIG_MTOP_OUTCOME", false)
            && AppPrefs.getBoolean("PREF_CONFIG_FEATURE_MTOP", false)
        ) {
            suggestions.add(getString(R.string.mtop_outcomes))
        }
        if (AppPrefs.getBoolean("PREF_CONFIG_QLD_KINDERGARTEN_OUTCOME", false)
            && AppPrefs.getBoolean("PREF_CONFIG_FEATURE_KINDY_OUTCOMES", false)
        ) {
            suggestions.add(getString(R.string.qld_kindergarten_outcome))
        }
        if (AppPrefs.getBoolean("PREF_CONFIG_UPLOAD_TAG_ABORIGINAL_WAY", false)) {
            suggestions.add(getString(R.string.boomerang_title))
        }
        if (AppPrefs.getBoolean("PREF_CONFIG_PHOENIX_CUP", false)) {
            suggestions.add(getString(R.string.phoenix_cups))
        }
        viewModel.view?.showSuggestedTags(suggestions)
        // Called here as well as from showTagOptions so the milestone counts are added whichever
        // response arrives last.
        applyPendingSelections()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
