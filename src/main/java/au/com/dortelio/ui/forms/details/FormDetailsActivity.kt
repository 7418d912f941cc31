/*
 * Builds a form screen at runtime from a form description fetched from the server, then submits
 * the user's answers back as JSON. initData loads the form by its id, and showForm turns each
 * element into views appended in order to one vertical layout, keeping the required flag in each
 * view's selected state and a label-derived tag on it. File fields open a picker whose result
 * comes back through onActivityResult into mediaView and mediaCountView. Submission goes through
 * uploadMediaThenSubmit, which uploads any media first and only then calls submitForm with the
 * returned URL.
 */
package au.com.dortelio.ui.forms.details

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.InputType
import android.text.util.Linkify
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.FormBuilderEntity
import au.com.dortelio.entity.FormElementEntity
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomCheckbox
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomImageButton
import au.com.dortelio.ui.view.CustomRadioButton
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.SignatureView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.forms.details.ChildrenLoadConsumer
import app.forms.details.ChildrenSelectAdapter
import app.forms.details.DetailsErrorConsumer
import app.forms.details.DetailsLoadErrorConsumer
import app.forms.details.EditTextClickListener
import app.forms.details.FilePickerClickListener
import app.forms.details.FormDetailsPresenter
import app.forms.details.FormDetailsView
import app.forms.details.FormSubmitClickListener
import app.forms.details.SaveResultConsumer
import app.network.DataApiClient
import app.auth.AppPrefs
import app.auth.MediaUploader
import app.auth.PreferenceReader
import app.upload.UploadResultReceiver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Activity that is also the FormDetailsView attached to its FormDetailsPresenter; every generated
 * field lives inside form_details_ln, so adding views anywhere else hides them from that layout's
 * children.
 */
class FormDetailsActivity : BaseViewModelActivity<FormDetailsView,FormDetailsPresenter>(),FormDetailsView {
    /**
     * DEFAULT_VALUE is not read anywhere in this class.
     */
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Target of the next media pick result; onActivityResult stores the picked list in its tag and
     * clears it on any other outcome, while nothing in this class assigns it a non-null value.
     */
    @JvmField var mediaView : View? = null
    /**
     * Shows the picked-file count; onActivityResult writes it only for request code 108 with an OK
     * result.
     */
    @JvmField var mediaCountView : TextView? = null
    /**
     * Id of the form being shown, used both to load the details and as FormId when submitting.
     */
    var formId : String = ""
    /**
     * Stays null when no child of the form matches the stored child ids, because the adapter is
     * only created when at least one matches.
     */
    var childrenAdapter : ChildrenSelectAdapter? = null


    /**
     * - Attach view to Presenter
     * - Load form detail to create layout
     */
    override fun initData(savedInstanceState : Bundle?) {
        super.initData(savedInstanceState)
        attachView(this)
        // The id comes from the launching intent; an empty id ends the screen before any network
        // request is made.
        formId = intent.getStringExtra("intent_program_detail") as String
        if(formId.isEmpty()) {
            finish()
            return
        }
        // Inside run, this is the presenter, so the consumers below receive the presenter rather
        // than the activity.
        viewModel.run {
            // The progress dialog is requested through the presenter's view before the request
            // starts.
            view?.showProgressDialog()
            // Credentials are read from preferences with empty-string defaults; the request runs
            // on the io scheduler and its result or error is delivered on the main thread.
            DataApiClient().rxDataApi.getFormDetail(
                            AppPrefs.getString("pref_centre_id", ""),
                            AppPrefs.getString("pref_user_id", ""),
                            AppPrefs.getString("pref_user_tkn", ""),
                            formId
                                                        ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                            Schedulers.io()).subscribe(ChildrenLoadConsumer(this),
                                                         DetailsLoadErrorConsumer(this))
        }
        // The submit button is wired whether or not the form has loaded yet.
        findViewById<CustomClickTextView>(R.id.form_details_btn_sign_in).setOnClickListener(
                        FormSubmitClickListener(this))
    }

    /**
     * - Create json object from response info
     * - Wrap it into the request body
     * - Send it to the server
     */
    fun submitForm(
            signature : String?,
            mediaUrl : String?,
            formResponse : JsonArray,
            selectedChildren : JsonArray?
                  ) {
        // As in initData, this inside run is the presenter, so SaveResultConsumer and
        // DetailsErrorConsumer get the presenter.
        viewModel.run {
            val formObject = JsonObject()
            formObject.addProperty("FormId", formId)
            formObject.addProperty("CentreId", PreferenceReader.getCentreId())
            formObject.addProperty("Centre", PreferenceReader.getCentreName())
            formObject.addProperty("UserId", PreferenceReader.getUserId())
            formObject.addProperty("Username",
                                   PreferenceReader.getUsername())
            formObject.addProperty("Token", PreferenceReader.getUserToken())
            // Gson's addProperty turns a null String into JSON null, so a missing media URL or
            // signature is still sent as an explicit null key.
            formObject.addProperty("MediaUrl", mediaUrl)
            formObject.addProperty("Signature", signature)
            // The response array is sent as a string, not a nested array: [{"a":1}] becomes the
            // string value "[{\"a\":1}]".
            formObject.addProperty("FormResponse", formResponse.toString())
            // SelectedChildren is left out entirely when no children array is given, instead of
            // being sent as null.
            selectedChildren?.let {
                formObject.add("SelectedChildren", it)
            }
            // The server receives the form under a single forms key, for example
            // {"forms":{"FormId":...,"Token":...}}.
            val requestBody = JsonObject()
            requestBody.add("forms", formObject)
            DataApiClient().rxDataApi.addForm(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SaveResultConsumer(this), DetailsErrorConsumer(this))
        }
    }

    /**
     * - Show to toolbar title
     * - Build the list of children that can be selected for the form
     * - Create view, info appropriately with each type of form elements.
     * - Show signature if required by form. We create this UI by code
     */
    override fun showForm(formBuilderEntity : FormBuilderEntity) {
        findViewById<CustomTextView>(R.id.toolbar_txt_title).text = formBuilderEntity.formName
        // A null or empty element list stops here after the title is set, so no child list, fields
        // or signature are built.
        formBuilderEntity.formJson ?: return
        if(formBuilderEntity.formJson !!.isEmpty()) return
        val children = ArrayList<BaseEntity>()
        // An empty preference splits into a list holding one empty string, so childList is never
        // empty.
        val childIds=AppPrefs.getString("pref_child_ids", "")
        val childList=childIds.split(",")
        if(formBuilderEntity.childrenId!=null&&formBuilderEntity.childrenId!!.isNotEmpty()&&childList.isNotEmpty()){
            val childName=formBuilderEntity.children.split(",")
            // Ids and names are paired by position: childrenId ["7","9"] with children "X,Y" and a
            // stored "9" yields one entity named Y with id 9.
            formBuilderEntity.childrenId!!.forEachIndexed {counter,id->
                for (childId in childList) {
                    if(childId==id){
                        BaseEntity(childName[counter],false).let {entityValue->
                            entityValue.id=id
                            children.add(entityValue)
                        }
                        // Stopping at the first match keeps a child from being added twice when
                        // its id repeats in the stored list.
                        break
                    }

                }
            }
        }
        // With no matching child, both the list and its heading are hidden.
        if(children.isEmpty()) {
            findViewById<RecyclerView>(R.id.form_details_rev_children).visibility = View.GONE
            findViewById<CustomTextView>(R.id.form_details_text_children).visibility = View.GONE
        }
        else {
            findViewById<RecyclerView>(R.id.form_details_rev_children).visibility = View.VISIBLE
            findViewById<CustomTextView>(R.id.form_details_text_children).visibility = View.VISIBLE
            // A lone child is pre-checked so the user need not pick it.
            if(children.size == 1) {
                children[0].isChecked = true
            }
            // The adapter is kept in a field so the chosen children can be read back at submit
            // time.
            childrenAdapter = ChildrenSelectAdapter(children)
            findViewById<RecyclerView>(R.id.form_details_rev_children).adapter = childrenAdapter
        }
        // Start to generate views
        formBuilderEntity.formJson !!.forEach {
            when(it.type) {
                "header" -> {
                    addTextBlock(it.label, it.type, true)
                }
                "paragraph" -> {
                    addTextBlock(it.label, it.type, false)
                }
                "text", "number", "textarea", "email" -> {
                    val parentLayout = findViewById<LinearLayout>(R.id.form_details_ln)
                    val label = it.label
                    val type = it.type
                    val required = it.required
                    if(label != null && label.isNotEmpty()) {
                        val labelView = createLabel(label)
                        parentLayout.addView(labelView)
                    }
                    val textView = CustomEditText(this)
                    // The tag is the label, or a single space when there is none, so unlabeled
                    // fields all share the tag " ".
                    textView.tag = toTag(label)
                    textView.hint = label
                    // The selected state carries the required flag rather than a visual selection.
                    textView.isSelected = required
                    androidx.core.widget.TextViewCompat.setTextAppearance(textView, R.style.edtFormInput)
                    parentLayout.addView(textView)
                    // textarea gets seven lines anchored to the top; number and email get one line
                    // and their own input types; text gets one plain line.
                    when(type) {
                        "textarea" -> {
                            textView.setLines(7)
                            textView.gravity = Gravity.TOP
                        }
                        "number" -> {
                            textView.setLines(1)
                            textView.inputType = InputType.TYPE_CLASS_NUMBER
                        }
                        "email" -> {
                            textView.setLines(1)
                            textView.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                        }
                        else -> textView.setLines(1)
                    }
                }
                "date" -> {
                    val label = it.label
                    val required = it.required
                    if(label!= null && label.isNotEmpty()) {
                        val labelView = createLabel(label)
                        findViewById<LinearLayout>(R.id.form_details_ln).addView(labelView)
                        // Unlike text fields, the date label also gets the required flag in its
                        // selected state.
                        labelView.isSelected = required
                    }
                    val editText = CustomEditText(this)
                    editText.tag = toTag(label)
                    editText.hint = label
                    // Not focusable, so tapping never opens the keyboard; input goes through
                    // EditTextClickListener instead.
                    editText.isFocusable = false
                    editText.isSelected = required
                    androidx.core.widget.TextViewCompat.setTextAppearance(editText, R.style.edtExcursion)
                    findViewById<LinearLayout>(R.id.form_details_ln).addView(editText)
                    editText.setOnClickListener(EditTextClickListener(this, editText))
                }
                "select" -> {
                    addCheckboxGroup(it.label, it.type, it.values, it.required)
                }
                "file" -> {
                    val label = it.label
                    val isMultiple = it.multiple
                    // Each file element gets its own ConstraintLayout holding the optional label,
                    // the picker button and the count.
                    val alignedImageLayout = ConstraintLayout(this)
                    findViewById<LinearLayout>(R.id.form_details_ln).addView(alignedImageLayout)
                    val constraintSet = ConstraintSet()
                    // Create image button
                    val imgButton = CustomImageButton(this)
                    // Generated ids are needed because ConstraintSet connects views by id.
                    imgButton.id = View.generateViewId()
                    imgButton.setImageResource(R.drawable.ic_popup_picture)
                    imgButton.setColorFilter(this.getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY)
                    alignedImageLayout.addView(imgButton)
                    // Create number text view
                    val counterText = CustomTextView(this)
                    // The count starts at zero until a pick result updates it.
                    counterText.text = "0"
                    counterText.id = View.generateViewId()
                    androidx.core.widget.TextViewCompat.setTextAppearance(counterText, R.style.tvNum)
                    alignedImageLayout.addView(counterText)
                    if(label != null && label.isNotEmpty()) {
                        // Create label text view
                        val labelView = createLabel(label)
                        labelView.layoutParams = LinearLayout.LayoutParams(0,
                                                                           ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                           1F)
                        alignedImageLayout.addView(labelView)
                        //  Implement constraint for label
                        constraintSet.clone(alignedImageLayout)
                        // Id 0 is ConstraintSet.PARENT_ID, so the label spans from the parent's
                        // start to the button's start, filling the space left of it.
                        constraintSet.connect(labelView.id,
                                              ConstraintSet.START,
                                              0,
                                              ConstraintSet.START)
                        constraintSet.connect(labelView.id,
                                              ConstraintSet.END,
                                              imgButton.id,
                                              ConstraintSet.START)
                        constraintSet.connect(labelView.id,
                                              ConstraintSet.TOP,
                                              0,
                                              ConstraintSet.TOP)
                        constraintSet.connect(labelView.id,
                                              ConstraintSet.BOTTOM,
                                              0,
                                              ConstraintSet.BOTTOM)
                    }
                    //  Implement constraint for image button
                    constraintSet.connect(imgButton.id,
                                          ConstraintSet.END,
                                          counterText.id,
                                          ConstraintSet.START)
                    // The button sits just before the count and is centred vertically by pinning
                    // it to both parent edges.
                    constraintSet.connect(imgButton.id,
                                          ConstraintSet.TOP,
                                          0,
                                          ConstraintSet.TOP)
                    constraintSet.connect(imgButton.id,
                                          ConstraintSet.BOTTOM,
                                          0,
                                          ConstraintSet.BOTTOM)

                    //  Implement constraint for counter number
                    constraintSet.connect(counterText.id,
                                          ConstraintSet.TOP,
                                          0,
                                          ConstraintSet.TOP)
                    // The count is pinned to the parent's top and end, so the row reads label,
                    // button, count from start to end.
                    constraintSet.connect(counterText.id,
                                          ConstraintSet.END,
                                          0,
                                          ConstraintSet.END)
                    // Apply constraint layout
                    constraintSet.applyTo(alignedImageLayout)
                    // The listener gets the count view, the row and the multiple flag for this
                    // field.
                    imgButton.setOnClickListener(
                            FilePickerClickListener(this,
                                                    counterText,
                                                    alignedImageLayout,
                                                    isMultiple))
                }
                "checkbox-group" -> {
                    // A null or empty value list adds nothing for this element.
                    if(!it.values.isNullOrEmpty()) {
                        // A single value becomes one standalone checkbox using the element's own
                        // label and selected state rather than the value's.
                        if(it.values !!.size == 1) {
                            val checkBox = CustomCheckbox(this)
                            androidx.core.widget.TextViewCompat.setTextAppearance(checkBox, R.style.tvFormLabel)
                            checkBox.tag = toTag(it.label)
                            checkBox.text = it.label
                            checkBox.isChecked = it.selected
                            checkBox.gravity = Gravity.CENTER_VERTICAL
                            // Right-to-left layout direction swaps the sides of the box and its
                            // text.
                            checkBox.layoutDirection = LinearLayout.LAYOUT_DIRECTION_RTL
                            checkBox.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                           ViewGroup.LayoutParams.WRAP_CONTENT)
                            findViewById<LinearLayout>(R.id.form_details_ln).addView(checkBox)
                        }
                        else addCheckboxGroup(it.label,
                                              it.type,
                                              it.values,
                                              it.required)
                    }
                }
                "radio-group" -> {
                    val label = it.label
                    val values = it.values
                    val required = it.required
                    // Skips just this element and goes on with the next one, rather than leaving
                    // showForm.
                    if(values.isNullOrEmpty()) return@forEach
                    if(label != null && label.isNotEmpty()) {
                        // Create label text view
                        val labelView = createLabel(label)
                        // Add label view to parent layout
                        findViewById<LinearLayout>(R.id.form_details_ln).addView(labelView)
                    }
                    // Create radio group then add radio buttons as children
                    val radioGroup = RadioGroup(this)
                    // The group, not each button, carries the required flag and the label tag.
                    radioGroup.tag = toTag(label)
                    radioGroup.isSelected = required
                    radioGroup.orientation = RadioGroup.VERTICAL
                    // Add radio group to parent layout
                    findViewById<LinearLayout>(R.id.form_details_ln).addView(radioGroup)
                    // Inside this loop it is the option, shadowing the outer form element.
                    values.forEach {
                        val radioButton = CustomRadioButton(this)
                        androidx.core.widget.TextViewCompat.setTextAppearance(radioButton, R.style.lbFormParagraph)
                        radioButton.tag = toTag(it.label)
                        // Each button gets a unique id, which RadioGroup uses to track the single
                        // checked button.
                        radioButton.id = View.generateViewId()
                        radioButton.text = it.label
                        radioButton.isChecked = it.selected
                        radioGroup.addView(radioButton)
                    }
                }
            }
        }
        // Generate signature
        if(formBuilderEntity.signatureRequired) {
            val labelView = createLabel(getString(R.string.signature))
            findViewById<LinearLayout>(R.id.form_details_ln).addView(labelView)
            val signatureView = SignatureView(this)
            findViewById<LinearLayout>(R.id.form_details_ln).addView(signatureView)
        }
    }

    @LayoutRes
    override fun getLayoutResId() : Int {
        return R.layout.activity_form_details
    }

    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<ImageButton>(R.id.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        findViewById<ImageButton>(R.id.toolbar_btn_right).visibility = View.INVISIBLE
    }

    override fun getViewModelClass() : Class<FormDetailsPresenter> {
        return FormDetailsPresenter::class.java
    }

    /**
     * Create layout for check box view
     *
     * @param title of checkbox group
     * @param type : view type
     * @param values : list of checkbox
     * @param isRequired : required status
     */
    fun addCheckboxGroup(
            title : String?,
            type : String?,
            values : List<FormElementEntity>?,
            isRequired : Boolean
                                ) {
        // Returns before anything is added, so an empty group shows not even its title.
        if(values.isNullOrEmpty()) return
        val parentLayout = findViewById<LinearLayout>(R.id.form_details_ln)
        val groupLayout = LinearLayout(this)
        // The type is kept under a keyed tag so that the plain tag can hold the title.
        groupLayout.setTag(R.id.form_view_tag_type, type)
        groupLayout.tag = toTag(title)
        groupLayout.isSelected = isRequired
        groupLayout.orientation = LinearLayout.VERTICAL
        // Add view to parent layout
        parentLayout.addView(groupLayout)
        // Unlike other fields, the label goes inside the group layout rather than directly in
        // form_details_ln.
        if(title != null && title.isNotEmpty()) {
            val labelView = createLabel(title)
            groupLayout.addView(labelView)
        }
        values.forEach {
            val checkBox = CustomCheckbox(this)
            androidx.core.widget.TextViewCompat.setTextAppearance(checkBox, R.style.lbFormParagraph)
            // Checkboxes here are tagged with the option's value, not its label.
            checkBox.tag = it.value
            checkBox.id = View.generateViewId()
            checkBox.text = it.label
            checkBox.isChecked = it.selected
            groupLayout.addView(checkBox)
        }
    }

    /**
     * Create text block such as header by [TextView]
     *
     * @param content of text block
     * @param type : type of text block
     * @param isTitle : indicate that is title or normal paragraph
     */
    fun addTextBlock(content : String?, type : String?, isTitle : Boolean) {
        val textView = CustomTextView(this)
        if(isTitle) {
            androidx.core.widget.TextViewCompat.setTextAppearance(textView, R.style.lbFormTitle)
            textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        }
        else androidx.core.widget.TextViewCompat.setTextAppearance(textView, R.style.lbFormParagraph)
        // Tagged with the element type, e.g. "header" or "paragraph", instead of a label.
        textView.tag = type
        textView.layoutParams = ViewGroup
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                              ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.text = content
        // Links are added after the text is set because Linkify only scans text already present.
        Linkify.addLinks(textView, Linkify.WEB_URLS)
        findViewById<LinearLayout>(R.id.form_details_ln).addView(textView)
    }

    /**
     * A failed save does nothing here; the screen stays open.
     */
    override fun onResultAdded(isSuccess : Boolean) {
        if(isSuccess) {
            showToast(R.string.form_submitted)
            finish()
        }
    }

    /**
     * Create label of field view
     *
     * @param label : label string
     * @return [TextView] appearance of label
     */
    fun createLabel(label:String): CustomTextView{
        val labelView = CustomTextView(this)
        // A generated id lets file fields attach constraints to the label.
        labelView.id = View.generateViewId()
        androidx.core.widget.TextViewCompat.setTextAppearance(labelView, R.style.tvFormLabel)
        labelView.text = label
        return labelView
    }

    /**
     * - Keep the picked media on the current file field and show its count
     */
    @Suppress("UNCHECKED_CAST")
    public override fun onActivityResult(
            requestCode : Int,
            resultCode : Int,
            data : Intent?
                                        ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result clears mediaView and leaves the shown count as it was.
        if(resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                // For request code 108 the picked list is stored on the current media view and its
                // size shown, e.g. three files show "3"; a null intent changes nothing.
                108 -> {
                    data?.let {
                        val fileList =
                                it.getSerializableExtra("intent_injury_media") as List<MediaEntity>
                        mediaView?.tag = fileList
                        mediaCountView?.text = fileList.size.toString()
                    }
                }
                else -> mediaView = null
            }
        }
        else mediaView = null
    }

    /**
     * Return label, or a single space if it is null or empty
     */
    fun toTag(label : String?) : String {
        // toTag(null) and toTag("") give " ", toTag("Name") gives "Name".
        return if(! label.isNullOrEmpty()) label else " "
    }

    /**
     * Upload media and then submit form with media url
     *
     * @param signature : signature of the form
     * @param media : list of media to upload
     * @param formResponse : array of response info
     * @param children : array of selected children
     */
    fun uploadMediaThenSubmit(
            signature : String?,
            media : List<MediaEntity>?,
            formResponse : JsonArray,
            children : JsonArray?
                             ) {
        // With no media the form is submitted at once with an empty media URL rather than null.
        if(media.isNullOrEmpty()) {
            submitForm(signature, "", formResponse, children)
            return
        }
        val callback = object : UploadResultReceiver.UploadCallback {
            override fun onUploadResult(resultCode : Int, data : Bundle?) {
                // A missing result bundle shows the media failure message and the form is not
                // submitted.
                if(data == null) {
                    showToast(R.string.injury_report_media_fails)
                    return
                }
                when(resultCode) {
                    // Only result code 201 with the success flag set leads to submission; other
                    // result codes are ignored without any message.
                    201 -> {
                        if(data.getBoolean("intent_upload_service_success")) {
                            val mediaUrl = data.getString("intent_upload_service_media_url")
                            submitForm(signature, mediaUrl, formResponse, children)
                        }
                        else showToast(R.string.injury_report_media_fails)
                    }
                }
            }
        }
        // The form is submitted only from the callback, so nothing is sent until the upload
        // reports back.
        MediaUploader().upload(this, media, callback)
    }
}
