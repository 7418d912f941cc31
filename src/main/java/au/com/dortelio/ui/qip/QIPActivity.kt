/*
 * Shows a centre's plan, fetched through QipPresenter, as either an embedded web document or a
 * built-up form. initData registers the activity as the view, creates the loading dialog and
 * requests the data. showQip renders the entity: a non-empty qipPdf goes to the WebView, otherwise
 * the header labels are filled and addQaSection runs for quality areas 1 to 7. Each section
 * records its theme container in themeLayouts, so the sections must be built before the exceeding
 * themes that are placed into them. Media lists per area are cached in qa1Media to qa7Media, keyed
 * by title resource for reads and by request codes 111 to 117 for writes, and are refreshed from
 * onActivityResult and onQipUpdated.
 */
package au.com.dortelio.ui.qip

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.auth.AppPrefs
import app.auth.UiUtils
import app.common.recycler.ItemActionListener
import app.qip.MediaAdapter
import app.qip.MediaEditClickListener
import app.qip.MediaUploadClickListener
import app.qip.QipDismissListener
import app.qip.QipPresenter
import app.qip.QipView
import app.resources.ViewIds
import app.widget.loading.LoadingDialog
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.QipEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.feedback.FeedbackActivity
import au.com.dortelio.ui.preview.PreviewActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.GridLayoutManagerWrapper
import au.com.dortelio.ui.view.RectangleImageView
import java.net.URLEncoder

/**
 * Serves as both the activity and the QipView, with QipPresenter as its view model type.
 */
class QIPActivity : BaseViewModelActivity<QipView, QipPresenter>(), QipView {

    companion object {
        /**
         * Request code used by addQaSection for a title resource outside the seven quality areas.
         */
        const val NO_INDEX = 0

        @JvmStatic
        fun hideLoading(act: QIPActivity) {
            try {
                act.loadingView.dismiss()
            }
            catch (ignored: Exception) {
            }
        }
    }

    /**
     * Index n holds the theme container of quality area n + 1. An entry stays null when
     * addQaSection skipped that area.
     */
    val themeLayouts = arrayOfNulls<LinearLayout>(7)
    /**
     * Assigned in initData, so it must not be touched before that runs.
     */
    lateinit var loadingView: LoadingDialog
    /**
     * Assigned only on the form path of showQip, before any addQaSection call. The PDF path
     * returns earlier and leaves it unset.
     */
    lateinit var inflater: LayoutInflater
    /**
     * onActivityResult writes its count into this label, and updateMediaCount throws if it is
     * still null at that point.
     */
    @JvmField var mediaLabel: TextView? = null
    @JvmField var mediaUploadButton: ImageView? = null

    /**
     * layout_tablet is inflated only to test for the layout_tablet id, which the tablet resource
     * variant contains. When it is found, rotation follows the sensor. Both branches return the
     * same content layout.
     */
    override fun getLayoutResId() = if (LayoutInflater.from(this).inflate(R.layout.layout_tablet, null)
            .findViewById<View>(R.id.layout_tablet) != null) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR

        R.layout.activity_qip
    }
    else {
        R.layout.activity_qip
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The activity is attached as the view before fetchQip is requested.
        attachView(this)
        loadingView = LoadingDialog().apply {
            dismissListener = QipDismissListener(this@QIPActivity)
        }
        viewModel.fetchQip()
        UiUtils.loadFeatureLogo(findViewById<RectangleImageView>(ViewIds.imv_logo), this)
    }

    /**
     * Opens FeedbackActivity with an empty program id and feedback type 1.
     */
    override fun openTeldaDex() {
        startActivity(Intent(this, FeedbackActivity::class.java).apply {
            putExtra("intent_curriculum_program_id", "");
            putExtra("intent_feedback_type", 1);
        })
    }

    override fun setupToolbar() {
        super.setupToolbar()

        findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)

        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).setText(R.string.qip_title)

        val userType = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
        // A missing or empty user type counts as parent, and the comparison ignores case, so
        // "Parent" also matches.
        val isParent = userType.isEmpty() || userType.equals("parent", true)

        val rightBtn = findViewById<ImageButton>(ViewIds.toolbar_btn_right)
        if (isParent) {
            rightBtn.setImageResource(R.drawable.ic_action_feedback)
        }
        else {
            // INVISIBLE rather than GONE keeps the button's space, so the toolbar layout does not
            // shift for non-parents.
            rightBtn.visibility = View.INVISIBLE
        }
    }

    /**
     * qaCode is the area's request code (111 to 117). On success the cached media for that area is
     * cleared and the whole plan is fetched again. On failure a toast is shown.
     */
    override fun onQipUpdated(qaCode: Int, isSuccess: Boolean) {
        try {
            loadingView.dismiss()
        }
        catch (ignored: Exception) {
        }

        if (isSuccess) {
            setMediaForQa(qaCode, null)
            viewModel.fetchQip()
        }
        else {
            showToast(R.string.injury_report_media_fails)
        }
    }

    fun addQaSection(
        titleRes: Int,
        strength: String?,
        standards: List<QipEntity.QA>?,
        images: List<MediaEntity>?
    ) {

        // When both standards and strength are empty, nothing is inflated and themeLayouts is not
        // written, so exceeding themes for this area find no container.
        if (standards.isNullOrEmpty() && strength.isNullOrEmpty()) return

        // The root is passed only to get its layout params, with attachToRoot false. The view is
        // added at the end, once it is filled.
        val v = inflater.inflate(R.layout.item_qip_qa, findViewById<LinearLayout>(ViewIds.qip_ll_root), false)

        val qaTheme: Int
        val strCodeQA: String
        val llTheme = v.findViewById<LinearLayout>(ViewIds.qip_ll_theme_list)

        // qaTheme doubles as the request code for the media screens of this quality area
        when (titleRes) {
            R.string.qip_qa1 -> {
                qaTheme = 111; strCodeQA = "1"; themeLayouts[0] = llTheme
            }
            R.string.qip_qa2 -> {
                qaTheme = 112; strCodeQA = "2"; themeLayouts[1] = llTheme
            }
            R.string.qip_qa3 -> {
                qaTheme = 113; strCodeQA = "3"; themeLayouts[2] = llTheme
            }
            R.string.qip_qa4 -> {
                qaTheme = 114; strCodeQA = "4"; themeLayouts[3] = llTheme
            }
            R.string.qip_qa5 -> {
                qaTheme = 115; strCodeQA = "5"; themeLayouts[4] = llTheme
            }
            R.string.qip_qa6 -> {
                qaTheme = 116; strCodeQA = "6"; themeLayouts[5] = llTheme
            }
            R.string.qip_qa7 -> {
                qaTheme = 117; strCodeQA = "7"; themeLayouts[6] = llTheme
            }
            else -> {
                // An unknown title gets request code 0, an empty area code and no theme container.
                qaTheme = NO_INDEX; strCodeQA = ""
            }
        }

        // Both listeners receive this area's request code and title, so their results can be
        // routed back through setMediaForQa.
        v.findViewById<RelativeLayout>(ViewIds.qip_rl_qa_media).setOnClickListener(
            MediaEditClickListener(this, v, qaTheme, titleRes)
        )
        v.findViewById<ImageView>(ViewIds.qip_btn_upload).setOnClickListener(
            MediaUploadClickListener(this, qaTheme, titleRes, strCodeQA)
        )

        val userType = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
        // Parents, or users with no stored type, do not see the media block at all.
        if (userType.isEmpty() || userType.equals("parent", true)) {
            v.findViewById<LinearLayout>(ViewIds.qip_ll_media).visibility = View.GONE
        }

        v.findViewById<CustomTextView>(ViewIds.qip_lb_qa_title).setText(titleRes)
        v.findViewById<CustomTextView>(ViewIds.qip_lb_qa_strength).text = strength

        val mediaCountTv = v.findViewById<CustomClickTextView>(ViewIds.qip_tv_qa_media)
        val uploadBtn = v.findViewById<ImageView>(ViewIds.qip_btn_upload)
        // The count comes from the cached list, not from the entity's images. It stays null, and
        // shows zero, until a result or update sets it. For example, a cached qa3Media of 2 items
        // shows "2" with the upload button visible.
        val mediaList = getMediaForQa(titleRes)

        updateMediaCount(mediaCountTv, uploadBtn, mediaList)

        // Each standard adds one detail row, in list order. A null list adds nothing.
        standards?.forEach { item ->
            val root = inflater.inflate(R.layout.item_qip_qa_detail, null, false)
            with(root) {
                findViewById<CustomTextView>(ViewIds.item_qip_lb_qa_standard).text = item.standard
                findViewById<CustomTextView>(ViewIds.item_qip_lb_qa_identified_issue).text =
                    item.identifiedIssue
                findViewById<CustomTextView>(ViewIds.item_qip_lb_qa_outcome).text =
                    item.outcomeOrGoal
                findViewById<CustomTextView>(ViewIds.item_qip_lb_qa_priority).text =
                    item.priority
                findViewById<CustomTextView>(ViewIds.item_qip_lb_qa_steps).text = item.steps
                findViewById<CustomTextView>(ViewIds.item_qip_lb_qa_measure).text =
                    item.successMeasure
                findViewById<CustomTextView>(ViewIds.item_qip_lb_qa_by_when).text = item.byWhen
                findViewById<CustomTextView>(ViewIds.item_qip_lb_qa_progress_notes).text =
                    item.progress
            }
            with(v.findViewById<LinearLayout>(ViewIds.qip_ll_qa_detail)) {
                addView(root)
            }
        }

        // The entity's images fill a 4-column grid, and tapping one opens the preview at that
        // position.
        if (!images.isNullOrEmpty()) {
            val layoutManager = GridLayoutManagerWrapper(this, 4)
            v.findViewById<RecyclerView>(ViewIds.qip_rc_media).apply {
                this.layoutManager = layoutManager
                this.adapter = MediaAdapter(
                    this@QIPActivity,
                    images,
                    MediaClickListener(images, this@QIPActivity)
                )
            }
        }

        findViewById<LinearLayout>(ViewIds.qip_ll_root).addView(v)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, including a cancel, leaves the caches and labels
        // unchanged.
        if (resultCode != Activity.RESULT_OK) return
        val mediaList =
            data?.getSerializableExtra("intent_injury_media") as List<MediaEntity>
        // requestCode selects the cache to replace. A code outside 111 to 117 changes no cache,
        // but the label is still updated.
        setMediaForQa(requestCode, mediaList)
        updateMediaCount(mediaLabel, mediaUploadButton, mediaList)
    }

    /**
     * Keyed by title resource, while setMediaForQa is keyed by request code. Both must pair each
     * area with the same cache that addQaSection assigns.
     */
    fun getMediaForQa(titleRes: Int): List<MediaEntity>? {
        return when (titleRes) {
            R.string.qip_qa1 -> qa1Media
            R.string.qip_qa2 -> qa2Media
            R.string.qip_qa3 -> qa3Media
            R.string.qip_qa4 -> qa4Media
            R.string.qip_qa5 -> qa5Media
            R.string.qip_qa6 -> qa6Media
            R.string.qip_qa7 -> qa7Media
            else -> null
        }
    }

    fun setMediaForQa(requestCode: Int, mediaList: List<MediaEntity>?) {
        when (requestCode) {
            111 -> qa1Media = mediaList
            112 -> qa2Media = mediaList
            113 -> qa3Media = mediaList
            114 -> qa4Media = mediaList
            115 -> qa5Media = mediaList
            116 -> qa6Media = mediaList
            117 -> qa7Media = mediaList
        }
    }

    /**
     * One cache per quality area. Each is null until set, and null is treated the same as an empty
     * list.
     */
    var qa1Media: List<MediaEntity>? = null
    var qa2Media: List<MediaEntity>? = null
    var qa3Media: List<MediaEntity>? = null
    var qa4Media: List<MediaEntity>? = null
    var qa5Media: List<MediaEntity>? = null
    var qa6Media: List<MediaEntity>? = null
    var qa7Media: List<MediaEntity>? = null
    @JvmField var isLoaded: Boolean = false

    /**
     * Both views must be non-null, or the !! assertions throw. A null or empty list shows the zero
     * string and hides the upload button. Otherwise the size is shown and the button is visible.
     */
    fun updateMediaCount(
        mediaCountTv: TextView?,
        uploadBtn: ImageView?,
        mediaList: List<MediaEntity>?
    ) {
        mediaCountTv!!
        if (mediaList.isNullOrEmpty()) {
            mediaCountTv.setText(R.string.zero)
            uploadBtn!!.visibility = View.GONE
        }
        else {
            mediaCountTv.text = mediaList.size.toString()
            uploadBtn!!.visibility = View.VISIBLE
        }
    }

    /**
     * Opens the preview with every media URL of the section, so the viewer can page through them
     * starting at the tapped item.
     */
    class MediaClickListener(
        private val mediaList: List<MediaEntity>,
        private val context: QIPActivity
    ) : ItemActionListener {
        override fun onItemAction(actionId: Any?, view: View, position: Int) {

            val intent = Intent(context, PreviewActivity::class.java)
            // A null URL becomes an empty entry rather than being dropped, so positions still line
            // up. For example, three items whose second URL is null give "a,,c", and position 2
            // still points at c.
            intent.putExtra("intent_preview_media", mediaList.joinToString(",") { it.mediaUrl.orEmpty() })
            intent.putExtra("intent_preview_is_local", false)
            intent.putExtra("intent_preview_media_post", position)
            context.startActivity(intent)
        }

    }

    /**
     * QipPresenter is the view model type that supplies viewModel.
     */
    override fun getViewModelClass(): Class<QipPresenter> = QipPresenter::class.java

    @SuppressLint("SetJavaScriptEnabled")
    override fun showQip(entity: QipEntity?) {

        entity ?: run {
            finish()
            return
        }

        // A non-empty PDF link shows only the WebView and returns early, so none of the form below
        // is built.
        if (!entity.qipPdf.isNullOrEmpty()) {
            findViewById<WebView>(ViewIds.qip_wv).apply {
                visibility = View.VISIBLE
                this@QIPActivity.findViewById<ScrollView>(ViewIds.qip_scroll_view).visibility = View.GONE


                var url = entity.qipPdf
                // Only URLs ending in exactly ".pdf", which is case-sensitive, are wrapped. The
                // original URL is encoded as the url parameter of the Google Docs viewer. Any
                // other URL loads directly.
                if (url.endsWith(".pdf")) {
                    url = "https://docs.google.com/gview?embedded=true&url=%s".format(URLEncoder.encode(url, "UTF-8"))
                }

                webViewClient = object : WebViewClient() {
                    // The url parameter shadows the outer url, so a reload requests the page that
                    // just finished.
                    override fun onPageFinished(view: WebView, url: String) {
                        super.onPageFinished(view, url)
                        // The embedded viewer sometimes comes back blank, so load it again
                        if (view.title.isNullOrEmpty()) {
                            view.loadUrl(url)
                        }
                        else {
                            dismissProgressDialog()
                        }
                    }
                }

                // A plain WebChromeClient is installed in place of the default, which has none.
                webChromeClient = WebChromeClient()

                setLayerType(View.LAYER_TYPE_SOFTWARE, null)

                val webSettings = settings
                // JavaScript is enabled for the embedded viewer page.
                webSettings.javaScriptEnabled = true
                webSettings.loadWithOverviewMode = true
                webSettings.useWideViewPort = true
                webSettings.setSupportZoom(true)
                webSettings.builtInZoomControls = true
                webSettings.userAgentString = "Chrome/43.0.2357.65 Mobile"

                loadUrl(url)
            }
            return
        }
        else {
            // The form path needs no page load, so the progress dialog is closed right away.
            dismissProgressDialog()
            findViewById<WebView>(ViewIds.qip_wv).apply {
                visibility = View.GONE
                this@QIPActivity.findViewById<ScrollView>(ViewIds.qip_scroll_view).visibility = View.VISIBLE
            }
        }

        // The inflater is set here because addQaSection relies on it.
        inflater = LayoutInflater.from(this)
        findViewById<CustomTextView>(ViewIds.qip_lb_centre_name).text = entity.centre
        // The last-updated line is written only when a date exists, as "label: yyyy-MM-dd".
        entity.lastUpdated?.let { lastUpdated ->
            findViewById<CustomTextView>(ViewIds.qip_lb_last_updated).text = "%s: %s".format(
                getString(R.string.last_updated),
                lastUpdated.getDateString("yyyy-MM-dd")
            )
        }
        findViewById<CustomTextView>(ViewIds.qip_lb_information_service).text =
            entity.additionalInfo
        findViewById<CustomTextView>(ViewIds.qip_lb_children_grouped).text =
            entity.childrenGrouped
        findViewById<CustomTextView>(ViewIds.qip_lb_responsible_person).text =
            entity.responsiblePerson
        findViewById<CustomTextView>(ViewIds.qip_lb_num_of_s).text = entity.nos
        findViewById<CustomTextView>(ViewIds.qip_lb_service_statement).text = entity.statement

        // Clearing the sections first keeps a refetch, such as the one from onQipUpdated, from
        // duplicating them.
        findViewById<LinearLayout>(ViewIds.qip_ll_root).removeAllViews()

        // Building the areas in order 1 to 7 fixes the display order and fills themeLayouts before
        // the theme loop reads it.
        addQaSection(R.string.qip_qa1, entity.qa1Strengths, entity.qa1, entity.qa1Images)
        addQaSection(R.string.qip_qa2, entity.qa2Strengths, entity.qa2, entity.qa2Images)
        addQaSection(R.string.qip_qa3, entity.qa3Strengths, entity.qa3, entity.qa3Images)
        addQaSection(R.string.qip_qa4, entity.qa4Strengths, entity.qa4, entity.qa4Images)
        addQaSection(R.string.qip_qa5, entity.qa5Strengths, entity.qa5, entity.qa5Images)
        addQaSection(R.string.qip_qa6, entity.qa6Strengths, entity.qa6, entity.qa6Images)
        addQaSection(R.string.qip_qa7, entity.qa7Strengths, entity.qa7, entity.qa7Images)

        // Each exceeding theme is placed under the section of the quality area it belongs to.
        entity.exceedingThemes.orEmpty().forEach { theme ->
            try {
                // The first digit of the standard selects the quality area it belongs to
                val code = theme.standard!!.substring(0, 1).toInt()

                // forEach is inline, so this return leaves showQip itself. A theme whose area has
                // no section therefore also stops every theme after it.
                val llTheme = themeLayouts[code - 1] ?: return

                val v =
                    inflater.inflate(R.layout.item_qip_exceeding_theme, llTheme, false)

                v.findViewById<CustomTextView>(ViewIds.item_qip_lb_exceeding_theme).text =
                    getString(R.string.qip_standard).format(theme.standard)
                // Each practice line is filled through its format string when the text is present,
                // and hidden otherwise.
                if (!theme.shaped.isNullOrEmpty()) {
                    v.findViewById<CustomTextView>(ViewIds.item_qip_tv_exceeding_theme_3).text =
                        getString(R.string.qip_practice_shaped).format(theme.shaped)
                }
                else {
                    v.findViewById<CustomTextView>(ViewIds.item_qip_tv_exceeding_theme_3).visibility =
                        View.GONE
                }
                if (!theme.embedded.isNullOrEmpty()) {
                    v.findViewById<CustomTextView>(ViewIds.item_qip_tv_exceeding_theme_1).text =
                        getString(R.string.qip_practice_embedded).format(theme.embedded)
                }
                else {
                    v.findViewById<CustomTextView>(ViewIds.item_qip_tv_exceeding_theme_1).visibility =
                        View.GONE
                }
                if (!theme.informed.isNullOrEmpty()) {
                    v.findViewById<CustomTextView>(ViewIds.item_qip_tv_exceeding_theme_2).text =
                        getString(R.string.qip_practice_informed).format(theme.informed)
                }
                else {
                    v.findViewById<CustomTextView>(ViewIds.item_qip_tv_exceeding_theme_2).visibility =
                        View.GONE
                }

                // The theme is appended to the quality area's own container, after any themes
                // already added there.
                llTheme.addView(v)
            }
            catch (ignored: Exception) {
            }
        }
    }
}
