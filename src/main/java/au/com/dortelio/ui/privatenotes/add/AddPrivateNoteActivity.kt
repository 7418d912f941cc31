/*
 * Lets the user write a private note about a child, attach media and send it, posting the text
 * with an uploaded media URL through the presenter. The child comes from the Intent, and the media
 * list is replaced whenever the picker returns with request code 108. Sending needs the required
 * text first, then validates the media and may ask for confirmation in an alert before uploading.
 * Upload progress updates the shared loading dialog, and a successful completion posts the report.
 * showSaveResult closes with RESULT_OK on success or shows an error toast.
 */
package au.com.dortelio.ui.privatenotes.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.RelativeLayout
import app.resources.ViewIds
import app.upload.UploadResultReceiver
import privatenote.add.ConfirmSaveListener
import privatenote.add.DismissDialogListener
import privatenote.add.EditMediaClickListener
import privatenote.add.PrivateNoteAddPresenter
import privatenote.add.PrivateNoteAddView
import privatenote.add.UploadDismissListener
import app.widget.loading.LoadingDialog
import app.auth.MediaUploader
import app.auth.UiUtils
import app.attendance.callback.ResultCallback
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.services.FileUploadService
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView

class AddPrivateNoteActivity : BaseViewModelActivity<PrivateNoteAddView, PrivateNoteAddPresenter>(), PrivateNoteAddView {

    /**
     * Starts empty in initData and is only ever replaced as a whole, by onActivityResult, never
     * appended to; its size is what the media counter shows.
     */
    lateinit var mMedias: List<MediaEntity>
    lateinit var mChild: UserEntity
    /**
     * One dialog instance is reused for every send, which is why showProgressDialog checks
     * isAdded.
     */
    lateinit var mLoadingView: LoadingDialog

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        attachView(this)
        mMedias = mutableListOf()
        mLoadingView = LoadingDialog().apply {
            dismissListener = UploadDismissListener.INSTANCE
        }
        // If the child extra is missing, the activity finishes and mChild stays uninitialised, so
        // later code that reads it relies on the extra having been present.
        mChild = intent.getSerializableExtra("intent_injury_child") as UserEntity? ?: run {
            finish()
            return
        }
        findViewById<RelativeLayout>(ViewIds.add_private_note_ll_media).setOnClickListener(EditMediaClickListener(this))
    }

    override fun dismissProgressDialog() {
        try {
            // Any exception thrown by dismiss is ignored, so callers can dismiss without checking
            // the dialog's state.
            mLoadingView.dismiss()
        } catch (e: Exception) {
        }
    }

    override fun getLayoutResId(): Int {
        // Besides returning the layout, this sets screenName and a resize soft-input mode, so the
        // window resizes around the keyboard, on every call.
        screenName = AddPrivateNoteActivity::class.java.simpleName
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return R.layout.activity_add_private_note
    }

    override fun openTeldaDex() {
        // When the text field fails validateRequired, nothing else runs: no dialog opens and no
        // media check happens.
        if (!UiUtils.validateRequired(findViewById<CustomEditText>(ViewIds.add_private_note_edt_text))) return
        showProgressDialog()
        MediaUploader().validateMedia(mMedias, object : ResultCallback {
            override fun onResult(isValid: Boolean, msgId: Int) {
                // A positive msgId means the media check has a message to show; the alert offers a
                // cancel label only when isValid is true, and ConfirmSaveListener receives
                // isValid. Zero or a negative msgId uploads straight away.
                if (msgId > 0) {
                    UiUtils.showAlertDialog(baseContext, getString(R.string.title_upload),
                            getString(msgId),
                            getString(R.string.ok),
                            if (isValid) getString(R.string.cancel) else "",
                            ConfirmSaveListener(isValid, this@AddPrivateNoteActivity),
                            DismissDialogListener.INSTANCE,
                            false)
                } else {
                    this@AddPrivateNoteActivity.uploadMedia()
                }
            }
        })
    }

    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).setImageResource(R.drawable.ic_action_send)
        findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).setText(R.string.add_note_private)
    }

    override fun showProgressDialog() {
        // The isAdded check keeps the same fragment from being shown a second time while it is
        // still attached.
        if (!mLoadingView.isAdded) mLoadingView.show(this.supportFragmentManager, "")
    }


    override fun getViewModelClass() = PrivateNoteAddPresenter::class.java

    fun uploadMedia() {
        MediaUploader().upload(this, mMedias, object : UploadResultReceiver.UploadCallback {
            override fun onUploadResult(resultCode: Int, resultData: Bundle?) {
                // A missing bundle counts as failure, whatever the result code.
                if (resultData == null) {
                    showSaveResult(false)
                    return
                }
                // Code 200 carries progress and 201 carries completion; any other code is ignored.
                when (resultCode) {
                    200 -> {
                        val progress = resultData!!.getInt("intent_upload_service_progress")
                        mLoadingView.updateProgress(progress)
                    }
                    201 -> if (resultData!!.getBoolean("intent_upload_service_success")) {
                        // When FileUploadService's shared cancelRequested flag is set, a
                        // successful upload is dropped: no report is posted and no result is
                        // shown.
                        if (FileUploadService.cancelRequested) {
                            return
                        }
                        // A null media URL becomes an empty string, so the report is still posted
                        // without media.
                        val videoUrl = if (resultData!!.getString("intent_upload_service_media_url") == null)
                            ""
                        else
                            resultData!!.getString("intent_upload_service_media_url")
                        // name!! throws if the child has no name.
                        getViewModel().postReport(mChild.id, mChild.name!!,
                                findViewById<CustomEditText>(ViewIds.add_private_note_edt_text).text.toString(), videoUrl)
                    } else {
                        showSaveResult(false)
                    }
                }
            }
        })
    }

    override fun showSaveResult(success: Boolean) {
        if (success) {
            showToast(R.string.msg_note_added)
            // RESULT_OK tells the caller that a note was added before this screen closes.
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            showToast(R.string.err_note_add_fails)
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 108 updates the list; a null data Intent keeps the previous media but still
        // refreshes the counter.
        if (resultCode == Activity.RESULT_OK && requestCode == 108) {
            data?.apply { mMedias = getSerializableExtra("intent_injury_media") as List<MediaEntity> }
            findViewById<CustomClickTextView>(ViewIds.add_private_note_tv_pic).text = mMedias.size.toString()
        }
    }
}
