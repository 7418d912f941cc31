/*
 * Shows one document in a WebView. The document comes either whole, as a parcel in the intent, or
 * is fetched by id through the rx API, whose callbacks receive the view model and lead to
 * showDocument. Both paths set mDocument first and then call updateToolbar and setupMedia, which
 * read it. setupMedia picks the first media URL, shows a chooser list when there are several, and
 * hands the URL to loadWebView; tapping another item in that list loads that URL instead. The
 * acknowledge toolbar button is hidden in staff mode 1, when the current user is already in the
 * document's track list, or after showAcknowledged, which also returns the user id as the activity
 * result.
 */
package au.com.dortelio.ui.documents.details

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import app.auth.AppPrefs
import app.common.recycler.ItemActionListener
import app.document.detail.DocumentAckPresenter
import app.document.detail.DocumentDetailView
import app.document.detail.DocumentMediaAdapter
import app.document.detail.ErrorCallback
import app.document.detail.ListCallback
import app.document.detail.PrintClickListener
import app.document.detail.QuestionsClickListener
import app.document.detail.ShareClickListener
import app.network.DataApiClient
import app.resources.ViewIds
import au.com.dortelio.entity.SettingEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.feedback.FeedbackActivity
import au.com.dortelio.ui.view.CustomTextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers

class DocumentDetailActivity : BaseViewModelActivity<DocumentDetailView, DocumentAckPresenter>(), DocumentDetailView, ItemActionListener {

    override fun getLayoutResId(): Int = R.layout.activity_document_detail
    override fun getViewModelClass() = DocumentAckPresenter::class.java
    /**
     * Read from the intent. A value of 1 hides the acknowledge and feedback buttons, and any value
     * other than 0 picks feedback type 3 in openTeldaDex.
     */
    @JvmField var staffMode: Int = DEFAULT_VALUE
    /**
     * Set either from the intent parcel or in showDocument. updateToolbar, setupMedia and
     * openTeldaDex read it, so calling them before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDocument: SettingEntity
    private lateinit var baseContext: Context
    /**
     * Holds the URL being shown. loadWebView may replace it with the wrapped PDF viewer URL.
     */
    @JvmField var documentUrl: String? = null

    /**
     * Closes the progress dialog that loadWebView opens before it starts loading.
     */
    private val pageFinishedClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            dismissProgressDialog()
        }
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        attachView(this)
        val docId = intent.getStringExtra("intent_curriculum_program_id")
        staffMode = intent.getIntExtra("intent_document_staff", DEFAULT_VALUE)
        // With no id, the whole document is expected as a parcel. If the parcel is also missing,
        // the method returns without setting up the toolbar or the media.
        if (docId.isNullOrEmpty()) {
            val document = intent.getParcelableExtra<SettingEntity>("intent_program_detail")
                    ?: return
            mDocument = document
            updateToolbar()
            setupMedia()
        } else {
            viewModel.run {
                // The request runs on the io scheduler and is observed on the main thread, so the
                // callbacks can change views. Missing preferences are sent as empty strings.
                DataApiClient().rxDataApi.getCentrePolicies(AppPrefs.getString("pref_centre_id", ""), docId,
                        AppPrefs.getString("pref_user_id", ""), AppPrefs.getString("pref_user_tkn", ""))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ListCallback(this), ErrorCallback(this), Functions.EMPTY_ACTION)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupMedia() {
        // The document field holds a comma separated list of media URLs
        val document = mDocument.document?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        // A null field or one with only empty entries returns here, before any click listener is
        // set.
        if (document.isNullOrEmpty()) return
        // The media list appears only when there are 2 or more URLs. A single URL is shown in the
        // WebView without a list.
        if (document.size > 1) {
            findViewById<RecyclerView>(ViewIds.document_detail_rev_medias).visibility = View.VISIBLE
            val mediaAdapter = DocumentMediaAdapter(document.toList(), this)
            findViewById<RecyclerView>(ViewIds.document_detail_rev_medias).adapter = mediaAdapter
        } else {
            findViewById<RecyclerView>(ViewIds.document_detail_rev_medias).visibility = View.GONE
        }
        // The first URL is always the one loaded first.
        documentUrl = document[0]
        loadWebView()

        findViewById<ImageButton>(ViewIds.toolbar_btn_filter).setOnClickListener(QuestionsClickListener(this))
        findViewById<FloatingActionButton>(ViewIds.document_detail_btn_open_browser).setOnClickListener(ShareClickListener(this))
        findViewById<FloatingActionButton>(ViewIds.document_detail_btn_print).setOnClickListener(PrintClickListener(this))
    }

    fun updateToolbar() {
        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).apply {
            text = mDocument.title
        }
        findViewById<ImageButton>(ViewIds.toolbar_btn_filter).visibility = View.VISIBLE
        findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).setImageResource(R.drawable.ic_action_feedback)
        findViewById<ImageButton>(ViewIds.toolbar_btn_filter).setImageResource(R.drawable.ic_action_check)

        // Staff mode 1 hides both the acknowledge button and the feedback button.
        if (staffMode == 1) {
            findViewById<ImageButton>(ViewIds.toolbar_btn_filter).visibility = View.GONE
            findViewById<ImageButton>(ViewIds.toolbar_btn_right).visibility = View.GONE
        } else {
            // Hide the acknowledge button when the current user already acknowledged the document
            mDocument.track?.forEach {
                // Each track entry is checked against the stored user id by both staffId and
                // userId. The first match hides the acknowledge button and returns, so the
                // remaining entries are skipped.
                if (it.staffId == AppPrefs.getString("pref_user_id", "") || it.userId == AppPrefs.getString("pref_user_id", "")) {
                    findViewById<ImageButton>(ViewIds.toolbar_btn_filter).visibility = View.GONE
                    return
                }
            }
        }
    }

    override fun openTeldaDex() {
        val docId = mDocument.docId
        // Example: staffMode 0 gives type 2, while 1 or any other non-zero value gives type 3.
        val feedbackType = if (staffMode != 0) 3 else 2
        startActivity(Intent(this, FeedbackActivity::class.java)
                .putExtra("intent_curriculum_program_id", docId)
                .putExtra("intent_feedback_type", feedbackType))
    }

    override fun showAcknowledged(success: Boolean) {
        findViewById<ImageButton>(ViewIds.toolbar_btn_filter).visibility = View.GONE
        showToast(R.string.document_acknowledged)
        // The result uses the same extra key as the incoming document, but it carries a UserEntity
        // holding only the current user's id.
        setResult(Activity.RESULT_OK,
                Intent().putExtra("intent_program_detail",
                        UserEntity().apply { staffId = AppPrefs.getString("pref_user_id", "") }))
    }

    override fun showDocument(policy: SettingEntity?) {
        // A null policy is ignored, and the screen keeps what it already shows.
        policy?.let {
            mDocument = it
            updateToolbar()
            setupMedia()
        }
    }

    fun loadWebView() {
        if (documentUrl.isNullOrEmpty()) return
        // PDFs are displayed through the Google Docs viewer
        if (documentUrl!!.endsWith(".pdf")) {
            documentUrl = String.format("https://docs.google.com/gview?embedded=true&url=%s", documentUrl)
        }
        // The dialog is closed by pageFinishedClient when the page finishes loading.
        showProgressDialog()
        findViewById<WebView>(ViewIds.document_detail_wv).run {
            webViewClient = pageFinishedClient
            webChromeClient = WebChromeClient()
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            settings.javaScriptEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.setSupportZoom(true)
            settings.builtInZoomControls = true
            settings.userAgentString = "Chrome/43.0.2357.65 Mobile"
            loadUrl(documentUrl!!)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun attachBaseContext(base: Context) {
        // The context passed in is kept before super receives it.
        baseContext = base
        super.attachBaseContext(base)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 1111 hides the acknowledge button.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK)
            findViewById<ImageButton>(ViewIds.toolbar_btn_filter).visibility = View.GONE
    }

    override fun onItemAction(obj: Any?, view: View, position: Int) {
        // The WebView's child views are cleared before the switch. Items that are not Strings are
        // ignored after that.
        findViewById<WebView>(ViewIds.document_detail_wv).removeAllViews()
        if (obj is String) {
            documentUrl = obj
            loadWebView()
        }
    }
}
