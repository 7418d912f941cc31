/*
 * Lets a user create a new swap-shop listing or edit an existing one: it collects a title,
 * description, price, category and media, uploads the media, and then hands the form values to the
 * presenter for saving. When the start intent carries a MarketEntity, the form is prefilled, a
 * status spinner is shown, and the existing image URLs are loaded into the media list. Submission
 * runs in a fixed order: require at least one media entry, validate the required text fields, show
 * the loading dialog, upload, then call submitItem from the upload callback. The presenter reports
 * back through onSaveResult, and the camera picker reports back through onActivityResult with the
 * same request code that onItemAction passes to it.
 */
package au.com.dortelio.ui.buyswapsell.add

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.sell.popup.PricePickerClickListener
import app.sell.popup.ScrollToLastMediaRunnable
import app.sell.popup.SellItemPresenter
import app.sell.popup.SellItemView
import app.sell.popup.SellMediaAdapter
import app.sell.popup.UploadResetDismissListener
import app.widget.loading.LoadingDialog
import app.common.recycler.ItemActionListener
import app.upload.UploadResultReceiver
import app.auth.MediaUploader
import app.auth.Navigator
import app.auth.UiUtils
import au.com.dortelio.entity.MarketEntity
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.services.FileUploadService
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper

/**
 * Acts as its own SellItemView for the presenter and as the ItemActionListener for the media
 * adapter, so taps on adapter items arrive in onItemAction.
 */
@SuppressLint("SetTextI18n")
class AddSellItemActivity :
    BaseViewModelActivity<SellItemView, SellItemPresenter>(),
    SellItemView,
    ItemActionListener {

    @JvmField var mMedias = arrayListOf<MediaEntity>()
    private lateinit var mAdapter: SellMediaAdapter
    private lateinit var mLoadingView: LoadingDialog
    /**
     * Non-null only when editing. It decides whether the status spinner is shown and whether
     * submitItem gets six values and an id or five values and null.
     */
    private var marketEntity: MarketEntity? = null

    override fun getViewModelClass(): Class<SellItemPresenter> =
        SellItemPresenter::class.java

    override fun getLayoutResId(): Int =
        R.layout.activity_add_sell_item

    /**
     * Replaces the base toolbar's icons and title after the base setup has run, so the base call
     * must come first.
     */
    override fun setupToolbar() {
        super.setupToolbar()

        findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).setImageResource(R.drawable.ic_action_send)
        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).setText(R.string.add_item_to_swap_shop)
    }

    /**
     * Attaches this activity as the view before anything can trigger a presenter callback. It then
     * builds the loading dialog and adapter that later methods assume are initialised.
     */
    @SuppressLint("CheckResult")
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)

        attachView(this)
        mLoadingView = LoadingDialog()
        mLoadingView.dismissListener = UploadResetDismissListener.INSTANCE
        mAdapter = SellMediaAdapter(this@AddSellItemActivity)

        val layoutMgr = LinearLayoutManagerWrapper(
            this@AddSellItemActivity,
            RecyclerView.HORIZONTAL, false
        )
        // The horizontal layout manager is set here, and the adapter is attached on a separate
        // lookup just below.
        findViewById<RecyclerView>(ViewIds.item_add_sell_item_rv_media)?.apply {
            setHasFixedSize(false)
            layoutManager = layoutMgr
        }
        findViewById<RecyclerView>(ViewIds.item_add_sell_item_rv_media).adapter = mAdapter

        findViewById<Spinner>(ViewIds.add_market_item_spn_category).apply {
            adapter = ArrayAdapter(
                this@AddSellItemActivity,
                R.layout.item_spn_input_style,
                resources.getStringArray(R.array.buySwapSellCategories)
            )
            // Tints the spinner background with the primary colour. The status spinner below
            // repeats the same tint.
            background.setColorFilter(
                ContextCompat.getColor(
                    this@AddSellItemActivity,
                    R.color.colorPrimary
                ),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        findViewById<ImageView>(ViewIds.add_market_item_imv_price).setOnClickListener(
            PricePickerClickListener(
                this@AddSellItemActivity
            )
        )

        // A missing extra yields null, which keeps the activity in create mode.
        marketEntity = intent.getSerializableExtra(
            "intent_program_detail"
        ) as MarketEntity?
        marketEntity?.let { entity ->
            findViewById<CustomTextView>(ViewIds.add_market_item_lb_status).visibility = View.VISIBLE
            findViewById<Spinner>(ViewIds.add_market_item_spn_status).run {
                visibility = View.VISIBLE
                adapter = ArrayAdapter(
                    this@AddSellItemActivity,
                    R.layout.item_spn_input_style,
                    resources.getStringArray(
                        R.array.buySwapSellStatus
                    )
                )
                background.setColorFilter(
                    ContextCompat.getColor(
                        this@AddSellItemActivity,
                        R.color.colorPrimary
                    ),
                    PorterDuff.Mode.SRC_ATOP
                )
            }

            findViewById<CustomEditText>(ViewIds.add_market_item_tv_title).setText(entity.title)
            findViewById<CustomEditText>(ViewIds.add_market_item_tv_des).setText(entity.description)
            findViewById<CustomEditText>(ViewIds.add_market_item_tv_price).setText(entity.price)
            // Selects the spinner entry whose text equals the stored category. If nothing matches,
            // the spinner keeps its default selection.
            resources.getStringArray(R.array.buySwapSellCategories)
                .forEachIndexed { i, group ->
                    if (marketEntity?.category == group)
                        findViewById<Spinner>(ViewIds.add_market_item_spn_category).setSelection(i)
                }

            // Same string matching for status. The status spinner is only visible and filled in
            // edit mode.
            resources.getStringArray(R.array.buySwapSellStatus)
                .forEachIndexed { i, group ->
                    if (marketEntity?.status == group)
                        findViewById<Spinner>(ViewIds.add_market_item_spn_status).setSelection(i)
                }

            // The stored URLs are comma separated. For example, "u1,u2" becomes two image entries
            // whose thumbnail and uploadedUrl are each set to one URL.
            val urls = entity.mediaurl
            if (!urls.isNullOrEmpty()) {
                urls.split(",").forEach {
                    MediaEntity().run {
                        thumbnail = it
                        uploadedUrl = it
                        mediaType = "image"
                        mMedias.add(this)
                    }
                }
                mAdapter.setMedia(mMedias)
                scheduleRefresh()
            }
        }
    }

    /**
     * Entry point for submitting the form. It needs at least one media entry, then non-empty
     * title, description and price, checked in that order, before any upload starts.
     */
    override fun openTeldaDex() {
        if (mMedias.isNullOrEmpty()) {
            showToast(R.string.require_at_least_one_image);
            return
        }
        // Each takeIf yields null when validation fails, which ends the chain. A blank title
        // therefore stops the checks before the description and price are looked at.
        findViewById<CustomEditText>(ViewIds.add_market_item_tv_title).takeIf {
            UiUtils.validateRequired(it)
        }?.let {
            findViewById<CustomEditText>(ViewIds.add_market_item_tv_des).takeIf {
                UiUtils.validateRequired(it)
            }?.let {
                findViewById<CustomEditText>(ViewIds.add_market_item_tv_price).takeIf {
                    UiUtils.validateRequired(it)
                }?.let {
                    // Receives the uploader's results. Code 200 carries a progress value for the
                    // dialog, code 201 carries the final outcome, and any other code is ignored.
                    object : UploadResultReceiver.UploadCallback {
                        override fun onUploadResult(
                            resultCode: Int,
                            resultData: Bundle?
                        ) {
                            // A result with no bundle is treated as a failure, but the loading
                            // dialog is left showing.
                            if (resultData == null) {
                                showToast(R.string.injury_report_media_fails)
                                return
                            }
                            when (resultCode) {
                                200 -> {
                                    val progress = resultData.getInt(
                                        "intent_upload_service_progress",
                                        0
                                    )
                                    mLoadingView.updateProgress(progress)
                                }
                                201 -> {
                                    if (resultData.getBoolean(
                                            "intent_upload_service_success"
                                        )
                                    ) {
                                        // If a cancel was requested during the upload, the dialog
                                        // is closed and nothing is submitted, even when the upload
                                        // itself succeeded.
                                        if(FileUploadService.cancelRequested) {
                                            hideLoading()
                                            return
                                        }
                                        val listMediaUrl =
                                            resultData.getString(
                                                "intent_upload_service_media_url"
                                            )
                                        // The form is read at completion time rather than when the
                                        // upload starts, so edits made during the upload are what
                                        // get submitted.
                                        val title =
                                            findViewById<CustomEditText>(ViewIds.add_market_item_tv_title).text.toString()
                                        val description =
                                            findViewById<CustomEditText>(ViewIds.add_market_item_tv_des).text.toString()
                                        val category =
                                            findViewById<Spinner>(ViewIds.add_market_item_spn_category).selectedItem.toString()
                                        val price =
                                            findViewById<CustomEditText>(ViewIds.add_market_item_tv_price).text.toString()
                                        // Create mode sends five values, in the order title,
                                        // description, category, media URL, price. Edit mode
                                        // appends the status and passes the entity id, and the
                                        // presenter uses these to tell a create from an update.
                                        if (marketEntity == null) {
                                            val params = arrayOf(title,description,category,listMediaUrl,price)
                                            viewModel.submitItem(
                                                params,
                                                null
                                            )
                                        } else {
                                            val status =
                                                findViewById<Spinner>(
                                                    ViewIds.add_market_item_spn_status
                                                ).selectedItem.toString()
                                                val params = arrayOf(title,description,category,listMediaUrl,price,status)
                                            viewModel.submitItem(
                                                params, marketEntity?.id
                                            )
                                        }
                                    } else {
                                        showToast(R.string.injury_report_media_fails)
                                        hideLoading()
                                    }
                                }
                            }
                        }
                    }.run {
                        // Guards against showing the same dialog fragment twice when the submit
                        // action fires again before the dialog has been dismissed.
                        if (!mLoadingView.isAdded) {
                            mLoadingView.show(supportFragmentManager, "")
                        }
                        // Passes the shared media list and the callback above to the uploader,
                        // with the fixed folder name "swapshopitems".
                        MediaUploader().apply {
                            upload(
                                this@AddSellItemActivity,
                                mMedias,
                                this@run,
                                folder = "swapshopitems"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * On failure, only the dialog is closed and the activity stays open so the user can retry. On
     * success, the toast text depends on whether this was an update, and the activity finishes.
     */
    override fun onSaveResult(
        saveSuccess: Boolean,
        isUpdate: Boolean
    ) {
        hideLoading()
        if (saveSuccess) {
            showToast(if (isUpdate) R.string.updated else R.string.item_will_be_approved)
            finish()
        }
    }

    /**
     * Dismissing can throw when the dialog is not in a dismissible state, and any such exception
     * is ignored here.
     */
    fun hideLoading() {
        try {
            mLoadingView.dismiss()
        } catch (ex: Exception) {

        }
    }

    /**
     * Posts the scroll runnable on the main looper 500 ms later, after the adapter has had time to
     * apply the new list.
     */
    fun scheduleRefresh() {
        Handler(Looper.getMainLooper()).postDelayed(ScrollToLastMediaRunnable(this), 500L)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // 108 is the request code that onItemAction passes to Navigator.openCamera, so the
                // two values must stay in step.
                108 -> {
                    (data?.getSerializableExtra(
                        "intent_injury_media"
                    ) as ArrayList<MediaEntity>?)?.let { selected ->
                        if (mMedias.isEmpty()) {
                            mMedias.addAll(selected)
                            mAdapter.setMedia(mMedias)
                            scheduleRefresh()
                        } else {
                            // Uploaded media (not local storage files) missing from the new selection is dropped
                            val existingMedia = arrayListOf<MediaEntity>()
                            // Entries whose thumbnail contains "storage" are never removed here.
                            // For example, with the list [A remote, B local] and the selection [B,
                            // C], A is dropped and B is kept.
                            mMedias.forEach { roomsEntity ->
                                if (roomsEntity.thumbnail!!.contains(
                                        "storage"
                                    )
                                ) return@forEach
                                val found = selected.any {
                                    it.data == roomsEntity.data
                                }
                                if (!found) existingMedia.add(roomsEntity)
                            }
                            existingMedia.forEach {
                                mMedias.remove(it)
                            }
                            // Entries are added only when no existing entry has the same data
                            // value. Continuing the example, B is not added again, C is appended,
                            // and the result is [B, C].
                            selected.forEach { groupEntity ->
                                val found = mMedias.any {
                                    it.data == groupEntity.data
                                }
                                if (!found) mMedias.add(groupEntity)
                            }
                            mAdapter.setMedia(mMedias)
                            scheduleRefresh()
                        }
                    }
                }
            }
        }
    }

    /**
     * A null item opens the camera picker with the current list. Non-null items are ignored here.
     */
    override fun onItemAction(item: Any?, view: View, position: Int) {
        when (item) {
            null -> Navigator.openCamera(
                this,
                108,
                mMedias,
                false,
                true
            )
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
