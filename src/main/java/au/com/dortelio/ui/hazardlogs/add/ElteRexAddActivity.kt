/*
 * Collects a hazard report from form fields, uploads the chosen media and saves the report once
 * the upload returns a media URL. initData wires the priority spinner and the date, media and
 * staff click listeners, and the picker screens report back through onActivityResult, which fills
 * mediaList and taggedStaff. openTeldaDex validates the issue and date fields, shows the loading
 * dialog and passes mediaList to MediaUploader with a callback that routes progress and
 * completion. A successful completion calls viewModel.saveReport, and onSaveResult closes the
 * dialog and finishes with RESULT_OK on success. All of these steps share mLoadingView, so
 * initData must run before any of them.
 */
package au.com.dortelio.ui.hazardlogs.add

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.format.DateFormat
import android.view.WindowManager
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import app.upload.UploadResultReceiver
import app.elterex.add.DateClickListener
import app.elterex.add.ElteRexAddPresenter
import app.elterex.add.ElteRexAddView
import app.elterex.add.MediaClickListener
import app.elterex.add.TagStaffClickListener
import app.elterex.add.UploadDismissListener
import app.widget.loading.LoadingDialog
import app.auth.MediaUploader
import app.auth.UiUtils
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.services.FileUploadService
import java.util.Date
import kotlinx.android.synthetic.main.activity_hazard_log_add.*

class ElteRexAddActivity :
    BaseViewModelActivity<ElteRexAddView, ElteRexAddPresenter>(),
    ElteRexAddView {
    override fun getLayoutResId(): Int {
        // The soft input mode is set as a side effect before the layout id is returned, so the
        // window resizes when the keyboard opens instead of covering the fields.
        window.setSoftInputMode(
            WindowManager
                .LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        return R.layout.activity_hazard_log_add
    }

    override fun getViewModelClass(): Class<ElteRexAddPresenter> {
        return ElteRexAddPresenter::class.java
    }

    // Created in initData; reading it before then throws because the property is lateinit.
    lateinit var mLoadingView: LoadingDialog
    // Starts empty and is replaced wholesale by the media picker result, then handed to the
    // uploader.
    @JvmField
    var mediaList: ArrayList<MediaEntity> = arrayListOf()
    // Stays null until the staff picker returns, and saveReport receives it as is, so it may still
    // be null there.
    @JvmField
    var taggedStaff: List<UserEntity>?
            = null

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        attachView(this)
        mLoadingView = LoadingDialog()
        mLoadingView.dismissListener = UploadDismissListener.INSTANCE
        val priorityAdapter = ArrayAdapter(
            this,
            R.layout.item_spn_belvelix,
            resources.getStringArray(R.array.hazard_priority)
        )
        hazard_log_add_spn_priority.apply {
            adapter = priorityAdapter
            background.setColorFilter(
                ContextCompat.getColor(
                    this@ElteRexAddActivity, R.color.colorPrimary),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        hazard_log_add_edt_date.setOnClickListener(
            DateClickListener(this))
        hazard_log_add_rl_media.setOnClickListener(
            MediaClickListener(this))
        hazard_log_add_rl_staff.setOnClickListener(
            TagStaffClickListener(this)
        )
        // Only the hint shows today's date, in year-month-day form; the field's text stays as the
        // user sets it.
        val today: String =
            DateFormat.format("yyyy-MM-dd", Date())
                .toString()
        hazard_log_add_edt_date.hint = today
    }

    override fun openTeldaDex() {
        if (UiUtils.validateRequired(hazard_log_add_edt_issue)
            && UiUtils.validateRequired(hazard_log_add_edt_date)) {
            // Showing a dialog fragment that is already added would throw, so it is shown only
            // when not yet attached.
            if (!mLoadingView.isAdded)
                mLoadingView.show(supportFragmentManager, "")
            val uploadCallback =
                object : UploadResultReceiver.UploadCallback {
                    override fun onUploadResult(
                        resultCode: Int,
                        resultData: Bundle?
                    ) {
                        // 200 reports upload progress, 201 reports the finished upload
                        if (resultData == null)
                            showToast(R.string
                                .injury_report_media_fails)
                        else when (resultCode) {
                            201 ->
                                uploadResultOk(resultCode,
                                    resultData)
                            200 -> {
                                val progress = resultData.getInt(
                                    "intent_upload_service_progress")
                                mLoadingView.updateProgress(
                                    progress)
                            }
                            else -> {
                            }
                        }
                    }
                }
            MediaUploader().upload(this,
                mediaList, uploadCallback)
        }
    }

    private fun uploadResultOk(resultCode: Int,
                               resultData: Bundle?) {
        // The elvis return fires only for a null bundle; a missing key reads as false and takes
        // the failure branch.
        val success = resultData?.getBoolean(
            "intent_upload_service_success") ?: return
        if (success) {
            // When a cancel was requested, a completed upload only closes the dialog and nothing
            // is saved.
            if (FileUploadService.cancelRequested)
                hideLoadingView(this)
            else {
                val mediaUrl = resultData.getString(
                    "intent_upload_service_media_url")
                if (mediaUrl != null) {
                    // Spinner positions start at zero and the saved level starts at one: position
                    // 2 gives 2 + 0 + 1 = 3.
                    val priorityLevel = hazard_log_add_spn_priority
                        .selectedItemPosition + DEFAULT_INDEX + 1
                    viewModel.saveReport(priorityLevel,
                        taggedStaff, hazard_log_add_edt_issue.text
                            .toString(),
                        hazard_log_add_edt_comment.text.toString(),
                        hazard_log_add_edt_solution.text
                            .toString(),
                        hazard_log_add_edt_date.text.toString(),
                        hazard_log_add_edt_location.text
                            .toString(), mediaUrl)
                }
            }
        } else {
            showToast(R.string.injury_report_media_fails)
            hideLoadingView(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int,
                                  data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Both casts assume the picker stored the expected type. Code 108 replaces mediaList
            // and shows its size, and 112 replaces taggedStaff.
            when (requestCode) {
                // media picked
                108 -> {
                    mediaList = data.getSerializableExtra(
                        "intent_injury_media") as
                            ArrayList<MediaEntity>
                    hazard_log_add_tv_media.text =
                        mediaList.size.toString()
                }
                // staff tagged
                112 -> {
                    taggedStaff = data.getSerializableExtra(
                        "intent_tag_people") as List<UserEntity>?
                    if (taggedStaff.isNullOrEmpty()) {
                        hazard_log_add_tv_staff.setText(R.string.zero)
                    } else {
                        hazard_log_add_tv_staff.text =
                            taggedStaff!!.size.toString()
                    }
                }
            }
        }
    }

    override fun onSaveResult(success: Boolean) {
        // Dismiss errors are ignored so the result handling below still runs.
        try {
            mLoadingView.dismiss()
        } catch (ex: Exception) {
        }
        // On failure the activity stays open with the dialog closed and the entered fields kept.
        if (success) {
            showToast(R.string.hazard_log_added)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun hideKeyboardAndFinish() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        toolbar_txt_title.setText(R.string.hazard_maintain)
        toolbar_btn_right.setImageResource(R.drawable.ic_action_send)
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
    }

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Takes the activity as a parameter because a companion function has no instance, and it
         * swallows dismiss errors in the same way as onSaveResult.
         */
        fun hideLoadingView(context: ElteRexAddActivity) {
            try {
                context.mLoadingView.dismiss()
            } catch (ignored: Exception) {
            }
        }
    }
}
