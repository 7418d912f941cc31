/*
 * Shows one of three document lists, chosen by the "intent_document_staff" extra, and groups the
 * documents under expandable folder headings. loadDocuments sends a request through DataApiClient
 * with a callback that receives the presenter, and the list comes back through showDocuments.
 * setupAdapter then sorts the list and groups it into folders, putting "Other" last. Typing in the
 * search view filters the stored list on an IO thread. Clearing the search rebuilds the full list.
 * loadDocuments reads staffMode, which setupToolbar sets from the intent, so setupToolbar must run
 * first or the default mode 0 is used.
 */
package au.com.dortelio.ui.documents.list

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.availability.DividerItemDecoration
import app.common.recycler.ItemActionListener
import app.document.list.DocumentAdapter
import app.document.list.DocumentListConsumer
import app.document.list.DocumentPresenter
import app.document.list.DocumentView
import app.document.list.PersonalDocumentsCallback
import app.document.list.StaffDocumentsCallback
import app.document.list.TitleComparator
import app.document.list.TitleFilter
import app.document.list.UsefulDocumentsCallback
import app.network.DataApiClient
import app.search.listener.SearchListener
import app.ui.tree.TreeItem
import app.auth.AppPrefs
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.SettingEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.documents.details.DocumentDetailActivity
import au.com.dortelio.ui.documents.staffadd.StaffAddDocumentActivity
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_document.*
import java.util.TreeMap

/**
 * Screen that lists documents grouped by folder.
 * @see [DocumentPresenter]
 */
class DocumentActivity : BaseViewModelActivity<DocumentView, DocumentPresenter>(), DocumentView,
        ItemActionListener {

    /**
     * Mode 0 is useful documents, 1 is personal documents and 2 is staff documents; any other
     * value loads nothing and gives a title resource of 0.
     */
    private var staffMode = DEFAULT_INT
    /**
     * Full unfiltered list from the last load, or null before the first load; search reads it and
     * clearing the search rebuilds from it.
     */
    private var documents: List<SettingEntity>? = null
    /**
     * Last document tapped; a result from the detail screen (request 1001) is added to its track
     * list.
     */
    private var mDocument : SettingEntity? = null
    /**
     * Holds the search subscriptions so onDestroy can cancel any still running.
     */
    private lateinit var mComposite: CompositeDisposable
    private var adapter: DocumentAdapter? = null

    /**
     * Lets tablets follow the sensor in every orientation
     */
    override fun getLayoutResId(): Int {
        val tablet = LayoutInflater.from(this).inflate(R.layout.layout_tablet, null).findViewById<View>(
            R.id.layout_tablet
        )
        if (tablet != null) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }
        return R.layout.activity_document
    }

    /**
     * The variables functions that will be used in the [DocumentActivity] screen + the search bar + load the documents
     * @see [onQueryChanged]
     * @see [TitleFilter]
     * @see [TitleComparator]
     * @see [onSearchCleared]
     */
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        attachView(this)
        mComposite = CompositeDisposable()
        document_recycler_view?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManagerWrapper(this@DocumentActivity, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(this@DocumentActivity, R.drawable.divider_line))
        }
        document_search_view.setCallback(object : SearchListener {
            override fun onSearchSubmitted(filter: String) {

            }

            override fun onQueryChanged(filter: String) {
                val allDocuments = documents
                // Before the first load there is nothing to filter, so the query is ignored.
                if (allDocuments.isNullOrEmpty()) {
                    return
                }
                // Titles are matched off the main thread, and the matches go to
                // DocumentListConsumer on the main thread.
                val subscription = Observable.fromIterable(allDocuments)
                    .filter(TitleFilter(filter))
                    .toList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DocumentListConsumer(this@DocumentActivity))
                mComposite.add(subscription)
            }

            override fun onSearchCleared() {
                setupAdapter(documents)
            }

        })
        loadDocuments()
    }

    /**
     *  Will launch a new activity(StaffAddDocumentActivity) and wait for the result
     */
    override fun openTeldaDex() {
        val intent = Intent(this, StaffAddDocumentActivity::class.java)
        startActivityForResult(intent, 1002)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        staffMode = intent.getIntExtra("intent_document_staff", DEFAULT_INT)
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
        toolbar_btn_right.visibility = View.INVISIBLE
        val resId = when (staffMode) {
            0 -> R.string.useful_document
            1 -> {
                // The add button shows only in mode 1 when the stored user type is "staff"; it is
                // hidden in every other case.
                val role = AppPrefs.getString("pref_user_type", "")
                if ("staff" == role) {
                    toolbar_btn_right.setImageResource(R.drawable.ic_action_add)
                    toolbar_btn_right.visibility = View.VISIBLE
                }
                R.string.my_document
            }
            2 -> R.string.staff_document
            else -> 0
        }
        toolbar_txt_title.setText(resId)
    }

    fun setupAdapter(documents: List<SettingEntity>?) {
        // sortWith sorts this same list in place, so the list held in the documents field is also
        // left in title order.
        val documentList = documents as ArrayList<SettingEntity>?
        val items: MutableList<BaseEntity> = ArrayList()
        if (!documentList.isNullOrEmpty()) {
            documentList.sortWith(TitleComparator)
            /*sort list by folder name */
            val sortedMap = TreeMap<String, MutableList<SettingEntity>>()
            for (doc in documentList) {
                if (doc.folder.isNullOrEmpty()) {
                    // An empty folder is filled from docType and written back to the entity, so
                    // later rebuilds see the new folder.
                    doc.folder = if (!doc.docType.isNullOrEmpty()) doc.docType else ""
                }
                // For example, folder null with docType "Policy" goes under "Policy"; folder and
                // docType both empty go under "Other".
                val folder = if (!doc.folder.isNullOrEmpty()) doc.folder!! else "Other"
                // Documents are added after the title sort, so each folder keeps its documents in
                // title order.
                sortedMap[folder] = sortedMap[folder]?.apply { add(doc) } ?: mutableListOf(doc)
            }

            // TreeMap keys come out in natural String order, so keys "Forms", "Other" and "Policy"
            // give headings Forms and Policy here, and Other is added after them.
            for (folderName in sortedMap.keys) {
                if ("Other" != folderName) {
                    items.add(BaseEntity(folderName, sortedMap[folderName]))
                }
            }
            /*the other group must be located on the bottom List*/
            if (!sortedMap["Other"].isNullOrEmpty()) {
                items.add(BaseEntity("Other", sortedMap["Other"]))
            }
        }
        // A new adapter is built on every call, including each search clear, so any expanded state
        // is lost.
        adapter = DocumentAdapter(this, items)
        document_recycler_view.adapter = adapter
        if (!items.isNullOrEmpty()) {
            // Only the first heading starts expanded.
            adapter?.expandItem(adapter?.items?.get(0) as TreeItem<*>)
        }
    }

    fun loadDocuments() {
        // Only the three known modes load anything
        if (staffMode !in 0..2) {
            return
        }
        val presenter = viewModel
        // The progress dialog is shown here; the callbacks receive the presenter and finish the
        // load from there.
        presenter.view?.showProgressDialog()
        val api = DataApiClient().dataApi
        // Each value falls back to an empty string when it is not stored.
        val centreId = AppPrefs.getString("pref_centre_id", "")
        val userId = AppPrefs.getString("pref_user_id", "")
        val token = AppPrefs.getString("pref_user_tkn", "")
        when (staffMode) {
            0 -> {
                api.getPolicies(centreId, userId, token).enqueue(UsefulDocumentsCallback(presenter))
            }
            1 -> {
                api.getPersonalDocuments(centreId, userId, token).enqueue(PersonalDocumentsCallback(presenter))
            }
            2 -> {
                api.getStaffDocuments(centreId, userId, token).enqueue(StaffDocumentsCallback(presenter))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels search filters still running, then disposes the container so it takes no more
        // subscriptions.
        mComposite.clear()
        mComposite.dispose()
    }

    override fun getViewModelClass(): Class<DocumentPresenter> {
        return DocumentPresenter::class.java
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed returns are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Returned from the document detail screen
                1001 -> {
                    if (data != null) {
                        // The returned user is appended to the tapped document's track, and an
                        // empty list is made first if track is null; with no tapped document
                        // nothing changes.
                        val user = data.getSerializableExtra("intent_program_detail") as UserEntity?
                        mDocument?.let { doc->
                            if (doc.track==null) {
                                doc.track = arrayListOf()
                            }
                            user?.let { doc.track?.add(it) }
                        }
                    }
                }
                // Returned from adding a staff document
                1002 -> {
                    // The document list is reloaded so the newly added document appears.
                    loadDocuments()
                }
            }
        }
    }

    override fun onItemAction(`object`: Any?, view: View, position: Int) {
        val document = `object` as SettingEntity
        mDocument = document
        // In mode 1 a document without a mediaUrl does not open, but it still becomes mDocument.
        if (staffMode == 1 && document.mediaUrl.isNullOrEmpty()) {
            return
        }
        // The detail screen gets the id as docId; in modes 1 and 2 the document field is also
        // replaced by mediaUrl.
        document.docId = document.id
        if (staffMode != 0)
            document.document = document.mediaUrl
        val intent = Intent(this@DocumentActivity, DocumentDetailActivity::class.java)
        // The detail screen returns a user under this same key, and onActivityResult reads it.
        intent.putExtra("intent_program_detail", document as Parcelable)
        intent.putExtra("intent_document_staff", staffMode)
        startActivityForResult(intent, 1001)
    }

    /**
     * Called from the [DocumentPresenter] once the documents are loaded;
     * keeps them for filtering and shows them.
     * @see [setupAdapter]
     */
    override fun showDocuments(documents: List<SettingEntity>?) {
        // The unfiltered list is kept here so that later searches and search clears can use it.
        this.documents = documents
        setupAdapter(documents)
    }

    /**
     * A missing "intent_document_staff" extra gives DEFAULT_INT, which selects mode 0.
     */
    companion object {
        /*variables which will be used in the fun above*/
        const val DEFAULT_INT = 0
    }
}
