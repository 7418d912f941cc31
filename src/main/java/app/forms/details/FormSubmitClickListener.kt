/*
 * Reads the form views built inside the activity's form container, checks required entries, and
 * turns each tagged view into a JSON response entry when submit is clicked. Signature views and
 * ConstraintLayout attachment rows are handled separately: they supply a signature bitmap and a
 * merged list of media. Checked items from the activity's children adapter then become an id
 * array. Any failed check shows a toast and returns before the progress dialog appears. Otherwise
 * one of three calls sends the data: a signature upload via MediaUploadCallback, a media upload,
 * or a direct form submit.
 */
package app.forms.details

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.ApiHelper
import app.resources.ViewIds
import app.text.util.TextHelper
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.forms.details.FormDetailsActivity
import au.com.dortelio.ui.view.SignatureView
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class FormSubmitClickListener(private val activity: FormDetailsActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        var hasSignature = false
        var hasAttachment = false
        var signatureBitmap: Bitmap? = null
        var attachmentPaths: List<MediaEntity>? = null
        val formResponse = JsonArray()
        val formContainer: LinearLayout = activity.findViewById(ViewIds.form_details_ln)
        val formPropertyCount = formContainer.childCount
        // The range includes childCount itself; getChildAt gives null for that index, so the null
        // check below skips it.
        for (ctr in 0..formPropertyCount) {
            val field: View? = formContainer.getChildAt(ctr)
            if (field != null) {
                // If there are several signature views, each must be signed, and only the last
                // one's bitmap is kept.
                if (field is SignatureView) {
                    if (!field.isSigned) {
                        activity.showToast(R.string.signature_required)
                        return
                    }
                    signatureBitmap = field.signaturePad.signatureBitmap
                    hasSignature = true
                }
                // This is a separate if, not an else: a view that matched the signature branch is
                // still tested here.
                if (field is ConstraintLayout) {
                    val attachmentButton = field
                    // The row's tag holds its picked media, and isSelected marks the row as
                    // required.
                    val attachmentButtonPaths = attachmentButton.tag as List<MediaEntity>?
                    if (attachmentButtonPaths != null) attachmentPaths = attachmentPaths.orEmpty() + attachmentButtonPaths
                    if (attachmentButton.isSelected
                        && (attachmentButtonPaths == null || attachmentButtonPaths.isEmpty())
                    ) {
                        activity.showToast(R.string.please_attach_file)
                        return
                    }
                    // Set for any attachment row, even an optional one with nothing attached, so
                    // the media upload path runs.
                    hasAttachment = true
                } else {
                    // The tag is used as the JSON key, and views without a string tag add nothing
                    // to the response.
                    val key = field.tag as String?
                    if (key != null) {
                        val value: String
                        // CheckBox must be tested before TextView, because CheckBox is a TextView
                        // subclass and would otherwise give its label text.
                        when (field) {
                            is CheckBox -> {
                                value = if (field.isChecked) "Yes" else "No"
                            }
                            is TextView -> {
                                value = field.getText().toString()
                            }
                            is EditText -> {
                                value = field.getText().toString()
                            }
                            is RadioGroup -> {
                                val selectedRadioButton = field.findViewById<RadioButton>(
                                    field.checkedRadioButtonId
                                )
                                // When nothing is checked, checkedRadioButtonId is -1 and
                                // findViewById returns null, so the value becomes empty. A checked
                                // button supplies its tag, not its label.
                                value = if (selectedRadioButton != null) {
                                    selectedRadioButton.tag as String
                                } else ""
                            }
                            is Spinner -> {
                                value = field.selectedItem.toString()
                            }
                            is ImageView -> {
                                activity.showToastMessage("ImageView")
                                value = ""
                            }
                            is ViewGroup -> {
                                // RadioGroup and Spinner are also ViewGroups, but they are matched
                                // by the branches above. Only a group tagged "select" or
                                // "checkbox-group" gets the list handling here.
                                val type = field.getTag(R.id.form_view_tag_type) as String?
                                if (type != null && type.isNotEmpty() && (type == "select" || type == "checkbox-group")) {
                                    val options = JsonArray()
                                    val fieldChildCount = field.childCount
                                    for (i in 0..fieldChildCount) {
                                        val v = field.getChildAt(i)
                                        if (v != null) {
                                            if (v is CheckBox) {
                                                val checkBox = v
                                                if (checkBox.isChecked) {
                                                    // Each checked box adds its label text, so three
                                                    // boxes with two checked give a two-item array.
                                                    options.add(checkBox.text as String)
                                                }
                                            }
                                        }
                                    }
                                    // A required group with no checked box stops the submission.
                                    if (options.size() == 0 && field.isSelected) {
                                        activity.showToast(R.string.please_fill_all_required_field)
                                        return
                                    }
                                    val res = JsonObject()
                                    res.add(key, options)
                                    formResponse.add(res)
                                    // This skips the string-value check below, because the entry
                                    // is already stored as an array.
                                    continue
                                }
                                value = ""
                            }
                            else -> {
                                value = ""
                            }
                        }
                        // isSelected marks a field as required. For example, a required radio
                        // group with no choice gives "" and stops here.
                        if (field.isSelected && value.isEmpty()) {
                            activity.showToast(R.string.please_fill_all_required_field)
                            return
                        }
                        val obj = TextHelper.singleJsonProperty(key, value)
                        // Entries follow the order of the views in the container.
                        formResponse.add(obj)
                    }
                }
            }
        }
        val childIds: JsonArray?
        val childrenAdapter = activity.childrenAdapter
        // If the activity has a children adapter, at least one item must be checked. Otherwise
        // childIds stays null and is passed on as null.
        if (childrenAdapter != null) {
            val checkedChildren = (childrenAdapter.items as List<BaseEntity>?)
                ?.filter { it.isChecked }
            if (checkedChildren != null && checkedChildren.isNotEmpty()){
                childIds = JsonArray()
                for (child in checkedChildren) {
                    childIds.add(child.id)
                }   
            }
            else {
                activity.showToast(R.string.please_select_a_child)
                return
            }
        } else {
            childIds = null
        }
        // The dialog is shown only after every check has passed.
        activity.showProgressDialog()
        if (hasSignature) {
            // A signature view without a bitmap falls back to the media upload with an empty first
            // argument.
            if (signatureBitmap == null) {
                activity.uploadMediaThenSubmit("", attachmentPaths, formResponse, childIds)
            } else {
                val photo = signatureBitmap
                // The signature image is uploaded first, and the callback keeps the attachments,
                // responses and child ids for the next step.
                ApiHelper.uploadSignatureImage(
                    activity, photo, MediaUploadCallback(
                        photo,
                        activity,
                        attachmentPaths,
                        formResponse,
                        childIds
                    )
                )
            }
        } else {
            if (hasAttachment) {
                activity.uploadMediaThenSubmit("", attachmentPaths, formResponse, childIds)
            } else {
                // With no signature and no attachment row, the form is submitted straight away
                // with two empty strings.
                activity.submitForm("", "", formResponse, childIds)
            }
        }
    }
}
