/*
 * Collects a medication form, checks it, uploads an optional parent signature and then the chosen
 * media, and finally hands every field to the view model's submitMedication. initData builds the
 * form with one administration row and hides some fields for non-parent users. openTeldaDex checks
 * the fields and starts the upload chain. uploadMediaAndSubmit starts FileUploadService, whose
 * callback reads the form and submits once the upload ends. The mediaList field is filled by
 * onActivityResult, cancelled is read before submitting, and progressDialog3 is shown and
 * dismissed across these steps; onMedicationRecorded closes the screen on success.
 */
package au.com.dortelio.ui.sybeto

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import app.auth.ApiHelper
import app.auth.AppPrefs
import app.auth.UiUtils
import app.sybeto.ActionToggleClickListener
import app.sybeto.ArgViewClickListener
import app.sybeto.DatePickerClickListener
import app.sybeto.DialogDismissListener
import app.sybeto.EditMediaClickListener
import app.sybeto.EditTextClickListener
import app.sybeto.MedicationView
import app.sybeto.MedicationViewModel
import app.sybeto.RecurringToggleListener
import app.sybeto.RemoveAdminRowListener
import app.sybeto.ViewClickListener
import app.upload.UploadResultReceiver
import app.widget.loading.LoadingDialog
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.MedicationEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.services.FileUploadService
import au.com.dortelio.ui.view.CustomCheckbox
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.SignatureView
import java.io.Serializable
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date

class SybeToActivity : BaseViewModelActivity<MedicationView, MedicationViewModel>(),
	MedicationView {

	/**
	 * When true, a finished successful upload submits nothing and leaves the progress dialog as it
	 * is.
	 */
	@JvmField var cancelled: Boolean = false

	/**
	 * One dialog instance is reused for every submission; it receives upload progress from result
	 * code 200, and showProgressDialog checks isAdded so it is never added twice.
	 */
	val progressDialog3: LoadingDialog = LoadingDialog()

	/**
	 * Stays null until a result for request 108 arrives; it is passed to the upload service as it
	 * stands, null included.
	 */
	@JvmField var mediaList: List<MediaEntity>? = null

	override fun getLayoutResId(): Int =
		R.layout.activity_medication_form

	public override fun initData(savedInstanceState: Bundle?) {
		super.initData(savedInstanceState)
		attachView(this)
		progressDialog3.dismissListener = DialogDismissListener(this)
		val signatureView = findViewById<SignatureView>(R.id.medication_sv_parent)
		signatureView.setHint(R.string.parent_guardian_signature)

		val fromPublicMode = intent.getBooleanExtra(
			"intent_program_from_public_mode",
			false
		)

		// The first row gets no remove button, so the form always starts with one administration
		// row.
		addAdminRow(false)
		// Fields are hidden only outside public mode and only when a non-empty stored user type is
		// not "parent"; an empty type leaves every field visible, the same as a parent.
		if (!fromPublicMode) {
			val userType = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
			if (userType.isNotEmpty()) {
				if (!userType.equals("parent", true)) {
					findViewById<CustomEditText>(R.id.medication_edt_last_administered).visibility = View.GONE
					findViewById<LinearLayout>(R.id.medication_ll_signature).visibility = View.GONE
					findViewById<CustomCheckbox>(R.id.medication_cb_recurring).visibility = View.GONE
				}
			}

		}

		val scrollView:NestedScrollView = findViewById(R.id.medication_form_sv)
		scrollView.scrollTo(0,0)

		val edtLastAdministered =
			findViewById<CustomEditText>(R.id.medication_edt_last_administered)

		edtLastAdministered.setOnClickListener(EditTextClickListener(this))

		val edtExpiredDate = findViewById<CustomEditText>(R.id.medication_edt_expiry)
		edtExpiredDate.setOnClickListener(ViewClickListener(this))

		val edtRecurring = findViewById<CustomEditText>(R.id.medication_edt_recurring)
		edtRecurring.setOnClickListener(ArgViewClickListener(this))

		val rlMedia = findViewById<RelativeLayout>(R.id.medication_rl_media)
		rlMedia.setOnClickListener(EditMediaClickListener(this))

		val checkBox = findViewById<CustomCheckbox>(R.id.medication_cb_recurring)
		checkBox.setOnCheckedChangeListener(
			RecurringToggleListener(this)
		)
	}

	/**
	 * Sets hours, minutes and seconds to zero so the earliest selectable date is today; for
	 * example, at 15:30 the minimum becomes today at 00:00:00. The view must be an EditText or the
	 * cast throws.
	 */
	fun showDatePicker(view: View) {
		val calendar = Calendar.getInstance()
		calendar.time = Date()
		calendar.set(
			calendar.get(Calendar.YEAR),
			calendar.get(Calendar.MONTH),
			calendar.get(Calendar.DAY_OF_MONTH),
			0,
			0,
			0
		)
		UiUtils.showDatePicker(
			act = this,
			edt = view as EditText,
			minDate = calendar.time,
			dateSelectedListener = null,
			fullDate = true,
			time24h = false,
			ignoreYear = false,
			maxDate = null
		)
	}

	/**
	 * Appends one administration row. Only the newest row keeps a visible add button, because the
	 * previous last row's button is hidden here first.
	 */
	fun addAdminRow(isShowRemove: Boolean) {
		val adminLayout = findViewById<LinearLayout>(R.id.medication_ll_admin)
		val childCount = adminLayout.childCount
		if (childCount > 0) {
			val lastView = adminLayout.getChildAt(adminLayout.childCount - 1)
			val btnAdd = lastView.findViewById<CustomTextView>(R.id.medication_btn_add)
			btnAdd.visibility = View.GONE
		}
		val child = LayoutInflater.from(this).inflate(R.layout.layout_medication_admin, null)
		if (isShowRemove) {
			val btnRemove = child.findViewById<CustomTextView>(R.id.medication_btn_remove)
			btnRemove.visibility = View.VISIBLE
		}

		val fromPublicMode = intent.getBooleanExtra(
			"intent_program_from_public_mode",
			false
		)

		val userType = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
		val isShowItemMenu: Boolean
		// Staff rows are read-only in part: they are true only for a non-empty, non-parent type
		// outside public mode, and such rows get no click listeners at all.
		isShowItemMenu = if (userType.isNotEmpty()) {
			!userType.equals("parent", true) && !fromPublicMode
		} else {
			false
		}
		if (isShowItemMenu) {
			val btnAdd = child.findViewById<CustomTextView>(R.id.medication_btn_add)
			btnAdd.visibility = View.GONE
			val tobeAdministeredEdt = child.findViewById<CustomEditText>(
				R.id.medication_edt_tobe_administered
			)
			tobeAdministeredEdt.visibility = View.GONE
		} else {

			val tobeAdministeredEdt = child.findViewById<CustomEditText>(
				R.id.medication_edt_tobe_administered
			)
			tobeAdministeredEdt.setOnClickListener(
				DatePickerClickListener(this)
			)
			val btnAdd = child.findViewById<CustomTextView>(R.id.medication_btn_add)
			btnAdd.setOnClickListener(
				ActionToggleClickListener(this)
			)
			val btnRemove = child.findViewById<CustomTextView>(R.id.medication_btn_remove)
			btnRemove.setOnClickListener(
				RemoveAdminRowListener(
					this,
					child
				)
			)
		}
		// Appending at the end keeps the rule that the last child is the row whose add button is
		// visible.
		adminLayout.addView(child)
	}

	/**
	 * Checks run top to bottom and stop at the first failing field, so only that field shows its
	 * error.
	 */
	public override fun openTeldaDex() {
		val edtName = findViewById<CustomEditText>(R.id.medication_edt_name)
		if (!UiUtils.validateRequired(edtName)) return
		val edtReason = findViewById<CustomEditText>(R.id.medication_edt_reason)
		if (!UiUtils.validateRequired(edtReason)) return
		// Date fields are checked only when UiUtils.isParent is true, while the signature step
		// below uses the stored preference instead.
		if (UiUtils.isParent) {
			val edtLastAdministered = findViewById<CustomEditText>(
				R.id.medication_edt_last_administered
			)
			if (!UiUtils.validateRequired(edtLastAdministered)) return
			val edtExpiryDate = findViewById<CustomEditText>(R.id.medication_edt_expiry)
			if (!UiUtils.validateRequired(edtExpiryDate)) return
		}
		// Each row needs a dosage and a method; its time is required only for parents, because
		// non-parent rows hide that field.
		val adminCount = findViewById<LinearLayout>(R.id.medication_ll_admin).childCount
		if (adminCount > 0) {
			for (i in 0 until adminCount) {
				val view = findViewById<LinearLayout>(R.id.medication_ll_admin).getChildAt(i)
				val edtDosage = view.findViewById<CustomEditText>(
					R.id.medication_edt_dosage_administered
				)
				if (!UiUtils.validateRequired(edtDosage)) return

				val edtMethod = view.findViewById<CustomEditText>(R.id.medication_edt_method)
				if (!UiUtils.validateRequired(edtMethod)) return

				if (UiUtils.isParent) {
					val edtTobeAdministered = view.findViewById<CustomEditText>(
						R.id.medication_edt_tobe_administered
					)
					if (!UiUtils.validateRequired(edtTobeAdministered)) return
				}
			}
		}
		val userType = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
		val isParent: Boolean
		// An empty stored type counts as a parent here, so a signature is then required.
		isParent = if (userType.isNotEmpty()) {
			userType.equals("parent", true)
		} else {
			true
		}
		// Non-parents skip the signature and submit an empty signature URL.
		if (!isParent) {
			showProgressDialog()
			uploadMediaAndSubmit("")
		} else {
			// Returning before showProgressDialog means an unsigned form leaves no dialog to
			// dismiss.
			if (!findViewById<SignatureView>(R.id.medication_sv_parent).isSigned()) {
				showToast(R.string.must_sign_signature)
				return
			}
			showProgressDialog()
			val bitmap = findViewById<SignatureView>(R.id.medication_sv_parent)
				.signaturePad
				.signatureBitmap
			// The parent's signature is uploaded first; its URL is then sent with the form
			ApiHelper.uploadSignatureImage(this, bitmap, object :
				UploadResultReceiver.UploadCallback {
				override fun onUploadResult(resultCode: Int, data: Bundle?) {
					// The bitmap is recycled whether or not the upload succeeded, so it must not
					// be used after this callback.
					bitmap.recycle()
					// Only a null bundle counts as failure here; the result code is not checked.
					if (data != null) {
						val signatureUrl = data.getString(
							"intent_upload_service_media_url"
						) as String
						uploadMediaAndSubmit(signatureUrl)
					} else {
						showToast(R.string.injury_report_media_fails)
						dismissProgressDialog()
					}
				}
			})

		}
	}

	/**
	 * Builds the upload callback first, then starts the service with a receiver that calls it.
	 */
	private fun uploadMediaAndSubmit(signatureUrl: String) {
		val onUploadResult = object : UploadResultReceiver.UploadCallback {
			override fun onUploadResult(resultCode: Int, resultData: Bundle?) {
				if (resultData == null) {
					showToast(R.string.injury_report_media_fails)
					dismissProgressDialog()
					return
				}
				// Code 200 reports progress and 201 reports the end of the upload; any other code
				// is ignored and leaves the dialog showing.
				when (resultCode) {
					// upload progress
					200 -> {
						val progress = resultData.getInt(
							"intent_upload_service_progress"
						)
						progressDialog3.updateProgress(progress)
					}
					// upload finished
					201 -> {
						val success = resultData.getBoolean(
							"intent_upload_service_success"
						)
						if (success) {
							// Form values are read when the upload ends, not when it starts, so
							// anything edited during the upload is what gets submitted.
							if (!cancelled) {
								val mediaUrl = resultData.getString(
									"intent_upload_service_media_url"
								) as String
								val parentSignature = signatureUrl
								val name = findViewById<CustomEditText>(R.id.medication_edt_name)
									.text
									.toString()
								val expiryDate = findViewById<CustomEditText>(
									R.id.medication_edt_expiry
								).text.toString()
								val recurringEndDate = findViewById<CustomEditText>(
									R.id.medication_edt_recurring
								)
									.text.toString()
								val lastAdministered = findViewById<CustomEditText>(
									R.id.medication_edt_last_administered
								)
									.text.toString()
								val reason = findViewById<CustomEditText>(R.id.medication_edt_reason)
									.text
									.toString()

								// Builds one Administered per row in layout order; for non-parent
								// rows the time is the hidden field's text, which may be empty.
								val administeredList = arrayListOf<MedicationEntity.Administered>()

								val adminCount = findViewById<LinearLayout>(R.id.medication_ll_admin)
									.childCount
								if (adminCount > 0) {
									for (i in 0 until adminCount) {
										val view = findViewById<LinearLayout>(R.id.medication_ll_admin)
											.getChildAt(i)

										// Administered is an inner class, so an outer
										// MedicationEntity must be created for each row.
										val administered = MedicationEntity().Administered()
										administered.dosage = view.findViewById<CustomEditText>(
											R.id.medication_edt_dosage_administered
										).text.toString()
										administered.time = view.findViewById<CustomEditText>(
											R.id.medication_edt_tobe_administered
										).text.toString()

										administered.method = view.findViewById<CustomEditText>(
											R.id.medication_edt_method
										).text.toString()

										administeredList.add(administered)
									}
								}

								val child = intent.getSerializableExtra(
									"intent_injury_child"
								) as UserEntity?

								if (child == null) {
									dismissProgressDialog()
									finish()
								} else {
									val fromPublicMode = intent.getBooleanExtra(
										"intent_program_from_public_mode",
										false
									)
									// Recurrence comes from whether the end-date field is visible,
									// not from the checkbox state.
									val isRecurring = findViewById<CustomEditText>(
										R.id.medication_edt_recurring
									)
										.visibility == View.VISIBLE
									this@SybeToActivity.viewModel.submitMedication(
										child,
										administeredList,
										fromPublicMode,
										isRecurring,
										name,
										lastAdministered,
										recurringEndDate,
										expiryDate,
										parentSignature,
										mediaUrl,
										reason
									)
								}

							}
						} else {
							showToast(R.string.injury_report_media_fails)
							dismissProgressDialog()
						}
					}
				}
			}
		}
		// The child extra is required; the !! throws if the intent lacks it, and its id tells the
		// service where the uploads belong.
		val baseChild: BaseEntity = (intent.getSerializableExtra(
			"intent_injury_child"
		) as UserEntity?)!!
		DecimalFormat("#.##")
		val list = mediaList
		val id = baseChild.id
		// Resets the service's shared cancel flag before each upload, so an earlier cancel does
		// not stop this one.
		FileUploadService.cancelRequested = false
		// Handler() binds to the calling thread's looper, so the callback runs on that thread;
		// this is what lets it use findViewById.
		val receiver = UploadResultReceiver(Handler())
		receiver.callback = onUploadResult
		val uploadIntent = Intent(this, FileUploadService::class.java)
		uploadIntent.putExtra("intent_upload_service_ids", id)
		uploadIntent.putExtra("intent_upload_service_sub_folder", "")
		uploadIntent.putExtra("intent_upload_service_receiver", receiver)
		// With no media chosen, the list is null and is still put in the intent.
		uploadIntent.putExtra("intent_upload_service_medias", list as Serializable?)
		uploadIntent.putExtra("intent_upload_service_need_alias", true)
		startService(uploadIntent)
	}

	public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Only an OK result for request 108 is handled; data!! throws if that result comes with no
		// intent.
		if (resultCode == Activity.RESULT_OK && requestCode == 108) {
			mediaList = data!!.getSerializableExtra("intent_injury_media") as List<MediaEntity>?
			mediaList.let {
				if (it != null) {
					val textView = findViewById<CustomClickTextView>(R.id.medication_tv_media)
					val size = it.size
					textView.text = size.toString()
				} else {
					findViewById<CustomClickTextView>(R.id.medication_tv_media).setText(R.string.zero)
				}
			}
		}
	}

	override fun setupToolbar() {
		super.setupToolbar()
		val toolbarRightBtn: ImageButton = findViewById(R.id.toolbar_btn_right)
		toolbarRightBtn.setImageResource(R.drawable.ic_action_send)
		val toolabarLeftBtn: ImageButton = findViewById(R.id.toolbar_btn_left)
		toolabarLeftBtn.setImageResource(R.drawable.ic_action_back)
		val toolbarTitleTxt: CustomTextView = findViewById(R.id.toolbar_txt_title)
		toolbarTitleTxt.setText(R.string.create_medication_record)
	}

	public override fun showProgressDialog() {
		if (!progressDialog3.isAdded) {
			progressDialog3.show(supportFragmentManager, "")
		}
	}

	/**
	 * Any exception from dismiss is ignored, so every failure path can call this without crashing,
	 * even when the dialog is not showing.
	 */
	public override fun dismissProgressDialog() {
		try {
			progressDialog3.dismiss()
		} catch (_: Exception) {

		}
	}

	override fun getViewModelClass(): Class<MedicationViewModel> = MedicationViewModel::class.java

	/**
	 * On failure the form stays open with its contents, so the user can send it again.
	 */
	override fun onMedicationRecorded(success: Boolean) {
		if (success) {
			showToast(R.string.success)
			finish()
		} else {
			showToast(R.string.err_update_password_fail)
		}
	}

	companion object {
		const val DEFAULT_INDEX: Int = 0
	}

}
