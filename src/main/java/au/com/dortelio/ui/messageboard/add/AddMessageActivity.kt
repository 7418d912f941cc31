/*
 * Lets the user write a new message-board post or edit an existing one, with attached media and
 * tagged staff. When an existing post is being edited, setupToolbar reads it from the launching
 * intent and initData copies its text, media URLs and staff into the form. The send action runs
 * openTeldaDex, which checks the text, shows the progress dialog and validates the media before
 * submitMessage uploads it. When the upload succeeds, the resulting URL goes to the view model,
 * and onResult reports the outcome and closes the screen. onActivityResult replaces the media or
 * staff list with the picker screens' results.
 */
package au.com.dortelio.ui.messageboard.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.RelativeLayout
import app.upload.UploadResultReceiver
import app.message.add.AddMessagePresenter
import app.message.add.AddMessageView
import app.message.add.DismissDialogListener
import app.message.add.EditMediaClickListener
import app.message.add.MessageDismissListener
import app.message.add.PostMessageDialogListener
import app.message.add.TagStaffClickListener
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

class AddMessageActivity : BaseViewModelActivity<AddMessageView, AddMessagePresenter>(),
    AddMessageView {

    lateinit var mLoadingView: LoadingDialog
    /**
     * Both lists are created as ArrayList in initData and cast back to ArrayList to append while
     * prefilling. After onActivityResult they hold whatever list the picker returned instead.
     */
    lateinit var mMedias: List<MediaEntity>
    lateinit var mStaffs: List<UserEntity>

    override fun getViewModelClass(): Class<AddMessagePresenter> =
        AddMessagePresenter::class.java

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        attachView(this)
        mMedias = ArrayList()
        mStaffs = ArrayList()
        mLoadingView = LoadingDialog()
        mLoadingView.dismissListener = MessageDismissListener.INSTANCE
        // editEntity is assigned only in setupToolbar, so prefilling happens only if that has
        // already run.
        editEntity?.let {
            findViewById<CustomEditText>(R.id.add_message_edt_text).setText(it.post.toString())
            val mediaUrl = it.mediaUrl
            if (!mediaUrl.isNullOrEmpty()) {
                // Each comma-separated URL becomes one MediaEntity whose thumbnail and uploaded
                // URL are both that URL. For example, "a.jpg,b.mp4" gives two items, typed image
                // and video.
                val mediaString = mediaUrl.split(",")
                for (s in mediaString) {
                    val media = MediaEntity()
                    media.thumbnail = s
                    media.uploadedUrl = s
                    // The suffix match is case-sensitive, so a URL ending in ".MP4" is typed as
                    // image.
                    media.mediaType = when {
                        s.endsWith(".mp4") -> "video"
                        s.endsWith(".pdf") -> "pdf"
                        else -> "image"
                    }
                    (mMedias as ArrayList<MediaEntity>).add(media)
                    // The counter is rewritten on every pass, so it ends showing the total number
                    // of attachments.
                    findViewById<CustomClickTextView>(R.id.add_message_tv_pic).text =
                        mMedias.size.toString()
                }
            }

            it.staffIds?.let { staffIds ->
                if (staffIds.isNotEmpty()) {
                    // staffNames is read at the same index as staffIds, so it must be at least as
                    // long.
                    for (i in staffIds.indices) {
                        val user = UserEntity()
                        user.id = it.staffIds[i]
                        user.name = it.staffNames!![i]
                        (mStaffs as ArrayList<UserEntity>).add(user)
                        findViewById<CustomClickTextView>(R.id.add_message_tv_tag).text =
                            mStaffs.size.toString()
                    }
                }
            }
        }
        findViewById<RelativeLayout>(R.id.add_message_ll_media).setOnClickListener(EditMediaClickListener(this@AddMessageActivity))
        findViewById<RelativeLayout>(R.id.add_message_rl_tag).setOnClickListener(TagStaffClickListener(this@AddMessageActivity))
    }

    override fun openTeldaDex() {
        val edtText = findViewById<CustomEditText>(R.id.add_message_edt_text)
        // If validation fails, the method returns before any dialog is shown.
        if (!UiUtils.validateRequired(edtText)) {
            return
        }
        showProgressDialog()
        MediaUploader().validateMedia(mMedias, object : ResultCallback {
            override fun onResult(allow: Boolean, messageId: Int) {
                // A positive messageId is a string resource to show in a confirmation dialog. The
                // Cancel button text is blank when allow is false, and the post listener receives
                // allow so it can decide whether to continue. Zero or less skips the dialog and
                // submits at once.
                if (messageId > 0) {
                    UiUtils.showAlertDialog(
                        baseContext,
                        this@AddMessageActivity.getString(R.string.title_upload),
                        this@AddMessageActivity.getString(messageId),
                        this@AddMessageActivity.getString(R.string.ok),
                        if (allow) this@AddMessageActivity.getString(R.string.cancel) else "",
                        PostMessageDialogListener(allow, this@AddMessageActivity),
                        DismissDialogListener.INSTANCE,
                        false
                    )
                } else {
                    submitMessage()
                }
            }
        })
    }

    fun submitMessage() {

        val uploadCallback = object : UploadResultReceiver.UploadCallback {
            override fun onUploadResult(resultCode: Int, resultData: Bundle?) {
                // A missing bundle is treated as a failed upload whatever the result code is.
                if (resultData == null) {
                    onResult(false, "")
                    return
                }
                // Only codes 201 and 200 are handled; any other code is ignored.
                when (resultCode) {
                    // upload finished
                    201 -> {
                        if (resultData!!.getBoolean("intent_upload_service_success")) {
                            // After a cancel, this returns without dismissing the dialog or
                            // calling onResult.
                            if (FileUploadService.cancelRequested) return

                            // With no media URL, an empty string is submitted, as for a text-only
                            // post.
                            val mediaUrl =
                                if (resultData.getString("intent_upload_service_media_url") != null) {
                                    resultData.getString("intent_upload_service_media_url") as String
                                } else {
                                    ""
                                }
                            // The id is null for a new post and the edited post's id otherwise.
                            val id = editEntity?.id
                            viewModel.submitMessage(
                                id,
                                findViewById<CustomEditText>(R.id.add_message_edt_text).text.toString(),
                                mediaUrl,
                                mStaffs
                            )
                        } else {
                            onResult(false, "")
                        }
                    }

                    // upload progress
                    200 -> {
                        val progress = resultData!!.getInt("intent_upload_service_progress")
                        mLoadingView.updateProgress(progress)
                    }
                }
            }
        }

        // The ids are joined with ", ", so ids 3 and 7 give "3, 7", and an empty list gives "".
        val ids = StringBuilder()
        var separator = ""
        for (staff in mStaffs) {
            ids.append(separator)
            ids.append(staff.id)
            separator = ", "
        }
        MediaUploader().upload(this, mMedias, uploadCallback, ids.toString())
    }

    override fun showProgressDialog() {
        // The isAdded check keeps the same dialog fragment from being shown twice when send is
        // pressed again.
        if (!mLoadingView.isAdded)
            mLoadingView.show(supportFragmentManager, "")
    }

    override fun dismissProgressDialog() {
        // Any exception from dismiss is swallowed, so calling this when the dialog is not showing
        // has no visible effect.
        try {
            mLoadingView.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * The message argument is not read. Failure leaves the screen open so the user can retry.
     */
    override fun onResult(result: Boolean, message: String) {
        dismissProgressDialog()
        if (result) {
            showToast(R.string.msg_post_success)
            // RESULT_OK with an empty intent tells the caller that a post was saved.
            setResult(Activity.RESULT_OK, Intent())
            finish()
        } else
            showToast(R.string.update_fails)
    }

    override fun getLayoutResId(): Int {
        screenName = "AddMessageActivity"
        // The resize mode lets the layout shrink above the keyboard instead of being covered by
        // it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return R.layout.activity_add_message
    }

    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<ImageButton>(R.id.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        findViewById<ImageButton>(R.id.toolbar_btn_right).setImageResource(R.drawable.ic_action_send)
        // A null extra means a new post, and the title is chosen from that.
        editEntity = intent.getSerializableExtra("intent_program_detail") as MediaEntity?
        findViewById<CustomTextView>(R.id.toolbar_txt_title).setText(if (editEntity == null) R.string.new_message else R.string.edit_message)
    }

    var editEntity: MediaEntity? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled picker leaves both lists and their counters untouched.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // tagged staff
                101 -> {
                    data?.let {
                        @Suppress("UNCHECKED_CAST")
                        val selectedStaffs =
                            data.getSerializableExtra("intent_tag_people") as List<UserEntity>?
                        if (!selectedStaffs.isNullOrEmpty()) this@AddMessageActivity.mStaffs =
                            selectedStaffs
                    }
                    // The counter is refreshed even when no data came back, showing the current
                    // list size.
                    findViewById<CustomClickTextView>(R.id.add_message_tv_tag).text = mStaffs.size.toString()
                }
                // picked media
                108 -> {
                    data?.let {
                        @Suppress("UNCHECKED_CAST")
                        val arrMedia =
                            data.getSerializableExtra("intent_injury_media") as List<MediaEntity>
                        // The returned list replaces the attachments as given, even when it is
                        // empty.
                        mMedias = arrMedia
                    }
                    findViewById<CustomClickTextView>(R.id.add_message_tv_pic).text = mMedias.size.toString()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
