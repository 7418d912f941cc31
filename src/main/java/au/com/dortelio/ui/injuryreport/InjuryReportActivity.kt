/*
 * Hosts the screen for creating or editing a child injury report, filling checklist, notification,
 * signature and media fields and sending the result back through the view callbacks. In initData
 * an empty "intent_injury_edit" extra starts a blank report for the passed child, while a
 * non-empty one is sent with the stored centre, user and token to getInjuryReport, whose consumer
 * leads on to showInjury. Both paths end in populateChecklist, which builds the checklist rows and
 * wires the listeners, so it runs once per screen. Tagged users, media and signature uploads live
 * in fields that the click listeners and upload callbacks share with this class.
 */
package au.com.dortelio.ui.injuryreport

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.ListPopupWindow
import app.network.DataApiClient
import app.widget.loading.LoadingDialog
import app.injury.click.DraftToggleListener
import app.injury.click.InjuryEntityJsonMapper
import app.injury.click.InjuryListConsumer
import app.injury.click.InjuryLoadConsumer
import app.injury.click.InjuryLoadErrorConsumer
import app.injury.click.InjuryReportEditClickListener
import app.injury.click.InjuryReportView
import app.injury.click.InjuryToggleListener
import app.injury.click.MediaEditClickListener
import app.injury.click.MediaUploadCallback
import app.injury.click.NatureOtherToggleListener
import app.injury.click.NoOpErrorConsumer
import app.injury.click.ParentItemClickListener
import app.injury.click.ParentPopupToggleListener
import app.injury.click.PopupDismissListener
import app.injury.click.ReportToggleListener
import app.injury.click.SubmitClickListener
import app.injury.click.TagPeopleClickListener
import app.teldadex.OptionPopupAdapter
import app.auth.ApiHelper
import app.auth.AppPrefs
import app.auth.UiUtils
import au.com.dortelio.entity.InjuryEntity
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.SettingEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomCheckbox
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.SignatureView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Acts as its own InjuryReportView and is attached to the InjuryEntityJsonMapper view model in
 * initData, so load, parent-lookup and save results come back through showInjury, showUsers and
 * onSaveResult.
 */
class InjuryReportActivity : BaseViewModelActivity<InjuryReportView,
        InjuryEntityJsonMapper>(), InjuryReportView {

    /**
     * Set true only by showInjury, at the same time as mInjury gets the loaded entity, so checks
     * on this flag can read mInjury safely.
     */
    @JvmField var isEditMode = false
    @JvmField var isUploading = false
    @JvmField var pendingUploads = 0
    @JvmField var centreId: String? = null
    @JvmField var userId: String? = null
    @JvmField var userToken: String? = null
    @JvmField var personCompletingSignature: String? = null
    /**
     * The three request codes are handed to MediaUploadCallback so each upload result can be
     * matched to the signature pad it came from.
     */
    @JvmField val rpSignRequestCode = 12
    @JvmField val staffSignRequestCode = 11
    @JvmField val witnessSignRequestCode = 10
    /**
     * One entry per string in R.array.injuryChecklist, in array order, added as populateChecklist
     * inflates each row.
     */
    @JvmField val checkBoxes = ArrayList<CheckBox>()
    /**
     * Only the first entry's id is used to look up parents in updateTagCount, so list order
     * matters.
     */
    @JvmField var taggedUsers = ArrayList<UserEntity>()
    /**
     * In edit mode it starts with one entry per stored media URL; a media result replaces the
     * whole list rather than merging into it.
     */
    @JvmField var mediaList = ArrayList<MediaEntity>()
    /**
     * Starts at 2 and is changed to 3 by submitSignatures only when the responsible person's pad
     * has a drawing.
     */
    @JvmField var signatureMode = 2
    /**
     * Assigned either in initData for a new report or in showInjury for a loaded one; reading it
     * before then throws.
     */
    lateinit var mInjury: InjuryEntity
    @JvmField val uploadHelper: LoadingDialog = LoadingDialog()
    /**
     * One listener instance is shared by all five date fields.
     */
    val dateClickListener = InjuryReportEditClickListener(this)
    lateinit var mParentPopup: ListPopupWindow

    /**
     * Any exception from dismissing the upload dialog is swallowed, so the toast and finish still
     * happen whatever state the dialog is in.
     */
    override fun onSaveResult(success: Boolean, isUpdate: Boolean, message: String?) {
        try {
            uploadHelper.dismiss()
        } catch (ignored: Exception) {
            // no-op
        }

        if (success) {
            showToast(if (isUpdate) R.string.incident_report_updated
                    else R.string.injury_report_success)
            // Only edit mode returns the updated entity to the caller, under the same extra key
            // initData reads on the way in; a new report just finishes.
            if (isEditMode) {
                val intent = Intent()
                intent.putExtra("intent_injury_edit", mInjury)
                setResult(Activity.RESULT_OK, intent)
            }
            finish()
        } else {
            showToast(R.string.injury_report_fails)
        }
    }

    override fun showInjury(entity: InjuryEntity?) {
        // A failed or empty load closes the screen, since there is nothing to edit.
        if (entity == null) {
            finish()
            return
        }
        isEditMode = true
        mInjury = entity
        // The report's child is wrapped in a UserEntity so populateChecklist can add it as the
        // first tagged user, which in turn starts the parent lookup.
        val user = UserEntity()
        user.name = mInjury.child
        user.id = mInjury.childId
        user.childId = mInjury.childId
        findViewById<CustomEditText>(R.id.injury_report_edt_incident_date).setText(mInjury.incidentDate)
        findViewById<CustomEditText>(R.id.injury_report_edt_incident_loc).setText(mInjury.location)
        findViewById<CustomEditText>(R.id.injury_report_edt_incident_activity).setText(mInjury.generalActivity)
        findViewById<CustomEditText>(R.id.injury_report_edt_incident_cause).setText(mInjury.injuryTrauma)
        findViewById<CustomEditText>(R.id.injury_report_edt_incident_surrounding).setText(mInjury.illness)
        findViewById<CustomEditText>(R.id.injury_report_edt_incident_missing).setText(mInjury.missing)
        findViewById<CustomEditText>(R.id.injury_report_edt_incident_removed).setText(mInjury.takenOrRemoved)
        findViewById<CustomEditText>(R.id.injury_report_edt_action_detail).setText(mInjury.actionTaken)
        findViewById<CustomEditText>(R.id.injury_report_edt_action_medical_step).setText(mInjury.stepsTaken)
        findViewById<CustomCheckbox>(R.id.injury_report_cb_action_service).setChecked(mInjury.isEmergencyServicesAttend)
        findViewById<CustomCheckbox>(R.id.injury_report_cb_action_medical).setChecked(mInjury.isMedicalAttention)
        // The details field is shown and filled only if either box was stored as checked;
        // otherwise it keeps its layout visibility and stays empty.
        if (mInjury.isEmergencyServicesAttend || mInjury.isMedicalAttention) {
            findViewById<CustomEditText>(R.id.injury_report_edt_action_medical_details).setVisibility(View.VISIBLE)
            findViewById<CustomEditText>(R.id.injury_report_edt_action_medical_details).setText(mInjury.actionTakenDetails)
        }
        findViewById<CustomEditText>(R.id.injury_report_edt_noti_parent).setText(mInjury.parentNotified)
        findViewById<CustomEditText>(R.id.injury_report_edt_noti_parent_date).setText(mInjury.parentNotifiedDateTime)
        findViewById<CustomEditText>(R.id.injury_report_edt_noti_director).setText(mInjury.directorNotified)
        findViewById<CustomEditText>(R.id.injury_report_edt_noti_director_date).setText(mInjury.directorNotifiedDateTime)
        findViewById<CustomEditText>(R.id.injury_report_edt_noti_other).setText(mInjury.otherAgency)
        findViewById<CustomEditText>(R.id.injury_report_edt_noti_other_date).setText(mInjury.otherAgencyDateTime)
        findViewById<CustomEditText>(R.id.injury_report_edt_noti_regulatory).setText(mInjury.regulatoryAuthority)
        findViewById<CustomEditText>(R.id.injury_report_edt_noti_regulatory_date).setText(mInjury.regulatoryAuthorityDateTime)
        findViewById<CustomEditText>(R.id.injury_report_edt_additional_note).setText(mInjury.additionalNotes)
        findViewById<CustomEditText>(R.id.injury_report_edt_witness_name).setText(mInjury.witnessName)
        findViewById<CustomEditText>(R.id.injury_report_edt_rp).setText(mInjury.rpName)
        findViewById<SignatureView>(R.id.injury_report_witness_sign).setSignature(mInjury.witnessSignature)
        findViewById<SignatureView>(R.id.injury_report_staff_sign).setSignature(mInjury.personCompletingSignature)
        findViewById<SignatureView>(R.id.injury_report_rp_sign).setSignature(mInjury.rpSignature)
        // Only the exact string "yes" checks the draft box; any other value, including null,
        // leaves it unchecked.
        findViewById<CustomCheckbox>(R.id.injury_cb_draft).setChecked(mInjury.draft == "yes")
        if (!mInjury.mediaUrl.isNullOrEmpty()) {
            // The stored URLs are comma-separated, so "a.jpg,b.mp4" gives two media entries, each
            // using the same URL as thumbnail and uploaded URL.
            val urls = mInjury.mediaUrl!!.split(",".toRegex()).toTypedArray()
            for (url in urls) {
                val media = MediaEntity()
                media.thumbnail = url
                media.uploadedUrl = url
                media.mediaType = UiUtils.getMediaType(url)
                mediaList.add(media)
            }
            updateMediaCount()
        }
        populateChecklist(user)
    }

    /**
     * The draft and send listeners are attached here before either load path, so they exist even
     * while the edit report is still loading.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        attachView(this)
        showProgressDialog()
        uploadHelper.dismissListener = PopupDismissListener(this)

        findViewById<CustomCheckbox>(R.id.injury_cb_draft)
                .setOnCheckedChangeListener(DraftToggleListener(this))

        findViewById<ImageButton>(R.id.toolbar_btn_filter)
                .setOnClickListener(SubmitClickListener(this))

        val injuryJson = intent.getStringExtra("intent_injury_edit")
        // A null or empty extra means a new report, which needs no network call, so the progress
        // dialog is dismissed right away.
        if (injuryJson.isNullOrEmpty()) {
            isEditMode = false
            mInjury = InjuryEntity()
            // The child comes from a serializable extra and may be null, in which case nobody is
            // tagged.
            populateChecklist(intent.getSerializableExtra("intent_injury_child") as UserEntity?)
            dismissProgressDialog()
        } else {
            viewModel.view?.showProgressDialog()
            // Missing preferences fall back to empty strings rather than stopping the request; the
            // extra string is passed through as the report identifier.
            DataApiClient().rxDataApi
                .getInjuryReport(
                    AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
                    AppPrefs.preferences?.getString("pref_user_id", "") ?: "",
                    AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "",
                    injuryJson
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    InjuryLoadConsumer(viewModel),
                    InjuryLoadErrorConsumer(viewModel)
                )
        }
    }

    /**
     * The count is always refreshed, but the parent lookup runs only when at least one user is
     * tagged; its errors go to NoOpErrorConsumer.INSTANCE, so a failed lookup leaves the screen
     * unchanged.
     */
    fun updateTagCount() {
        findViewById<CustomClickTextView>(R.id.injury_report_tv_tag)
            .setText(taggedUsers.size.toString())
        if (taggedUsers.isNotEmpty()) {
            val childId = taggedUsers[0].id
            DataApiClient().rxDataApi
                .getParentsByChild(
                    childId,
                    AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
                    AppPrefs.preferences?.getString("pref_user_id", "") ?: "",
                    AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    InjuryListConsumer(viewModel),
                    NoOpErrorConsumer.INSTANCE
                )
        }
    }

    /**
     * Each call inflates and appends a fresh set of checklist rows and listeners, so a second call
     * would duplicate them.
     */
    fun populateChecklist(user: UserEntity?) {
        if (user != null) {
            taggedUsers.add(user)
            updateTagCount()
        }
        val checklistItems = resources.getStringArray(R.array.injuryChecklist)
        val layoutInflate = LayoutInflater.from(this)
        for (item in checklistItems) {
            val itemView = layoutInflate.inflate(R.layout.layout_injury_check_box, null, false)
            itemView.findViewById<CheckBox>(R.id.injury_check_box).isChecked = false
            itemView.findViewById<CheckBox>(R.id.injury_check_box).text = item
            // In edit mode each row looks through the stored affected values and stops at the
            // first match. For the "Other" row a value such as "Other - Bee sting" ticks it and
            // puts the full text, prefix included, in the visible "other" field.
            if (isEditMode && mInjury.affected != null) {
                for (value in mInjury.affected!!) {
                    if (item == getString(R.string.injury_other) && value.startsWith("Other - ")) {
                        itemView.findViewById<CheckBox>(R.id.injury_check_box).isChecked = true
                        findViewById<CustomEditText>(R.id.injury_report_edt_nature_other).setText(value)
                        findViewById<CustomEditText>(R.id.injury_report_edt_nature_other).setVisibility(View.VISIBLE)
                        break
                    }

                    if (value == item) {
                        itemView.findViewById<CheckBox>(R.id.injury_check_box).isChecked = true
                        break
                    }
                }
            }
            // Only the "Other" row gets a listener, which lets that row control the free-text
            // field.
            if (item == getString(R.string.injury_other)) {
                itemView.findViewById<CheckBox>(R.id.injury_check_box)
                        .setOnCheckedChangeListener(NatureOtherToggleListener(this))
            }
            checkBoxes.add(itemView.findViewById<CheckBox>(R.id.injury_check_box))
            findViewById<LinearLayout>(R.id.injury_report_check_list_ll).addView(itemView)
        }

        // Only the staff and witness pads get the signature hint; the responsible person's pad
        // keeps its layout default.
        findViewById<SignatureView>(R.id.injury_report_staff_sign).setHint(R.string.signature)
        findViewById<SignatureView>(R.id.injury_report_witness_sign).setHint(R.string.signature)

        findViewById<CustomCheckbox>(R.id.injury_report_cb_action_medical)
                .setOnCheckedChangeListener(ReportToggleListener(this))
        findViewById<CustomCheckbox>(R.id.injury_report_cb_action_service)
                .setOnCheckedChangeListener(InjuryToggleListener(this))

        findViewById<CustomEditText>(R.id.injury_report_edt_incident_date).setOnClickListener(dateClickListener)
        findViewById<CustomEditText>(R.id.injury_report_edt_noti_director_date).setOnClickListener(dateClickListener)
        findViewById<CustomEditText>(R.id.injury_report_edt_noti_parent_date).setOnClickListener(dateClickListener)
        findViewById<CustomEditText>(R.id.injury_report_edt_noti_other_date).setOnClickListener(dateClickListener)
        findViewById<CustomEditText>(R.id.injury_report_edt_noti_regulatory_date).setOnClickListener(dateClickListener)

        findViewById<RelativeLayout>(R.id.injury_report_rl_tag).setOnClickListener(TagPeopleClickListener(this))
        findViewById<RelativeLayout>(R.id.injury_report_rl_media).setOnClickListener(MediaEditClickListener(this))
    }

    /**
     * Shows the upload dialog and then starts one upload per signature, each tagged with its
     * request code so the callbacks can tell the results apart. The staff and witness signatures
     * are always sent, even if blank.
     */
    fun submitSignatures() {
        uploadHelper.show(supportFragmentManager, "")
        var bitmap = findViewById<SignatureView>(R.id.injury_report_staff_sign).signaturePad.signatureBitmap as Bitmap
        isUploading = false
        ApiHelper.uploadSignatureImage(this, bitmap,
                MediaUploadCallback(this, staffSignRequestCode))
        bitmap.recycle()
        var bitmap2 = findViewById<SignatureView>(R.id.injury_report_witness_sign).signaturePad.signatureBitmap as Bitmap
        isUploading = false
        ApiHelper.uploadSignatureImage(this, bitmap2,
                MediaUploadCallback(this, witnessSignRequestCode))
        bitmap2.recycle()
        // The responsible person's signature is optional and only uploaded when drawn
        if (!findViewById<SignatureView>(R.id.injury_report_rp_sign).signaturePad.isEmpty) {
            signatureMode = 3
            var bitmap3 = findViewById<SignatureView>(R.id.injury_report_rp_sign).signaturePad.signatureBitmap as Bitmap
            isUploading = false
            ApiHelper.uploadSignatureImage(
                this,
                bitmap3,
                MediaUploadCallback(this, rpSignRequestCode)
            )
            bitmap2.recycle()
        }
    }

    /**
     * An empty list returns early, leaving the dropdown arrow hidden and mParentPopup unassigned,
     * so the popup toggle is never wired in that case.
     */
    override fun showUsers(parents: List<UserEntity>) {
        if (parents.isEmpty())
            return
        findViewById<ImageView>(R.id.injury_report_imv_parent_drop_down).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.injury_report_imv_parent_drop_down).setOnClickListener(ParentPopupToggleListener(this))
        val parentList = ArrayList<SettingEntity>()
        // Each parent becomes a SettingEntity with id 0 and the parent's name, so the popup shows
        // names only and the item listener works from this same list.
        for (user in parents) {
            parentList.add(SettingEntity(0, user.name))
        }
        // The popup is anchored under the parent-notified field and is modal, so a tap outside
        // closes it before other input is handled.
        mParentPopup = ListPopupWindow(this, null, R.attr.listPopupWindowStyle)
        mParentPopup.setModal(true)
        mParentPopup.setAnchorView(findViewById<CustomEditText>(R.id.injury_report_edt_noti_parent))
        mParentPopup.setAdapter(OptionPopupAdapter(this, parentList))
        mParentPopup.setOnItemClickListener(ParentItemClickListener(parentList, this))
    }

    override fun getLayoutResId(): Int {
        // Setting the soft input mode here, as the layout is requested, makes the window resize
        // for the keyboard so lower form fields can still be reached.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return R.layout.activity_injury_report
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // The right toolbar button is hidden and the filter button is reused as the send action,
        // matching the SubmitClickListener attached in initData.
        findViewById<ImageButton>(R.id.toolbar_btn_right).setVisibility(View.GONE)
        findViewById<ImageButton>(R.id.toolbar_btn_filter).setVisibility(View.VISIBLE)
        findViewById<ImageButton>(R.id.toolbar_btn_filter).setImageResource(R.drawable.ic_action_send)
        findViewById<ImageButton>(R.id.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        findViewById<CustomTextView>(R.id.toolbar_txt_title).setText(R.string.injury_report)
    }

    override fun getViewModelClass(): Class<InjuryEntityJsonMapper> {
        return InjuryEntityJsonMapper::class.java
    }

    fun updateMediaCount() {
        findViewById<CustomClickTextView>(R.id.injury_report_tv_media).setText(mediaList.size.toString())
    }

    /**
     * The details field shows if either medical attention or emergency services is checked; hiding
     * it does not clear its text.
     */
    fun updateMedicalDetailsVisibility() {
        findViewById<CustomEditText>(R.id.injury_report_edt_action_medical_details).setVisibility(
            if (findViewById<CustomCheckbox>(R.id.injury_report_cb_action_medical).isChecked
                || findViewById<CustomCheckbox>(R.id.injury_report_cb_action_service).isChecked
            )
                View.VISIBLE
            else
                View.GONE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, leaving tagged users and media as they were.
        if (resultCode == Activity.RESULT_OK) when (requestCode) {
            107 -> {
                // A tag result replaces the whole tagged list, so the first entry, and with it the
                // parent lookup, can change.
                taggedUsers = data?.getSerializableExtra("intent_tag_people") as ArrayList<UserEntity>
                updateTagCount()
            }
            108 -> {
                // A missing media list keeps the current one, but the count is refreshed either
                // way.
                val list = data?.getSerializableExtra("intent_injury_media") as ArrayList<MediaEntity>?
                if (list != null) {
                    mediaList = list
                }
                updateMediaCount()
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
