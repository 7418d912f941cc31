/*
 * Runs the screen where a staff member enters a title, description and document type, picks media,
 * and submits them as a new document. initData sets up the loading dialog, type spinner and media
 * row, and onActivityResult stores the picked media in mediaList and shows how many there are.
 * openTeldaDex checks the two text fields, uploads mediaList through MediaUploader, and on a
 * completed upload hands the field values and media URL to viewModel.uploadDocument. The view
 * model answers through onDocumentAdded. mLoadingView, mediaList and
 * FileUploadService.cancelRequested are shared between these steps, and initData must run before
 * any other step uses mLoadingView.
 */
package au.com.dortelio.ui.documents.staffadd

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.Spinner
import app.auth.MediaUploader
import app.auth.UiUtils
import app.document.staff.AddDocumentClickListener
import app.document.staff.StaffAddDocumentPresenter
import app.document.staff.StaffAddDocumentView
import app.document.staff.StaffDismissListener
import app.resources.ViewIds
import app.upload.UploadResultReceiver
import app.widget.loading.LoadingDialog
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.services.FileUploadService
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView

class StaffAddDocumentActivity : BaseViewModelActivity<StaffAddDocumentView, StaffAddDocumentPresenter>(), StaffAddDocumentView {
  /**
   * Set in initData; openTeldaDex, onDocumentAdded and hideLoading all use it and would throw if
   * it were still uninitialised.
   */
  lateinit var mLoadingView: LoadingDialog
  /**
   * Starts empty and is replaced whole by each accepted picker result; openTeldaDex uploads
   * whatever it holds, including an empty list.
   */
  var mediaList: ArrayList<MediaEntity> = ArrayList()
  override fun initData(savedInstanceState: Bundle?) {
    super.initData(savedInstanceState)
    attachView(this)

    mLoadingView = LoadingDialog()
    mLoadingView.dismissListener = StaffDismissListener.INSTANCE
    val spnType = findViewById<Spinner>(ViewIds.staff_add_document_spn_type)
    val typeAdapter = ArrayAdapter<String>(this, R.layout.item_spn_reflection, resources.getStringArray(R.array.staffAddDocumentType))
    spnType.adapter = typeAdapter
    // Tints the spinner background with the primary colour by drawing it over the existing
    // drawable with SRC_ATOP.
    spnType.background.setColorFilter(getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP)
    findViewById<RelativeLayout>(ViewIds.staff_add_document_rl_media).setOnClickListener(AddDocumentClickListener(this))
  }

  override fun setupToolbar() {
    super.setupToolbar()
    findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
    findViewById<ImageButton>(ViewIds.toolbar_btn_right).setImageResource(R.drawable.ic_action_send)
    findViewById<CustomTextView>(ViewIds.toolbar_txt_title).setText(R.string.add_document)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only a RESULT_OK result with data for request code 108 is used, so a cancelled or unrelated
    // result keeps the previous selection.
    if (resultCode == RESULT_OK && data != null && requestCode == 108) {
      // Replaces rather than appends to the list, so the count shown next is the size of the
      // latest selection, for example 3 after picking three items.
      mediaList = data.getSerializableExtra("intent_injury_media") as ArrayList<MediaEntity>
      findViewById<CustomClickTextView>(ViewIds.staff_add_document_tv_media).text = mediaList.size.toString()
    }
  }

  override fun openTeldaDex() {
    // Checks the title first and returns at the first empty required field, so the description is
    // only checked once the title passes.
    if (!UiUtils.validateRequired(findViewById<CustomEditText>(ViewIds.staff_add_document_item_edt_title))) return
    if (!UiUtils.validateRequired(findViewById<CustomEditText>(ViewIds.staff_add_document_item_edt_des))) return
    // The isAdded check stops a second tap from showing the same dialog fragment twice.
    if (!mLoadingView.isAdded) mLoadingView.show(supportFragmentManager, "")
    // Clears any earlier cancel before this upload, so a previous cancel cannot cause this
    // upload's result to be dropped.
    FileUploadService.cancelRequested = false
    MediaUploader().upload(this, mediaList, object : UploadResultReceiver.UploadCallback {
      override fun onUploadResult(resultCode: Int, data: Bundle?) {
        // A callback without a bundle is treated as a media failure.
        if (data == null) {
          showToast(R.string.injury_report_media_fails)
          return
        }
        // 200 reports upload progress, 201 the finished upload
        when (resultCode) {
          200 -> {
            val progress = data.getInt("intent_upload_service_progress")
            mLoadingView.updateProgress(progress)
          }
          201 -> {
            if (data.getBoolean("intent_upload_service_success")) {
              // If a cancel was requested during the upload, the successful result is dropped and
              // no document is created.
              if (FileUploadService.cancelRequested) {
                hideLoading(this@StaffAddDocumentActivity)
                return
              }
              // A null or empty URL becomes an empty string, so uploadDocument always receives a
              // non-null value.
              val mediaUrl = data.getString("intent_upload_service_media_url").run {
                if (!this.isNullOrEmpty()) this
                else ""
              }

              // Fields are read when the upload finishes rather than when the user tapped, so any
              // edits made during the upload are sent.
              val title = findViewById<CustomEditText>(ViewIds.staff_add_document_item_edt_title).text.toString()
              val notes = findViewById<CustomEditText>(ViewIds.staff_add_document_item_edt_des).text.toString()
              val documentType = findViewById<Spinner>(ViewIds.staff_add_document_spn_type).selectedItem.toString()
              viewModel.uploadDocument(title, notes, documentType, mediaUrl)
            } else {
              showToast(R.string.injury_report_media_fails)
              hideLoading(this@StaffAddDocumentActivity)
            }
          }
        }
      }
    })

  }

  override fun getViewModelClass(): Class<StaffAddDocumentPresenter> {
    return StaffAddDocumentPresenter::class.java
  }

  override fun getLayoutResId(): Int {
    return R.layout.activity_staff_add_document
  }

  /**
   * Hides the loading dialog on both outcomes; only on success does it set RESULT_OK and close the
   * screen.
   */
  override fun onDocumentAdded(boolean: Boolean) {
    hideLoading(this@StaffAddDocumentActivity)
    if (boolean) {
      showToast(R.string.document_uploaded)
      setResult(RESULT_OK)
      finish()

    } else {
      showToast(R.string.document_upload_failed)
    }
  }

  companion object {
    /**
     * Kept in the companion so the anonymous upload callback can call it with the outer activity.
     * Any exception thrown by dismiss is caught and ignored, so it never reaches the callback or
     * onDocumentAdded.
     */
    fun hideLoading(activity: StaffAddDocumentActivity) {
      try {
        activity.mLoadingView.dismiss()
      } catch (e: Exception) {
      }
    }
  }
}
