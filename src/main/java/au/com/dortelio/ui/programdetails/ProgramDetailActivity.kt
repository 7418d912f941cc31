/*
 * Shows one program's details, fetched by the id passed in the intent, either as a web page when
 * the program has a document link or as labelled text, staff avatars and a swipeable list.
 * initData builds a placeholder entity holding only that id and calls loadProgram, which asks
 * EvaluationPresenter to fetch; the presenter answers through showProgram, which replaces
 * mProgram, rebuilds the toolbar and starts a background list load. Tapping a row's checkbox saves
 * completion through the view model, and any other row tap opens an evaluation dialog;
 * setSaveSuccess triggers a reload. The stored user type decides whether the toolbar's right
 * button opens feedback or the update screen, and the update screen's result replaces mProgram.
 */
package au.com.dortelio.ui.programdetails

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.resources.ViewIds
import app.program.detail.EvaluationPresenter
import app.program.detail.ProgramCameraClickListener
import app.program.detail.ProgramDetailView
import app.program.detail.ProgramDismissListener
import app.program.detail.ProgramErrorListener
import app.program.detail.ProgramEvaluationSubmitListener
import app.program.detail.ProgramListCallable
import app.program.detail.ProgramLoadListener
import app.availability.TypefaceStyleSpan
import app.common.recycler.ItemActionListener
import app.widget.loading.LoadingDialog
import app.auth.AppPrefs
import app.auth.UiUtils

import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.ProgramEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.feedback.FeedbackActivity
import au.com.dortelio.ui.updateprogram.UpdateProgramActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import au.com.dortelio.ui.view.swipelistview.SwipeListView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

import java.util.ArrayList
import java.util.Objects

class ProgramDetailActivity :
    BaseViewModelActivity<ProgramDetailView, EvaluationPresenter>(),
    ProgramDetailView,
    ItemActionListener,
    SwipeRefreshLayout.OnRefreshListener {


    //region Data
    @JvmField var mediaList = ArrayList<MediaEntity>()


    /**
     * Holds only the id until the first showProgram; loadProgram, openTeldaDex and onItemAction
     * read it after that.
     */
    lateinit var mProgram: ProgramEntity
    /**
     * Created in initData; hideLoading dismisses it.
     */
    lateinit var mLoadingView: LoadingDialog
    /**
     * The view of the most recently inflated evaluation dialog; null until the first non-checkbox
     * row tap, and used by onActivityResult to update the media count.
     */
    @JvmField var evaluationView: View? = null

    /**
     * Mutates the given list in place, so it must be an ArrayList at runtime. A header item titled
     * from resId with isChecked true goes first, then every item, header included, gets that
     * title. For example, two items give three, header first. Null or empty input gives a new
     * empty list.
     */
    fun insertGroupHeader(resId: Int, items: List<ProgramEntity.Program>?): List<ProgramEntity.Program> {
        if (items != null && items.isNotEmpty()) {
            val groupItem = ProgramEntity.Program()
            groupItem.groupTitle = getString(resId)
            groupItem.isChecked = true
            (items as ArrayList<ProgramEntity.Program>).add(0, groupItem)
            items.forEach {
                it.groupTitle = getString(resId)
            }
            return items
        } else {
            return ArrayList()
        }
    }

    companion object {

        /**
         * Any exception is swallowed, including the one thrown when mLoadingView was never
         * initialized.
         */
        @JvmStatic
        fun hideLoading(host: ProgramDetailActivity) {
            try {
                host.mLoadingView.dismiss()
            } catch (e: Exception) {
                // the dialog may not be created or already gone
            }

        }

        /**
         * Request code for UpdateProgramActivity; its result replaces mProgram.
         */
        const val REQUEST_CODE_UPDATE = 106
        /**
         * Request code matched in onActivityResult for media returned to the evaluation dialog.
         */
        private const val REQUEST_CODE_MEDIA = 108
    }

    //endregion

    //region Lifecycle
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The view must be attached before loadProgram, because the presenter answers through
        // showProgram.
        attachView(this)

        mLoadingView = LoadingDialog().apply { dismissListener = ProgramDismissListener.instance }
        findViewById<SwipeRefreshLayout>(ViewIds.program_detail_rl).setOnRefreshListener(this)

        findViewById<SwipeListView>(ViewIds.program_detail_rv).isNestedScrollingEnabled = false
        val recyclerView: RecyclerView? = findViewById<SwipeListView>(ViewIds.program_detail_rv)
        val layoutManager = LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false)
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(false)
            recyclerView.layoutManager = layoutManager
        }
        // The id may be null if the extra is missing; the placeholder entity carries only this id
        // until the fetch returns.
        val programId = intent.getStringExtra("intent_program_detail")
        mProgram = ProgramEntity().apply { id = programId }
        loadProgram()

    }

    /**
     * The right button is hidden in public mode. For an empty or "parent" user type, it is hidden
     * when checks are enabled and otherwise shows the feedback icon. Any other user type gets the
     * edit icon. The title is set only once mProgram exists, because the property is lateinit.
     * showProgram calls this again to fill it in.
     */
    override fun setupToolbar() {
        super.setupToolbar()
        val isCheckEnabled = intent.getBooleanExtra("intent_program_show_check", false)
        if (!intent.getBooleanExtra("intent_program_from_public_mode", false)) {
            if ((AppPrefs.preferences?.getString("pref_user_type", "")
                    ?: "").isEmpty() ||
                AppPrefs.preferences?.getString("pref_user_type", "").equals("parent", ignoreCase = true)) {
                if (isCheckEnabled) {
                    findViewById<ImageButton>(ViewIds.toolbar_btn_right).visibility = View.INVISIBLE
                } else {
                    findViewById<ImageButton>(ViewIds.toolbar_btn_right).setImageResource(R.drawable.ic_action_feedback)
                }
            } else {
                findViewById<ImageButton>(ViewIds.toolbar_btn_right).setImageResource(R.drawable.ic_action_edit)
            }
        } else {
            findViewById<ImageButton>(ViewIds.toolbar_btn_right).visibility = View.INVISIBLE
        }
        findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        if (::mProgram.isInitialized) {
            findViewById<CustomTextView>(ViewIds.toolbar_txt_title).text = mProgram.title
        }
    }

    /**
     * Uses the same user-type test as setupToolbar. Parents, or users with no type, get
     * FeedbackActivity with only the program id and feedback type 0. Other users get
     * UpdateProgramActivity with the whole entity, awaiting a result.
     */
    override fun openTeldaDex() {
        if ((AppPrefs.preferences?.getString("pref_user_type", "") ?: "").isEmpty() ||
            AppPrefs.preferences?.getString("pref_user_type", "").equals("parent", ignoreCase = true)) {
            val progId = mProgram.id
            val intent = Intent(this, FeedbackActivity::class.java)
            intent.putExtra("intent_curriculum_program_id", progId)
            intent.putExtra("intent_feedback_type", 0)
            startActivity(intent)
        } else {
            val updateIntent = Intent(this, UpdateProgramActivity::class.java)
            updateIntent.putExtra("intent_curriculum_program_id", mProgram)
            startActivityForResult(updateIntent, REQUEST_CODE_UPDATE)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // Only RESULT_OK results are handled; cancelled results leave state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_UPDATE) {
                // Replaces the entity without reloading or refreshing the toolbar.
                mProgram = data?.getSerializableExtra("intent_curriculum_program_id") as ProgramEntity

            } else if (requestCode == REQUEST_CODE_MEDIA) {
                if (data != null){


                    // The counter shows the returned list's size, for example three items gives
                    // "3"; nothing changes if no evaluation dialog was opened.
                    mediaList = data.getSerializableExtra("intent_injury_media") as ArrayList<MediaEntity>
                    evaluationView?.findViewById<CustomClickTextView>(ViewIds.dialog_program_evaluation_tv_media)
                        ?.text = mediaList.size.toString()
                }

            }
        }
    }

    /**
     * A swipe-to-refresh gesture refetches the program by id.
     */
    override fun onRefresh() {
        loadProgram()
    }

    override fun getViewModelClass(): Class<EvaluationPresenter> {
        return EvaluationPresenter::class.java
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_program_detail
    }
    //endregion

    override fun onItemAction(dataItem: Any?, view: View, position: Int) {
        // Items delivered here must be ProgramEntity.Program rows, or the cast throws.
        val dataModel = dataItem as ProgramEntity.Program
        if (view is CheckBox) {
            // The day sent to the view model is the row's group title, except the group titled
            // with the experience-activities string, which maps to the Monday string. So a row
            // under "Tuesday" sends "Tuesday".
            val day =
                if (dataModel.groupTitle != null && dataModel.groupTitle == getString(R.string.experience_activities))
                    getString(R.string.monday)
                else
                    dataModel.groupTitle
            val isChecked = view.isChecked
            val curriculumId = mProgram.id
            val categoryId = dataModel.categoryId
            getViewModel().saveCurriculumCompleted(day, curriculumId, categoryId, isChecked)
        } else {
            // Closes any swiped-open row before the dialog covers the list.
            findViewById<SwipeListView>(ViewIds.program_detail_rv).closeOpenedItems()
            val builder = AlertDialog.Builder(this)
            val inflater = LayoutInflater.from(this)
            evaluationView = inflater.inflate(R.layout.dialog_program_evaluation, null)
            builder.setCancelable(true)
            builder.setView(evaluationView)
            // Pre-fills the text box only when the row already has a non-empty evaluation.
            if (dataModel.evaluation != null && dataModel.evaluation?.isNotEmpty()!!)
                evaluationView?.findViewById<CustomEditText>(ViewIds.dialog_program_evaluation_edt)
                    ?.setText(dataModel.evaluation)
            val dialog = builder.create()
            // The media row starts capture through ProgramCameraClickListener. The OK button
            // submits through ProgramEvaluationSubmitListener, which gets the dialog and the row.
            evaluationView?.findViewById<RelativeLayout>(ViewIds.dialog_program_evaluation_rl_media)?.setOnClickListener(
                ProgramCameraClickListener(this))
            evaluationView?.findViewById<CustomClickTextView>(ViewIds.dialog_program_evaluation_btn_ok)?.setOnClickListener(
                ProgramEvaluationSubmitListener(this, dialog, dataModel))


            dialog.show()
        }
    }


    /**
     * Builds "label value" with only the label in bold. For a five-character label "Room:" and
     * value "Blue", it gives "Room: Blue" with the span over indices 0 to 5. A null value is
     * formatted as the text "null". If the font asset can't be loaded, it falls back to the
     * default bold typeface.
     */
    fun formatLabel(res: Int, value: String?): SpannableStringBuilder {
        val labelStr = getString(res)
        val content = SpannableString(String.format("%s %s", labelStr, value))
        val typefaceHeader: Typeface = try {
            Typeface.createFromAsset(assets, "fonts/Roboto-Bold.ttf")
        } catch (ex: RuntimeException) {
            Typeface.defaultFromStyle(Typeface.BOLD)
        }
        val spannableString = SpannableStringBuilder(content)
        spannableString.setSpan(TypefaceStyleSpan(typefaceHeader), 0, labelStr.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        return spannableString
    }

    fun loadProgram() {
        // Stops the refresh spinner right away; completion is signalled by showProgram, not by
        // this flag.
        findViewById<SwipeRefreshLayout>(ViewIds.program_detail_rl).isRefreshing = false
        getViewModel().fetchProgramDetail(mProgram.id)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun showProgram(result: ProgramEntity?) {
        // A null result closes the screen.
        if (result == null) {
            finish()
            return
        }
            mProgram = result
            // Reruns setupToolbar so the title reflects the fetched entity.
            setupToolbar()

            if (!TextUtils.isEmpty(mProgram.programPdf)) {
                findViewById<SwipeRefreshLayout>(ViewIds.program_detail_rl).visibility = View.GONE
                var url = mProgram.programPdf!!
                // Links ending in ".pdf" are URL-encoded and wrapped in the Google Docs viewer;
                // other links load as they are.
                if (url.endsWith(".pdf")) {
                    url = String.format("https://docs.google.com/gview?embedded=true&url=%s", Uri.encode(url))
                }
                val webView = findViewById<WebView>(ViewIds.program_detail_wv)
                webView.visibility = View.VISIBLE
                webView.webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {
                        super.onPageFinished(view, url)
                        // retry while the loaded page still has an empty title
                        if (view.title == "") {
                            // Reloads the same URL each time a page finishes with an empty title.
                            // Only a page with a title dismisses the progress dialog.
                            view.loadUrl(url)
                        } else {
                            dismissProgressDialog()
                        }
                    }
                }
                webView.webChromeClient = WebChromeClient()
                // Software rendering, JavaScript, wide viewport, zoom and a fixed mobile user
                // agent are set before loading.
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                webView.settings.javaScriptEnabled = true
                webView.settings.loadWithOverviewMode = true
                webView.settings.useWideViewPort = true
                webView.settings.setSupportZoom(true)
                webView.settings.builtInZoomControls = true
                webView.settings.userAgentString = "Chrome/43.0.2357.65 Mobile"

                webView.loadUrl(url)
                // Returns early, which skips the list load and the final dismissProgressDialog;
                // onPageFinished dismisses it instead.
                return
            } else {

                // Text mode: hides the web view and shows the refreshable list area.
                findViewById<WebView>(ViewIds.program_detail_wv).visibility = View.GONE
                findViewById<SwipeRefreshLayout>(ViewIds.program_detail_rl).visibility = View.VISIBLE

                findViewById<CustomTextView>(ViewIds.program_detail_tv_room).text = formatLabel(R.string.pro_detail_room, mProgram.room)
                findViewById<CustomTextView>(ViewIds.program_detail_tv_staff).text = formatLabel(R.string.pro_detail_staff, mProgram.staff)
                findViewById<CustomTextView>(ViewIds.program_detail_tv_summary).text = formatLabel(R.string.pro_detail_reflection, mProgram.summary)
                findViewById<CustomTextView>(ViewIds.program_detail_tv_week_commencing).text = formatLabel(R.string.pro_detail_week, mProgram.weekCommencing)
                // The goal line appears only when goals are non-empty.
                if (!TextUtils.isEmpty(mProgram.goals)) {
                    findViewById<CustomTextView>(ViewIds.program_detail_tv_goal).visibility = View.VISIBLE
                    findViewById<CustomTextView>(ViewIds.program_detail_tv_goal).text = formatLabel(R.string.pro_detail_goal, mProgram.goals)
                }
                // Cleared first so that each reload does not add duplicate avatars.
                findViewById<LinearLayout>(ViewIds.program_detail_ll_avatars).removeAllViews()
                val inflater = LayoutInflater.from(this@ProgramDetailActivity)
                // Each entry in staffIds is loaded as an image URL, one avatar per entry. The list
                // must be non-null.
                for (imgUrl in mProgram.staffIds!!) {
                    val tempView = inflater.inflate(R.layout.item_program_detail_avatar, null)

                    val imageView = tempView.findViewById<ImageView>(R.id.item_program_detail_imv_avatar)
                    UiUtils.loadProcessedImage(this@ProgramDetailActivity, imageView, imgUrl, "staff", false)

                    findViewById<LinearLayout>(ViewIds.program_detail_ll_avatars).addView(tempView)
                }
            }

            // detail after
            val callable = ProgramListCallable(this)
            // ProgramListCallable runs on the IO scheduler. Its result or error is delivered on
            // the main thread to ProgramLoadListener or ProgramErrorListener.
            val disposable = io.reactivex.rxjava3.core.Single.fromCallable(callable).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProgramLoadListener(this), ProgramErrorListener(this))
            Objects.requireNonNull(disposable, "disposable is null")
            io.reactivex.rxjava3.disposables.CompositeDisposable().add(disposable)
        // Dismissed once the background list load has been started, not when it finishes.
        dismissProgressDialog()
    }


    /**
     * Reloads the program after a save, whatever the boolean value.
     */
    override fun setSaveSuccess(it: Boolean) {
        loadProgram()
    }

}
